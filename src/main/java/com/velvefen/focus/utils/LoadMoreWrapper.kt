/*
 * Wraps another adapter and appends one footer row after its rows. Positions before the footer go
 * straight to the inner adapter with their indexes unchanged, so inner view types and holders pass
 * through as they are. setLoadState is the only place the state changes, and each call redraws the
 * whole list.
 */
package com.velvefen.focus.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvefen.focus.R

/**
 * Shows the rows of the wrapped adapter followed by a footer row with the load-more state: LOADING,
 * 2 (a page loaded, more may follow), LOADING_END, or LOADING_COMPLETE_HIDE, which leaves the footer out.
 */
class LoadMoreWrapper(adapter: RecyclerView.Adapter<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val LOADING = 1
    private val LOADING_END = 3
    private val LOADING_COMPLETE_HIDE = 4
    private val TYPE_FOOTER = -1

    @Suppress("UNCHECKED_CAST")
    private val inner = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    private var loadState = LOADING_COMPLETE_HIDE

    fun setLoadState(state: Int) {
        loadState = state
        notifyDataSetChanged()
    }

    /**
     * The footer row exists in every state except LOADING_COMPLETE_HIDE; for example, 10 inner
     * rows while LOADING give 11.
     */
    override fun getItemCount(): Int = inner.itemCount + if (loadState == LOADING_COMPLETE_HIDE) 0 else 1

    /**
     * The footer sits at index inner.itemCount, one past the last inner row.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == inner.itemCount) TYPE_FOOTER else inner.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != TYPE_FOOTER) return inner.onCreateViewHolder(parent, viewType)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_load_more_footer, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every state other than LOADING hides the spinner; state 2 and any unknown value fall
        // through to the pull-up hint.
        if (getItemViewType(position) != TYPE_FOOTER) return inner.onBindViewHolder(holder, position)
        holder.itemView.findViewById<ProgressBar>(R.id.pb_loading).visibility =
            if (loadState == LOADING) View.VISIBLE else View.GONE
        holder.itemView.findViewById<TextView>(R.id.tv_loading).text = when (loadState) {
            LOADING -> "正在加载..."
            LOADING_END -> "没有更多了"
            else -> "上拉加载更多"
        }
    }
}
