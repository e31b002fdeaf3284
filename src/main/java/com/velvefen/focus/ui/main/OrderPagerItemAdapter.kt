/*
 * Shows a fixed list of fragment pages in a ViewPager and keeps weak references to the fragments
 * it has live, so callers can reach the current fragment at a position through getPage.
 * instantiateItem records each fragment the superclass returns, and destroyItem drops the record
 * before the superclass detaches it. Titles and item ids come from the same pages list.
 */
package com.velvefen.focus.ui.main

import android.view.ViewGroup

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

import java.lang.ref.WeakReference

class OrderPagerItemAdapter( fm:FragmentManager,
    private val pages: FragmentPagerItems
) : FragmentPagerAdapter( fm) {
    /**
     * Keyed by page position; weak references let fragments the pager detaches be collected even
     * if the map still holds an entry.
     */
    private val holder: SparseArrayCompat<WeakReference<Fragment>>

    init {
        holder = SparseArrayCompat(pages.size)
    }

    override fun getCount(): Int {
        return pages.size
    }


    override fun getItem(position: Int): Fragment {
        return getPagerItem(position).instantiate(pages.context, position)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        if (item is Fragment) {
            // The superclass returns either a fragment it found in the FragmentManager or a new
            // one from getItem, so both cases are recorded here.
            holder.put(position, WeakReference(item))
        }
        return item
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        holder.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return getPagerItem(position).title
    }

    override fun getItemId(position: Int): Long {
        // The superclass builds each fragment's tag from this id, so it decides which existing
        // fragment is reused for a position.
        return pages.get(position).hashCode().toLong()
    }


    fun getPage(position: Int): Fragment? {
        val wr = holder[position]
        // Null when the position was never instantiated, has been destroyed, or its fragment was
        // collected.
        return wr?.get()
    }

    protected fun getPagerItem(position: Int): FragmentPagerItem {
        return pages.get(position)
    }
}
