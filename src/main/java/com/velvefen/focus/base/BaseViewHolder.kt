package com.velvefen.focus.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A holder over a view binding; binding is a public field so Java adapters read it directly.
 */
open class BaseViewHolder<VB : ViewBinding>(@JvmField val binding: VB) : RecyclerView.ViewHolder(binding.root)
