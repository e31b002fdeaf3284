/*
 * Binds a list of Order records to RecyclerView rows and picks each row's time label, status strip
 * and action buttons from the order's status string. The caller passes the list and an
 * adapter-wide status number to the constructor, then registers an IOrderClick through
 * setIOrderClick. Most taps forward the row's Order to that listener, but the customer and courier
 * phone taps dial directly through CommonUtils.call. onBindViewHolder runs in a fixed order:
 * common fields, the per-status switch, the urge override, button-bar visibility, then the note
 * and its expand listener. Later steps can therefore overwrite views that earlier steps set.
 */
package com.velvefen.focus.ui.orderList

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import at.blogc.android.views.ExpandableTextView
import com.velvefen.focus.R
import com.velvefen.focus.base.BaseViewHolder
import com.velvefen.focus.databinding.OrderItemBinding
import com.velvefen.focus.image.ImageLoader
import com.velvefen.focus.model.Order
import com.velvefen.focus.utils.AnimUtils
import com.velvefen.focus.utils.CommonUtils
import com.velvefen.focus.utils.TimeUtils

/**
 * Holds the list reference it receives and has no method that changes it, so getItemCount is
 * simply that list's size.
 */
class OrderAdapter : RecyclerView.Adapter<OrderAdapter.ViewHolder> {
    class ViewHolder(binding: OrderItemBinding) : BaseViewHolder<OrderItemBinding>(binding) {
        /** The note listener added for the order this row shows; removed when the row is bound again. */
        var onExpand: ExpandableTextView.OnExpandListener? = null
    }

    private val context: Context
    private val orders: List<Order>
    /**
     * Null until setIOrderClick is called; every callback goes through a safe call, so taps before
     * registration do nothing.
     */
    private var listener: IOrderClick? = null
    /**
     * Adapter-wide value, not a per-order status; its only use here is the comparison with 5 that
     * enables the urge display.
     */
    private val status: Int

    constructor(context: Context, orders: List<Order>, status: Int) {
        this.context = context
        this.orders = orders
        this.status = status
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: OrderItemBinding = OrderItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    /**
     * Fills one row from orders[position], taking the index RecyclerView passes as below
     * getItemCount.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val order: Order = orders[position]
        ImageLoader.loadImageFromHttp(
            context,
            order.order_from_img,
            R.drawable.ic_loading,
            holder.binding.ivOrderFromImg
        )
        holder.binding.tvMark.setText(order.order_mark)
        holder.binding.tvMerchantName.setText(order.merchant_name)
        holder.binding.tvName.setText(order.customer_name)
        holder.binding.tvTel.setText(order.customer_tel)
        holder.binding.tvTel.setOnClickListener { v: View? ->
            // 拨打客户电话
            CommonUtils.call(
                context,
                order.customer_tel
            )
        }
        holder.binding.tvAddress.setText(order.customer_address)
        holder.binding.btnNavigationEnd.setOnClickListener { v: View? ->
            // 导航到终点
            listener?.onNaviEnd(order)
        }
        // Every branch of the status switch sets both the time text and its label through this
        // helper.
        val setTimeInfo =
            { time: String, label: String ->
                holder.binding.tvTime.setText(time)
                holder.binding.tvTimeStatus.setText(label)
            }
        // order_time is epoch seconds as a string. Ages of 0 to 119 s read "刚刚", 120 to 3599 s use
        // the minute form (300 s takes that branch), and anything older or in the future, where
        // ageSeconds is negative, shows the full date.
        val formatTime = fun(time: String): String {
            val ageSeconds: Long = System.currentTimeMillis() / 1000 - time.toLong()
            return if (0 <= ageSeconds && 119 >= ageSeconds) {
                "刚刚"
            } else if (120 <= ageSeconds && 3599 >= ageSeconds) {
                TimeUtils.getMinute(ageSeconds) + "分钟前"
            } else {
                TimeUtils.getMDHMDate(time.toLong())
            }
        }
        // An empty first text hides the outlined button with View.GONE so only the main button
        // shows; the status 1 and 10 branches rely on that.
        val setButtonTexts: (String, String) -> Unit = { stroke: String, main: String ->
            if (TextUtils.isEmpty(stroke)) {
                holder.binding.btnMainStroke.setVisibility(View.GONE)
            } else {
                holder.binding.btnMainStroke.setVisibility(View.VISIBLE)
            }
            holder.binding.btnMainStroke.setText(stroke)
            holder.binding.btnMain.setText(main)
        }
        // The status string picks the row layout: for example "1" with confirm_time "0" hides the
        // status strip and wires one main button to onConfirmOrder, while "2" or "3" shows the
        // strip with an arrow that opens the status dialog, plus two buttons.
        when (order.status) {
            "1" -> {
                setTimeInfo(formatTime(order.order_time), "下单")
                // confirm_time stays the string "0" until the order is confirmed; any other value
                // takes the send branch.
                if (order.confirm_time == "0") {
                    // 未确认接单
                    setButtonTexts("", "确认接单")
                    holder.binding.btnMain.setOnClickListener { v: View? ->
                        listener?.onConfirmOrder(order)
                    }
                    holder.binding.llOrderStatus.setVisibility(View.GONE)
                } else {
                    // 已确认接单
                    setButtonTexts("", "配送下单")
                    holder.binding.btnMain.setOnClickListener { v: View? ->
                        listener?.onSendOrder(order)
                    }
                    holder.binding.llOrderStatus.setVisibility(View.VISIBLE)
                    holder.binding.tvOrderStatus.setText(if (order.is_cancel_delivery == "0") "已接单" else "已取消配送")
                    // The transparent image and the empty click handler replace the arrow and the
                    // dialog action that a reused row may still carry from an order of another
                    // status.
                    holder.binding.ivOrderStatus.setImageResource(R.drawable.transparent)
                    holder.binding.llOrderStatus.setOnClickListener { v: View? -> }
                }
            }

            "2", "3" -> {
                setTimeInfo(formatTime(order.order_time), "发单")
                holder.binding.llOrderStatus.setVisibility(View.VISIBLE)
                holder.binding.tvOrderStatus.setText("发往配送")
                holder.binding.ivOrderStatus.setImageResource(R.drawable.arrow_down_orange)
                holder.binding.llOrderStatus.setOnClickListener { v: View? ->
                    listener?.onShowStatusDialog(order)
                }
                setButtonTexts("取消配送", "再次配送")
                holder.binding.btnMainStroke.setOnClickListener { v: View? ->
                    // 取消配送
                    listener?.onCancelDeliveryFromDialog(order)
                }
                holder.binding.btnMain.setOnClickListener { v: View? ->
                    // 再次配送
                    listener?.onSendOrder(order)
                }
            }

            "4", "5", "6" -> {
                // pre_time is compared as a number and formatted directly; zero or below means no
                // scheduled time, so fixed text shows instead.
                if (order.pre_time > 0) {
                    setTimeInfo(TimeUtils.getMDHMDate(order.pre_time), "送达")
                } else {
                    setTimeInfo("预计送达时间待定", "送达")
                }
                holder.binding.llOrderStatus.setVisibility(View.VISIBLE)
                holder.binding.tvOrderStatus.setText("配送中 " + order.courier_name)
                holder.binding.ivOrderStatus.setImageResource(R.drawable.arrow_down_orange)
                holder.binding.llOrderStatus.setOnClickListener { v: View? ->
                    listener?.onShowStatusDialog(order)
                }
                setButtonTexts("取消配送", "联系骑手")
                holder.binding.btnMainStroke.setOnClickListener { v: View? ->
                    listener?.onCancelDelivery(order)
                }
                holder.binding.btnMain.setOnClickListener { v: View? ->
                    // 拨打骑手电话
                    CommonUtils.call(
                        context,
                        order.courier_tel
                    )
                }
            }

            "7" -> {
                // over_time, cancel_time and abnormal_over_time are numeric strings turned into
                // numbers with toLong, which throws NumberFormatException on anything else.
                setTimeInfo(TimeUtils.getMDHMDate(order.over_time.toLong()), "送达")
                holder.binding.llOrderStatus.setVisibility(View.GONE)
            }

            "8" -> {
                setTimeInfo(TimeUtils.getMDHMDate(order.cancel_time.toLong()), "已完成")
                holder.binding.llOrderStatus.setVisibility(View.VISIBLE)
                // cancel_status "3" selects one label here, and in the button-bar check below it
                // is the only status 8 case where the refund buttons stay visible.
                holder.binding.tvOrderStatus.setText(if (order.cancel_status == "3") "已取消" else "已处理")
                holder.binding.ivOrderStatus.setImageResource(R.drawable.arrow_down_orange)
                holder.binding.llOrderStatus.setOnClickListener { v: View? ->
                    listener?.onShowStatusDialog(order)
                }
                setButtonTexts("拒绝退款", "同意退款")
                holder.binding.btnMainStroke.setOnClickListener { v: View? ->
                    // 拒绝退款
                    listener?.onRefuseRefund(order)
                }
                holder.binding.btnMain.setOnClickListener { v: View? ->
                    // 同意退款
                    listener?.onAgreeRefund(order)
                }
            }

            "10" -> {
                setTimeInfo(TimeUtils.getMDHMDate(order.abnormal_over_time.toLong()), "配送异常")
                holder.binding.llOrderStatus.setVisibility(View.VISIBLE)
                holder.binding.tvOrderStatus.setText(order.reason)
                holder.binding.ivOrderStatus.setImageResource(R.drawable.transparent)
                holder.binding.llOrderStatus.setOnClickListener { v: View? -> }
                setButtonTexts("", "再次配送")
                holder.binding.btnMain.setOnClickListener { v: View? ->
                    // 再次配送
                    listener?.onSendOrder(order)
                }
            }
        }
        // 催单
        if (order.is_urge.toInt() > 0 && status == 5) {
            // This runs after the status switch. In an adapter built with status 5, an order with
            // is_urge above zero therefore has whatever the strip showed replaced with the urge
            // count and urge time, and its arrow opens the status dialog.
            holder.binding.llOrderStatus.setVisibility(View.VISIBLE)
            holder.binding.tvOrderStatus.setText(
                "顾客第" + order.is_urge + "次催单-" + TimeUtils.getHMDate(
                    order.urge_time.toLong()
                )
            )
            holder.binding.ivOrderStatus.setImageResource(R.drawable.arrow_down_orange)
            holder.binding.llOrderStatus.setOnClickListener { v: View? ->
                listener?.onShowStatusDialog(order)
            }
        }
        // Example: status "8" with cancel_status "3" keeps the buttons, "8" with "1" hides them,
        // and "7" always hides them; every other status shows the bar.
        if (order.status == "7" || (order.status == "8" && order.cancel_status != "3")) {
            holder.binding.llButtons.setVisibility(View.GONE)
        } else {
            holder.binding.llButtons.setVisibility(View.VISIBLE)
        }
        // The scheduled-time pair appears only for status 1; its text falls back to a fixed word
        // when pre_time is not positive.
        holder.binding.tvOverTime.setVisibility(if (order.status == "1") View.VISIBLE else View.GONE)
        holder.binding.tvOverTimeDesc.setVisibility(if (order.status == "1") View.VISIBLE else View.GONE)
        holder.binding.tvOverTime.setText(if (order.pre_time > 0) TimeUtils.getMDHMDate(order.pre_time) else "立即")
        // The note row hides when order_note is null or empty; the text is wrapped in two colored
        // font tags and parsed with Html.fromHtml.
        holder.binding.llOrderNote.setVisibility(if (TextUtils.isEmpty(order.order_note)) View.GONE else View.VISIBLE)
        holder.binding.tvOrderNote.setText(
            Html.fromHtml("<font color='#FF9513'>备注：</font><font color='#929292'>" + order.order_note + "</font>")
        )
        holder.binding.llOrderNote.setOnClickListener { v: View? -> holder.binding.tvOrderNote.toggle() }
        // Detaching the listener stored at the previous bind stops a reused row from also writing
        // expand state into the previous order; the new listener is then saved through also for
        // the next bind.
        holder.onExpand?.let { holder.binding.tvOrderNote.removeOnExpandListener(it) }
        holder.binding.tvOrderNote.addOnExpandListener(object : ExpandableTextView.OnExpandListener {
            override fun onExpand(view: ExpandableTextView) {
                holder.binding.tvOrderNoteExpand.setText("收起")
                AnimUtils.createRotateAnimator(holder.binding.ivOrderNote, 0f, 180f).start()
                // Storing expand on the Order lets the label below match the note state when the
                // row is bound again later.
                order.expand = true
            }

            override fun onCollapse(view: ExpandableTextView) {
                holder.binding.tvOrderNoteExpand.setText("展开")
                AnimUtils.createRotateAnimator(holder.binding.ivOrderNote, 180f, 0f).start()
                order.expand = false
            }
        }.also { holder.onExpand = it })
        // The label is set from the stored flag here because the listener fires only when the note
        // is toggled, not on bind.
        holder.binding.tvOrderNoteExpand.setText(if (order.expand) "收起" else "展开")
        // A tap anywhere else on the row reports the order through onItemClick.
        holder.binding.root.setOnClickListener { v: View? -> listener?.onItemClick(order) }
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    /**
     * Replaces any earlier listener; the adapter holds only one.
     */
    fun setIOrderClick(listener: IOrderClick) {
        this.listener = listener
    }

    /**
     * Callbacks the host implements; each receives the Order of the tapped row.
     */
    interface IOrderClick {
        fun onNaviEnd(order: Order)
        fun onConfirmOrder(order: Order)
        fun onSendOrder(order: Order)
        fun onRefuseRefund(order: Order)
        fun onAgreeRefund(order: Order)
        fun onShowStatusDialog(order: Order)
        fun onCancelThirdOrder(order: Order)
        fun onCancelDelivery(order: Order)
        fun onCancelDeliveryFromDialog(order: Order)
        fun onItemClick(order: Order)
    }
}
