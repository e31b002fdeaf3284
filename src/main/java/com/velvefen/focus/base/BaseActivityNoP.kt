package com.velvefen.focus.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.velvefen.focus.R
import io.reactivex.disposables.CompositeDisposable

/**
 * Activity base without a presenter: builds the binding, wires the head bar's back button, then
 * runs initView, initVariables and fetchData in that order.
 */
abstract class BaseActivityNoP<VB : ViewBinding> : AppCompatActivity(), BaseView {
    lateinit var binding: VB
    protected val composite = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getViewBinding()
        setContentView(binding.root)
        // A screen that sets its own listener on btn_back replaces this one.
        findViewById<View>(R.id.btn_back)?.setOnClickListener { finish() }
        initView()
        initVariables()
        fetchData()
    }

    protected abstract fun getViewBinding(): VB

    protected abstract fun initView()

    protected abstract fun initVariables()

    protected abstract fun fetchData()

    override fun onDestroy() {
        composite.dispose()
        super.onDestroy()
    }
}
