/*
 * Shows a full-screen list of delivery channels from the arguments, lets the user toggle channels
 * or select all, and passes the chosen channel codes to a registered listener on confirm. The
 * adapter and confirm() share selectedDeliveryIds, which holds each chosen Delivery's delivery
 * code, and every change triggers a full rebind so the select icons follow that list. The list
 * must be supplied under "all_delivery" before initVariables runs.
 */
package com.velvefen.focus.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.velvefen.focus.R
import com.velvefen.focus.base.BaseDialogFragment
import com.velvefen.focus.base.BaseViewHolder
import com.velvefen.focus.databinding.CancelDeliveryDialogBinding
import com.velvefen.focus.databinding.CancelDeliveryItemBinding
import com.velvefen.focus.model.Delivery

class CancelDeliveryDialog : BaseDialogFragment<CancelDeliveryDialogBinding>(), View.OnClickListener {
    private lateinit var deliveries: List<Delivery>
    /**
     * Holds delivery codes, not positions or names.
     */
    internal val selectedDeliveryIds: MutableList<String> = mutableListOf()
    private lateinit var adapter: Adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): CancelDeliveryDialogBinding {
        return CancelDeliveryDialogBinding.inflate(inflater, container, false)
    }

    override fun initVariables() {
        // A missing "all_delivery" entry makes the !! throw.
        deliveries = arguments?.getParcelableArrayList("all_delivery")!!
    }

    override fun fetchData() {
        binding.btnCancel.setOnClickListener(this)
        binding.viewEmpty.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)
        binding.btnSelectAll.setOnClickListener(this)
        // Click listeners and the adapter are attached together here, after initVariables has
        // loaded the deliveries that the adapter reads.
        adapter = Adapter()
        binding.recyclerView.adapter = adapter
    }

    private fun confirm() {
        // An empty selection only shows a toast; nothing is sent.
        if (selectedDeliveryIds.isEmpty()) {
            toast("请选择配送渠道")
            return
        }
        // Codes are joined with commas, e.g. selecting "a" then "b" gives "a,b"; the dialog stays
        // open, and nothing is sent if no listener is set.
        listener?.onConfirm(selectedDeliveryIds.joinToString(","))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_cancel -> dismiss()
            R.id.view_empty -> dismiss()
            R.id.btn_confirm -> confirm()
            R.id.btn_select_all -> {
                // Clearing first makes select-all replace any partial selection rather than append
                // to it.
                selectedDeliveryIds.clear()
                selectedDeliveryIds.addAll(deliveries.map { it.delivery })
                adapter.notifyDataSetChanged()
            }
        }
    }

    inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(CancelDeliveryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val delivery = deliveries[position]
            holder.binding.tvName.text = delivery.delivery_name
            holder.binding.tvFee.text = "${delivery.fee}元"
            // Icon state is derived from selectedDeliveryIds on every bind, since views are
            // recycled between rows.
            if (selectedDeliveryIds.contains(delivery.delivery)) {
                holder.binding.ivSelect.setImageResource(R.drawable.ic_select_on)
            } else {
                holder.binding.ivSelect.setImageResource(R.drawable.ic_select_off)
            }
            // Toggle selection of this delivery channel
            holder.binding.root.setOnClickListener {
                if (selectedDeliveryIds.contains(delivery.delivery)) {
                    selectedDeliveryIds.remove(delivery.delivery)
                } else {
                    selectedDeliveryIds.add(delivery.delivery)
                }
                // Rebinds every row, not just this one; the select-all branch does the same.
                notifyDataSetChanged()
            }
        }

        override fun getItemCount() = deliveries.size

        inner class ViewHolder(binding: CancelDeliveryItemBinding) : BaseViewHolder<CancelDeliveryItemBinding>(binding)
    }

    /**
     * Set through setICancelDelivery; stays null until then.
     */
    private var listener: ICancelDelivery? = null

    interface ICancelDelivery {
        fun onConfirm(delivery: String)
    }

    fun setICancelDelivery(listener: ICancelDelivery) {
        this.listener = listener
    }

    companion object {
        fun newInstance(args: Bundle): CancelDeliveryDialog {
            val dialog = CancelDeliveryDialog()
            dialog.arguments = args
            return dialog
        }
    }
}
