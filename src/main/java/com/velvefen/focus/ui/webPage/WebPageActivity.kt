package com.velvefen.focus.ui.webPage

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velvefen.focus.base.BaseActivityNoP
import com.velvefen.focus.databinding.WebPageActivityBinding

/**
 * Shows the page at the "url" extra; links open in the same view and the page title becomes the
 * head title.
 */
class WebPageActivity : BaseActivityNoP<WebPageActivityBinding>() {

    override fun getViewBinding(): WebPageActivityBinding {
        return WebPageActivityBinding.inflate(layoutInflater)
    }

    override fun initVariables() {
    }

    override fun initView() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                binding.rlHead.tvTitle.text = title
            }
        }
    }

    override fun fetchData() {
        binding.webView.loadUrl(intent.getStringExtra("url"))
    }
}
