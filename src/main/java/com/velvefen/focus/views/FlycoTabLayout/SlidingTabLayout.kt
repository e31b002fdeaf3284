/*
 * Tab strip kept in step with a ViewPager. setViewPager inflates one tab per adapter page into a
 * horizontal LinearLayout and registers the strip as page listener, and tapping a tab sets the
 * pager's page. onPageSelected recolours the titles, centres the chosen tab and records it for
 * onDraw, which paints the underline. titleViews and the children of tabsContainer share indexes,
 * and both methods rely on that.
 */
package com.velvefen.focus.views.FlycoTabLayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.velvefen.focus.R
import com.velvefen.focus.databinding.LayoutTabBinding

/**
 * A scrollable strip with one tab per ViewPager page. The selected tab's title is in the main
 * colour with a line under it; tapping a tab selects its page.
 */
class SlidingTabLayout(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs),
    ViewPager.OnPageChangeListener {
    private val tabsContainer = LinearLayout(context)
    private val titleViews = ArrayList<TextView>()
    private var viewPager: ViewPager? = null
    private var currentTab = 0
    private val density = resources.displayMetrics.density
    private val indicatorPaint = Paint().apply { color = ContextCompat.getColor(context, R.color.main) }

    val tabCount: Int
        get() = titleViews.size

    init {
        isFillViewport = true
        isHorizontalScrollBarEnabled = false
        // A ScrollView does not call onDraw by default; without this the underline is never
        // painted.
        setWillNotDraw(false)
        addView(tabsContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Builds the tabs again from the pager's current adapter; called again after a new adapter is set.
     */
    fun setViewPager(vp: ViewPager) {
        // Unhooks the previous pager so a replaced one no longer drives this strip.
        viewPager?.removeOnPageChangeListener(this)
        viewPager = vp
        vp.addOnPageChangeListener(this)
        tabsContainer.removeAllViews()
        titleViews.clear()
        // With no adapter the strip stays empty but still listens to the pager.
        val adapter = vp.adapter ?: return
        val padding = (10 * density).toInt()
        for (i in 0 until adapter.count) {
            val tab = LayoutTabBinding.inflate(LayoutInflater.from(context), tabsContainer, false)
            tab.tvTabTitle.text = adapter.getPageTitle(i)
            tab.root.setPadding(padding, 0, padding, 0)
            tab.root.setOnClickListener { vp.currentItem = i }
            tabsContainer.addView(tab.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
            titleViews.add(tab.tvTabTitle)
        }
        // Applies the colours and underline for the pager's current page, since no selection event
        // fires for it.
        onPageSelected(vp.currentItem)
    }

    fun getTitleView(i: Int): TextView = titleViews[i]

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
        currentTab = position
        for (i in titleViews.indices) {
            titleViews[i].setTextColor(ContextCompat.getColor(context,
                if (i == position) R.color.main else R.color.grey_dark_text))
        }
        val tab = tabsContainer.getChildAt(position) ?: return
        // Centres the tab: with tab left 300, tab width 100 and strip width 400, it scrolls to 300
        // - 150 = 150.
        smoothScrollTo(tab.left - (width - tab.width) / 2, 0)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val tab = tabsContainer.getChildAt(currentTab) ?: return
        val title = titleViews[currentTab]
        // The underline is 2 dp tall at the bottom and spans only the title text; title.left is
        // inside the tab, so adding tab.left gives strip coordinates.
        canvas.drawRect((tab.left + title.left).toFloat(), height - 2 * density,
            (tab.left + title.right).toFloat(), height.toFloat(), indicatorPaint)
    }
}
