/*
 * Model base; destroy disposes every subscription added to composite.
 */
package com.velvefen.focus.base

import io.reactivex.disposables.CompositeDisposable

open class BaseModel {
    protected var composite = CompositeDisposable()

    fun destroy() {
        composite.dispose()
    }
}
