package com.velvefen.focus.ui.webPage

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.velvefen.focus.R
import com.velvefen.focus.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPageActivityTest {

    /**
     * J25 from the Flutter host's web_url: the page at the URL loads in the WebView under the head bar, whose
     * title becomes the page's; links stay in the view; the head's back closes the screen.
     */
    @Test
    fun showsThePage() {
        TestSupport.login()
        val url = TestSupport.SERVER + "help/rules.html"
        TestSupport.dart(TestSupport.mine().get(), "web_url", url)
        val page = TestSupport.follow(WebPageActivity::class.java).get()
        val webView = page.findViewById<WebView>(R.id.web_view)
        val web = shadowOf(webView)
        assertEquals(url, web.lastLoadedUrl)
        assertTrue(webView.isShown && page.findViewById<View>(R.id.rl_head).isShown)

        web.webChromeClient.onReceivedTitle(webView, "配送规则")
        assertEquals("配送规则", page.findViewById<TextView>(R.id.tv_title).text.toString())
        assertFalse(web.webViewClient.shouldOverrideUrlLoading(webView, TestSupport.SERVER + "help/fees.html"))

        page.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(page.isFinishing)
    }
}
