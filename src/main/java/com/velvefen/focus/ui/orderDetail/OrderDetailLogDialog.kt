/*
 * Full-screen dialog that lists an order's log entries as a timeline. Callers build it through
 * newInstance with a Bundle holding a parcelable list under "logs". initVariables copies that list
 * into logs, wires dismissal, and attaches the adapter, which reads logs directly by position. The
 * last entry is drawn as the highlighted end of the timeline.
 */
package com.velvefen.focus.ui.orderDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velvefen.focus.R
import com.velvefen.focus.base.BaseDialogFragment
import com.velvefen.focus.base.BaseViewHolder
import com.velvefen.focus.databinding.OrderDetailLogDialogBinding
import com.velvefen.focus.databinding.OrderDetailLogItemBinding
import com.velvefen.focus.model.DetailLog

class OrderDetailLogDialog : BaseDialogFragment<OrderDetailLogDialogBinding>() {
    companion object {
        fun newInstance(args: Bundle):OrderDetailLogDialog {
            val dialog = OrderDetailLogDialog()
            // The Bundle must carry the "logs" list, or initVariables throws.
            dialog.arguments = args
            return dialog
        }
    }
    private lateinit var adapter: Adapter
    /**
     * Owned by the dialog and filled once in initVariables; the adapter reads it without its own
     * copy.
     */
    private val logs: MutableList<DetailLog> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment only honours setStyle before its dialog is created, so it belongs in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): OrderDetailLogDialogBinding {
        return OrderDetailLogDialogBinding.inflate(inflater, container, false)
    }

    override fun initVariables() {
        // The !! throws a NullPointerException when arguments are missing or have no "logs" entry.
        this.logs.addAll(arguments?.getParcelableArrayList("logs")!!)
        binding.btnCancel.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                this@OrderDetailLogDialog.dismiss()
            }
        })
        // Tapping the empty area dismisses the dialog just like the cancel button.
        binding.viewEmpty.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                this@OrderDetailLogDialog.dismiss()
            }
        })

        // The adapter is attached after logs is filled, and nothing calls notify later, so the
        // list must be complete by this point.
        adapter = Adapter()
        binding.recyclerView.adapter = adapter
    }

    override fun fetchData() {

    }

    inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {

        inner class ViewHolder(binding: OrderDetailLogItemBinding) : BaseViewHolder<OrderDetailLogItemBinding>(binding) {

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(OrderDetailLogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val log = this@OrderDetailLogDialog.logs.get(position)

            holder.binding.tvTitle.text = log.title
            holder.binding.tvCreateTime.text = log.create_time
            // Name and phone are joined with no separator, so "Rider" and "555" show as
            // "Rider555".
            holder.binding.tvRiderInfo.text = "${log.rider_info.rider_name}${log.rider_info.rider_phone}"

            // For three logs, position 2 shows the dot, hides the line and uses the main text
            // colour, while positions 0 and 1 stay grey with the line. Both branches set every
            // property because recycled holders keep whatever the previous row set.
            if(position == (itemCount -1)){
                holder.binding.rlMainDot.visibility = View.VISIBLE
                holder.binding.viewLine.visibility = View.GONE
                holder.binding.tvTitle.setTextColor(this@OrderDetailLogDialog.resources.getColor(R.color.black_text_main))
                holder.binding.tvCreateTime.setTextColor(this@OrderDetailLogDialog.resources.getColor(R.color.black_text_main))
                holder.binding.tvRiderInfo.setTextColor(this@OrderDetailLogDialog.resources.getColor(R.color.black_text_main))
            }else{
                holder.binding.rlMainDot.visibility = View.GONE
                holder.binding.viewLine.visibility = View.VISIBLE
                holder.binding.tvTitle.setTextColor(this@OrderDetailLogDialog.resources.getColor(R.color.grey_dark_text))
                holder.binding.tvCreateTime.setTextColor(this@OrderDetailLogDialog.resources.getColor(R.color.grey_dark_text))
                holder.binding.tvRiderInfo.setTextColor(this@OrderDetailLogDialog.resources.getColor(R.color.grey_dark_text))
            }
        }

        override fun getItemCount(): Int {
            // Follows logs directly; an empty list shows no rows.
            return this@OrderDetailLogDialog.logs.size
        }

    }
}
