/*
 * Shows one order's details and the actions its current status allows. During initVariables the
 * activity gives the presenter the order_id from the launching intent, and fetchData then asks the
 * presenter for the order. loadOrderInfo is the view callback that fills every field and rebinds
 * the buttons according to order.status. Button handlers either open another screen with the order
 * as an extra, show a confirmation or selection dialog, or call a presenter action. Tapping the
 * status row asks the presenter for the order's logs, and showOrderLogDialog displays them in a
 * dialog.
 */
package com.velvefen.focus.ui.orderDetail

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.velvefen.focus.R
import com.velvefen.focus.base.BaseActivity
import com.velvefen.focus.databinding.OrderDetailActivityBinding
import com.velvefen.focus.model.Delivery
import com.velvefen.focus.model.DetailLog
import com.velvefen.focus.model.Order
import com.velvefen.focus.ui.customerPoint.CustomerPointActivity
import com.velvefen.focus.ui.dialog.CancelDeliveryDialog
import com.velvefen.focus.ui.dialog.SimpleDialog
import com.velvefen.focus.ui.sendOrder.SendOrderActivity
import com.velvefen.focus.utils.CommonUtils
import com.velvefen.focus.utils.TimeUtils

/**
 * Acts as the presenter's view and as the click listener for the status row; onClick handles only
 * that row.
 */
class OrderDetailActivity : BaseActivity<OrderDetailActivityBinding, OrderDetailPresenter>(),
    OrderDetailView, View.OnClickListener {

    override fun getViewBinding(): OrderDetailActivityBinding {
        return OrderDetailActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.rlHead.apply {
            tvTitle.text = "订单详情"
        }
    }

    override fun initVariables() {
        presenter = OrderDetailPresenter(this)
        // The order_id extra is required: the !! throws if the intent lacks it, so the screen
        // fails as soon as it starts. The presenter is created on the line above, and every later
        // method reaches it through the presenter field.
        presenter.order_id = intent.getStringExtra("order_id")!!
    }

    override fun fetchData() {
        presenter.getOrderInfo()
    }

    override fun loadOrderInfo(order: Order) {
        binding.llContent.visibility = View.VISIBLE
        // Re-registered on every load; onClick decides whether to request logs.
        binding.llStatus.setOnClickListener(this)

        // Parses order_time (epoch seconds) with toLong, so a non-numeric value throws. Its age in
        // seconds decides, inclusive: 0–119 shows "刚刚", 120–3599 shows minutes via
        // TimeUtils.getMinute, and anything else, future times included, shows a month-day date.
        val formatTime: (String) -> String = {
            val ageSeconds = System.currentTimeMillis() / 1000 - it.toLong()
            when (ageSeconds) {
                in 0..119 -> "刚刚"
                in 120..3599 -> "${TimeUtils.getMinute(ageSeconds)}分钟前"
                else -> TimeUtils.getMDHMDate(it.toLong())
            }
        }

        // The first argument labels the outlined button and the second labels the main button.
        val setButtonTexts = { decliningText: String, mainText: String ->
            binding.btnBlackStroke.text = decliningText
            binding.btnMain.text = mainText
        }

        // 清空一次
        binding.tvRed.text = ""
        // Maps status codes to header text and button actions. Any code not listed leaves the
        // header and buttons as they were, with only tvRed cleared. Statuses "4" to "6" never
        // touch tvRed's visibility, so it keeps its previous state.
        when (order.status) {
            "1" -> {      // 新订单
                binding.tvStatus.text = "新订单"
                binding.ivArrow.visibility = View.GONE
                // A positive pre_time marks a scheduled order; for example, pre_time 0 shows 立即送达.
                binding.tvMain.text = if (order.pre_time > 0) "预订单" else "立即送达"
                binding.tvGrey.text = "${formatTime(order.order_time)} 下单"
                binding.tvRed.visibility = View.GONE
                // 有确认时间说明已确认接单
                if (order.confirm_time == "0") {
                    setButtonTexts("取消订单", "确认接单")
                    // Confirms through the presenter; once confirm_time is set, the same button
                    // opens SendOrderActivity instead.
                    binding.btnMain.setOnClickListener { presenter.confirmOrder(order) }
                } else {
                    setButtonTexts("取消订单", "配送下单")
                    binding.btnMain.setOnClickListener { sendOrder(order) }
                }
                binding.btnBlackStroke.setOnClickListener { cancelThirdOrder(order) }
            }
            "2", "3" -> {   // 待抢单
                binding.tvStatus.text = "待抢单"
                binding.ivArrow.visibility = View.VISIBLE
                binding.tvMain.text = if (order.pre_time > 0) "预订单" else "立即送达"
                binding.tvGrey.text = "${formatTime(order.order_time)} 发单"
                binding.tvRed.visibility = View.GONE
                setButtonTexts("取消订单", "再次配送")
                binding.btnBlackStroke.setOnClickListener { cancelThirdOrder(order) }
                binding.btnMain.setOnClickListener { sendOrder(order) }
            }
            "4", "5", "6" -> { // 配送中
                binding.tvStatus.text = "配送中"
                binding.ivArrow.visibility = View.VISIBLE
                binding.tvMain.text = order.courier_name
                binding.tvGrey.text = "${order.courier_tel}正在配送中"
                setButtonTexts("取消配送", "联系骑手")
                // Unlike the cancel-order buttons, this calls the presenter at once, with no
                // confirmation dialog.
                binding.btnBlackStroke.setOnClickListener { presenter.cancelDeliveryOrder(order) }
                binding.btnMain.setOnClickListener { CommonUtils.call(this, order.courier_tel) }
            }
            "7" -> {    // 已完成
                binding.tvStatus.text = "已完成"
                binding.ivArrow.visibility = View.VISIBLE
                binding.tvMain.text = ""
                binding.tvGrey.text = "订单已完成"
            }
            "8" -> {    // 订单取消
                binding.tvStatus.text = "订单取消"
                binding.ivArrow.visibility = View.VISIBLE
                binding.tvMain.text = ""
                binding.tvGrey.text = order.reason
                setButtonTexts("拒绝退款", "同意退款")
                binding.btnBlackStroke.setOnClickListener { refuseRefund(order) }
                binding.btnMain.setOnClickListener { agreeRefund(order) }
            }
            "10" -> {    // 配送异常
                binding.tvStatus.text = "配送异常"
                binding.ivArrow.visibility = View.VISIBLE
                binding.tvMain.text = ""
                binding.tvGrey.text = ""
                binding.tvRed.text = order.reason
                binding.tvRed.visibility = View.VISIBLE
                setButtonTexts("取消订单", "再次配送")
                binding.btnBlackStroke.setOnClickListener { cancelThirdOrder(order) }
                binding.btnMain.setOnClickListener { sendOrder(order) }
            }
        }

        // 顾客第x次催单
        if (order.is_urge.toInt() > 0) {
            binding.tvRed.text =
                "顾客第${order.is_urge}次催单 (${TimeUtils.getMDHMDate(order.urge_time.toLong())})"
        }


        // Only orders waiting for a courier ("2" or "3") show this extra button. It opens the
        // per-delivery cancel dialog rather than cancelling everything.
        if (listOf("2", "3").contains(order.status)) {
            binding.btnMainStroke.visibility = View.VISIBLE
            binding.btnMainStroke.text = "取消配送"
            binding.btnMainStroke.setOnClickListener {
                onCancelDeliveryFromDialog(order)
            }
        } else {
            binding.btnMainStroke.visibility = View.GONE
        }

        // Completed orders, and cancelled orders whose cancel_status is not "3", lose the action
        // buttons and can only be deleted. For example, status "8" with cancel_status "3" keeps
        // the refund buttons.
        if (order.status == "7" || (order.status == "8" && order.cancel_status != "3")) {
            binding.llButtons.visibility = View.GONE
            binding.btnDeleteOrder.visibility = View.VISIBLE
            binding.btnDeleteOrder.setOnClickListener {
                presenter.deleteOrder(order)
            }
        } else {
            binding.llButtons.visibility = View.VISIBLE
            binding.btnDeleteOrder.visibility = View.GONE
        }

        binding.tvName.text = order.customer_name
        binding.tvTel.text = order.customer_tel
        binding.tvTel.setOnClickListener { CommonUtils.call(this, order.customer_tel) }
        binding.tvAddress.text = order.customer_address

        // Visibility is only ever switched on here, so an empty list leaves the list's earlier
        // visibility unchanged. The note row below works the same way.
        if (order.order_content.isNotEmpty()) {
            val adapter = OrderContentAdapter(order.order_content)
            binding.rvOrderContent.visibility = View.VISIBLE
            binding.rvOrderContent.adapter = adapter
        }

        if (!TextUtils.isEmpty(order.order_note)) {
            binding.llOrderNote.visibility = View.VISIBLE
            binding.tvOrderNote.text = order.order_note
        }

        binding.tvMerchantPayFee.text = "¥" + order.merchant_pay_fee
        binding.tvCustomerPrice.text = "¥" + order.customer_price
        binding.tvMerchantPrice.text = "¥" + order.merchant_price

        binding.tvPreTimes.text = order.pre_times
        binding.tvSendTimes.text = order.send_times

        // The three optional number rows are hidden when the value is null or empty.
        binding.llOrderNo.visibility = if (TextUtils.isEmpty(order.order_no)) View.GONE else View.VISIBLE
        binding.tvOrderNo.text = order.order_no

        binding.llDeliveryNo.visibility = if (TextUtils.isEmpty(order.delivery_no)) View.GONE else View.VISIBLE
        binding.tvDeliveryNo.text = order.delivery_no

        binding.llTradeNo.visibility = if (TextUtils.isEmpty(order.trade_no)) View.GONE else View.VISIBLE
        binding.tvTradeNo.text = order.trade_no

        binding.tvDeliverType.text = order.delivery_name

        binding.tvPayFee.text = "¥" + order.pay_fee
        binding.tvContact.setOnClickListener {
            CommonUtils.call(this, order.customer_tel)
        }
        // 打印
        binding.btnPrint.setOnClickListener {
            presenter.addPrintOrder(order)
        }

        // 导航到结束点
        binding.btnNavigationEnd.setOnClickListener {
            // Route planning needs both get_tag and customer_tag; if either is empty, only a toast
            // is shown.
            if (!TextUtils.isEmpty(order.get_tag) && !TextUtils.isEmpty(order.customer_tag)){
                startActivity(
                    Intent(
                        this,
                        CustomerPointActivity::class.java
                    ).putExtra("order", order)
                )
            }else {
                this.toast("地址坐标缺失，无法规划路线")
            }
        }

    }

    /**
     * Passes the whole order as an intent extra, and SendOrderActivity works from that copy.
     */
    private fun sendOrder(order: Order) {
        val intent = Intent(this, SendOrderActivity::class.java)
        intent.putExtra("order", order)
        startActivity(intent)
    }

    private fun cancelThirdOrder(order: Order) {
        // Asks for confirmation because cancelling also cancels the order on the source platform.
        // Only 确认 reaches the presenter.
        val builder = SimpleDialog.Builder()
        builder.setTitle("提示")
        builder.setMessage("点击取消订单会在原平台同步取消\n是否确认取消订单")
        builder.setPositiveButton("确认") { dialog ->
            presenter.cancelThirdOrder(order)
            dialog?.dismiss()
        }

        builder.setNegativeButton("取消") { dialog ->
            dialog?.dismiss()
        }
        builder.show(this)
    }

    private fun onCancelDeliveryFromDialog(order: Order) {
        val bundle = Bundle()
        // The cast throws ClassCastException if all_delivery is not actually an ArrayList.
        bundle.putParcelableArrayList("all_delivery", order.all_delivery as ArrayList<Delivery>)
        val cancelDeliveryDialog = CancelDeliveryDialog.newInstance(bundle)
        cancelDeliveryDialog.setICancelDelivery(object : CancelDeliveryDialog.ICancelDelivery {
            override fun onConfirm(delivery: String) {
                // Passes the delivery the user picked in the dialog, as a string, and then closes
                // the dialog.
                presenter.cancelGivenDelivery(order, delivery)
                cancelDeliveryDialog.dismiss()
            }
        })
        cancelDeliveryDialog.show(supportFragmentManager, null)
    }

    private fun refuseRefund(order: Order) {
        // Code "2" refuses the refund; agreeRefund sends "1" for the same presenter call.
        presenter.dealCancelOrder(order, "2")
    }

    private fun agreeRefund(order: Order) {
        presenter.dealCancelOrder(order, "1")
    }

    /**
     * Hands the log entries to the dialog through a Parcelable list argument.
     */
    override fun showOrderLogDialog(logs: ArrayList<DetailLog>) {
        val bundle = Bundle()
        bundle.putParcelableArrayList("logs", logs)
        OrderDetailLogDialog.newInstance(bundle)
            .show(supportFragmentManager, null)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_status -> {
                // Reads the status from presenter.order rather than from the last rendered order.
                // New orders (status "1") never request logs.
                if (presenter.order.status != "1") presenter.getOrderLogs(presenter.order)
            }
        }
    }

}
