package com.velvefen.focus.model

import com.velvefen.focus.global.EventAction

/**
 * An EventBus payload: the event kind and an optional value.
 */
class MessageEvent<T>(val action: EventAction, val value: T? = null)
