/*
 * Gives dialog fragments a view binding and a handle on the host activity. onAttach stores the
 * activity, onCreateView inflates the binding and returns its root, and onViewCreated calls
 * initVariables and then fetchData, so both hooks can use binding and mActivity.
 */
package com.velvefen.focus.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * DialogFragment base: the hooks run from onViewCreated, when the binding and the dialog exist.
 */
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment(), BaseView {
    lateinit var binding: VB
    lateinit var mActivity: Activity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        mActivity = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is replaced each time a new view is created, so a subclass must not hold on
        // to an older one.
        binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initVariables()
        fetchData()
    }

    protected abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    protected abstract fun initVariables()

    protected abstract fun fetchData()
}
