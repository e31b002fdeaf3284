/*
 * Gives fragments a view binding, a presenter slot and the host activity, and tracks whether the
 * fragment is shown to the user. The binding is inflated in onCreateView and the two hooks then
 * run from onViewCreated. onResume, onPause and setUserVisibleHint all feed changeVisible, which
 * reports to onVisibleToUserChanged only when the state really flips.
 */
package com.velvefen.focus.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment base: builds the binding and runs initVariables and fetchData once per created view.
 * onVisibleToUserChanged reports when the fragment becomes visible or hidden to the user, from
 * onResume/onPause (invokeInResumeOrPause true) or from setUserVisibleHint.
 */
abstract class BaseFragment<VB : ViewBinding, P : BasePresenter<*, *>> : Fragment() {
    lateinit var binding: VB
    lateinit var presenter: P
    lateinit var mActivity: Activity
    /**
     * The state last reported; it starts false, so the first resume with a true hint reports
     * visible.
     */
    private var visibleToUser = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container is forced non-null, so inflating this fragment with no parent container
        // throws NullPointerException here.
        binding = getViewBinding(inflater, container!!)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initVariables()
        fetchData()
    }

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): VB

    protected abstract fun initVariables()

    protected abstract fun fetchData()

    open fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {}

    private fun changeVisible(visible: Boolean, invokeInResumeOrPause: Boolean) {
        // Repeats are dropped: after setUserVisibleHint(false) has reported hidden, the following
        // onPause reports nothing.
        if (visible == visibleToUser) return
        visibleToUser = visible
        onVisibleToUserChanged(visible, invokeInResumeOrPause)
    }

    override fun onResume() {
        super.onResume()
        // A resumed fragment whose hint is false, such as a hidden pager page, is not reported as
        // visible.
        if (userVisibleHint) changeVisible(true, true)
    }

    override fun onPause() {
        super.onPause()
        changeVisible(false, true)
    }

    @Deprecated("Called by the deprecated FragmentPagerAdapter behaviour")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before the fragment is resumed the hint is only stored; onResume reads it later and
        // reports then.
        if (isResumed) changeVisible(isVisibleToUser, false)
    }
}
