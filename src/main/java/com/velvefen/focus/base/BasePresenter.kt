/*
 * Presenter base that keeps its view, builds its model via bindModel during construction, and
 * destroys it on destroy.
 */
package com.velvefen.focus.base

abstract class BasePresenter<View: BaseView, Model:BaseModel>(val view: View) {
    protected var model: Model? = null

    init {
        model = bindModel()
    }

    protected abstract fun bindModel(): Model

    open fun destroy() {
        model?.destroy()
    }
}
