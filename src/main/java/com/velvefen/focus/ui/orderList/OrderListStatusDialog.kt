/*
 * Full-screen dialog fragment that lists OrderStatusLog rows. newInstance attaches the caller's
 * Bundle, and initVariables copies that Bundle's "logs" list into a local list, wires the close
 * button and the empty area to dismiss, and then attaches an inner adapter that binds each row's
 * title, subtitle and time.
 */
package com.velvefen.focus.ui.orderList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvefen.focus.R
import com.velvefen.focus.base.BaseDialogFragment
import com.velvefen.focus.base.BaseViewHolder
import com.velvefen.focus.databinding.OrderListStatusDialogBinding
import com.velvefen.focus.databinding.OrderListStatusItemBinding

class OrderListStatusDialog : BaseDialogFragment<OrderListStatusDialogBinding>() {
    private val logs = mutableListOf<OrderStatusLog>()
    private lateinit var adapter: Adapter

    companion object {
        fun newInstance(args: Bundle): OrderListStatusDialog {
            val fragment = OrderListStatusDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): OrderListStatusDialogBinding {
        return OrderListStatusDialogBinding.inflate(inflater, container, false)
    }

    override fun initVariables() {
        // The arguments must hold a "logs" list, because a missing one throws here.
        logs.addAll(arguments?.getParcelableArrayList<OrderStatusLog>("logs")!!)
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.viewEmpty.setOnClickListener {
            dismiss()
        }
        // The adapter reads logs directly, so the list is filled before the adapter is attached.
        adapter = Adapter()
        binding.recyclerView.adapter = adapter
    }

    /**
     * Nothing to load here, because all rows arrive through the arguments.
     */
    override fun fetchData() {
    }

    /**
     * Declared inner so it can read the fragment's logs list.
     */
    inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                OrderListStatusItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val log = logs[position]
            holder.binding.apply {
                tvTitle.text = log.title
                tvSubTitle.text=log.subTitle
                tvTime.text=log.time
            }
        }

        override fun getItemCount(): Int {
            return logs.size
        }

        inner class ViewHolder(binding: OrderListStatusItemBinding) :
            BaseViewHolder<OrderListStatusItemBinding>(binding)

    }
}
