package com.velvefen.focus.model

/**
 * The element type of calls whose data is an empty list; success is the call completing.
 */
class EmptyData
