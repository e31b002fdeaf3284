/*
 * Screen for sending one order, passed in the launching Intent under "order", to one or more
 * delivery services or marking it for self-pickup. initVariables reads the order, creates the fee
 * adapter, wires the pick-type radio group and the self-pick fee field, and builds the tip and
 * pre-time pickers; fetchData then fills the order card and loads the fee list from the API.
 * initVariables has to run before fetchData, because loadOrderInfo reads order and
 * getAllDeliveryFee refreshes adapter. The user's choices build up in preTime, tips, pickType,
 * payFee and selectDeliveryIds, and sendDelivery posts them as one form map when the send button
 * is pressed.
 */
package com.velvefen.focus.ui.sendOrder

import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import at.blogc.android.views.ExpandableTextView
import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.velvefen.focus.R
import com.velvefen.focus.base.BaseActivityNoP
import com.velvefen.focus.base.BaseViewHolder
import com.velvefen.focus.databinding.DeliveryFeeItemBinding
import com.velvefen.focus.databinding.SendOrderActivityBinding
import com.velvefen.focus.image.ImageLoader
import com.velvefen.focus.model.DeliveryFee
import com.velvefen.focus.model.Order
import com.velvefen.focus.network.RetrofitWrap
import com.velvefen.focus.network.observers.ApiSubscriber
import com.velvefen.focus.ui.customerPoint.CustomerPointActivity
import com.velvefen.focus.ui.dialog.SimpleDialog
import com.velvefen.focus.utils.AnimUtils
import com.velvefen.focus.utils.CommonUtils
import com.velvefen.focus.utils.TimeUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SendOrderActivity : BaseActivityNoP<SendOrderActivityBinding>(), View.OnClickListener {
    private lateinit var adapter: Adapter
    private lateinit var order: Order
    /**
     * Sent as the pre_time field; "0" stands for immediate delivery and is also what setPreTime
     * stores when the chosen label has no colon.
     */
    private var preTime = "0"
    /**
     * Tip amount as a bare number string with the unit stripped, for example "5"; it is "0" when
     * the first picker row is chosen.
     */
    private var tips = "0"
    /**
     * Mirrors the self-pick text field through its TextWatcher and stays empty until something is
     * typed there.
     */
    private var payFee = ""
    /**
     * "1" for delivery and "2" for self-pickup, as set by the radio group listener.
     */
    private var pickType = "1"
    /**
     * Both pickers are lateinit and built in initVariables; showing either before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pickerViewPreTime: OptionsPickerView<String>
    lateinit var pickerViewTips: OptionsPickerView<String>
    /**
     * Backing list for Adapter; getAllDeliveryFee replaces its whole content on each load.
     */
    private val deliveryFees = ArrayList<DeliveryFee>()
    /**
     * Holds the delivery field of every checked row; the row toggle removes an id before it could
     * be added twice, so it has no duplicates.
     */
    val selectDeliveryIds = ArrayList<String>()

    override fun getViewBinding(): SendOrderActivityBinding {
        return SendOrderActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.rlHead.tvTitle.text = "配送下单"
        binding.llTips.setOnClickListener(this)
        binding.llPreTime.setOnClickListener(this)
        binding.btnSendDelivery.setOnClickListener(this)
    }

    override fun initVariables() {
        // The !! throws if the extra is missing, because every later step reads order.
        order = intent?.getParcelableExtra<Order>("order")!!
        adapter = Adapter()
        binding.rvDelivertFee.adapter = adapter

        binding.rgPickType.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.rb_delivery -> {
                        pickType = "1"
                        // Clearing the text fires the TextWatcher, which resets payFee to an empty
                        // string.
                        binding.etSelfPick.setText("")
                        binding.rvDelivertFee.visibility = View.VISIBLE
                        binding.llSelfPick.visibility = View.GONE
                        // Redraws the rows so their icons match selectDeliveryIds, which was
                        // emptied while self-pickup was chosen.
                        adapter.notifyDataSetChanged()
                    }
                    R.id.rb_self_pick -> {
                        pickType = "2"
                        // Drops every chosen service, so a self-pickup send carries an empty
                        // delivery value.
                        selectDeliveryIds.clear()
                        binding.rvDelivertFee.visibility = View.GONE
                        binding.llSelfPick.visibility = View.VISIBLE
                    }
                }
            }
        })

        binding.etSelfPick.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                payFee = "$p0"
            }

        })

        // The pickers are built here, before any click can call show on them.
        createTipsDialog()
        createTimePickView()
    }

    override fun fetchData() {
        loadOrderInfo()
        getAllDeliveryFee()
    }

    /**
     * Builds 16 rows: row 0 means no tip and rows 1 to 15 read "1元" to "15元".
     */
    private fun createTipsDialog() {
        val items = ArrayList<String>()
        items.add(0, "不给小费")
        for (index in 1..15) {
            items.add("${index}元")
        }

        pickerViewTips = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                if (options1 == 0) {
                    binding.tvTips.text = ""
                    tips = "0"
                } else {
                    binding.tvTips.text = items[options1]
                    // Strips the unit from the label; picking row 3 gives "3元" and stores tips =
                    // "3".
                    tips = items[options1].replace("元", "")
                }
                pickerViewTips.dismiss()
            }
        }).setLayoutRes(R.layout.tips_picker_view, object : CustomListener {
            override fun customLayout(v: View?) {
                val tvCancel = v?.findViewById<TextView>(R.id.tv_cancel)
                val tvConfirm = v?.findViewById<TextView>(R.id.tv_confirm)
                tvCancel?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        pickerViewTips.dismiss()
                    }
                })
                tvConfirm?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // returnData hands the current wheel positions to the select listener, and
                        // that listener dismisses the picker itself.
                        pickerViewTips.returnData()
                    }
                })
            }
        }).setTextXOffset(6, 6, 6).build()

        pickerViewTips.setPicker(items)
    }

    @Suppress("UNCHECKED_CAST")
    private fun createTimePickView() {
        // The helper returns three lists: days, hours per day, and minutes per hour per day, which
        // are cast unchecked below.
        val preTimePickerData = PreTimeUtils.getPreTimePickerData()
        val days = preTimePickerData[0] as List<String>
        val hours = preTimePickerData[1] as List<List<String>>
        val mins = preTimePickerData[2] as List<List<List<String>>>

        pickerViewPreTime = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                if (days[options1] == "立即配送") {
                    setPreTime("立即配送")
                } else {
                    // Joins the day, a space, then the hour and minute entries with no separator
                    // between them, indexed by the three wheel positions.
                    val s = days[options1] + " " + hours[options1][options2] + mins[options1][options2][options3]
                    setPreTime(s)
                }
                pickerViewPreTime.dismiss()
            }
        }).setLayoutRes(R.layout.pre_time_picker_view, object : CustomListener {
            override fun customLayout(v: View?) {
                val tvCancel = v?.findViewById<TextView>(R.id.tv_cancel)
                val tvConfirm = v?.findViewById<TextView>(R.id.tv_confirm)
                tvCancel?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        pickerViewPreTime.dismiss()
                    }
                })
                tvConfirm?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        pickerViewPreTime.returnData()
                    }
                })
            }
        }).build()

        pickerViewPreTime.setPicker(days, hours, mins)
    }

    /**
     * Always shows the label. Only a label that contains a colon is converted: 时 and 分 are removed
     * and PreTimeUtils.getPreTime turns the rest into the value to send. Any other label,
     * including the immediate option, stores "0".
     */
    private fun setPreTime(preTimes: String) {
        binding.tvPreTime.text = preTimes
        preTime = if (preTimes.contains(":")) {
            val dayAndTime = preTimes.replace("时", "").replace("分", "")
            PreTimeUtils.getPreTime(dayAndTime)
        } else {
            "0"
        }
    }

    /**
     * Fills the order card from the Parcelable order and hooks up the call, navigation and
     * note-expand actions.
     */
    private fun loadOrderInfo() {
        ImageLoader.loadImageFromHttp(this, order.order_from_img, R.drawable.ic_loading, binding.ivOrderFromImg)

        binding.tvMark.text = order.order_mark
        binding.tvMerchantName.text = order.merchant_name
        binding.tvName.text = order.customer_name
        binding.tvTel.text = order.customer_tel
        binding.tvTel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                CommonUtils.call(this@SendOrderActivity, order.customer_tel)
            }
        })
        binding.tvAddress.text = order.customer_address

        binding.btnNavigationEnd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onNaviEnd(order)
            }
        })

        // Sets the time text and the status label beside it in one call.
        val setTimeAndStatus = { time: String, status: String ->
            binding.tvTime.text = time
            binding.tvTimeStatus.text = status
        }

        // Under two minutes: "just now"; under an hour: minutes ago; otherwise the date
        val formatTime = { time: String ->
            val ageSeconds = System.currentTimeMillis() / 1000 - time.toLong()
            if (ageSeconds in 0..119) {
                "刚刚"
            } else if (120 <= ageSeconds && 3599 >= ageSeconds) {
                "${TimeUtils.getMinute(ageSeconds)}分钟前"
            } else {
                // A negative age, meaning an order_time later than the device clock, also falls
                // through to this full-date branch; order_time must parse as a Long.
                TimeUtils.getMDHMDate(time.toLong())
            }
        }

        setTimeAndStatus(formatTime(order.order_time), "下单")
        // A pre_time above zero is a scheduled time. The tvPreTime text set on the next line is
        // overwritten once the user picks a time.
        binding.tvOverTime.text = if (order.pre_time > 0) TimeUtils.getMDHMDate(order.pre_time) else "立即"
        binding.tvPreTime.text = if (order.pre_time > 0) "预计${TimeUtils.getMDHMDate(order.pre_time)}送达" else "立即配送"

        // The note row is hidden when the note is empty, but its text is still set.
        binding.llOrderNote.visibility = if (TextUtils.isEmpty(order.order_note)) View.GONE else View.VISIBLE
        // The label is coloured orange and the note grey. The note is placed inside the HTML as
        // is, so any markup it holds is interpreted.
        binding.tvOrderNote.text = Html.fromHtml("<font color='#FF9513'>备注：</font><font color='#929292'>${order.order_note}</font>")
        binding.llOrderNote.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                binding.tvOrderNote.toggle()
            }
        })

        // Keeps order.expand in step with the text view and turns the arrow 180 degrees each way.
        binding.tvOrderNote.addOnExpandListener(object : ExpandableTextView.OnExpandListener {
            override fun onExpand(view: ExpandableTextView) {
                binding.tvOrderNoteExpand.text = "收起"
                AnimUtils.createRotateAnimator(binding.ivOrderNote, 0f, 180f).start()
                order.expand = true
            }

            override fun onCollapse(view: ExpandableTextView) {
                binding.tvOrderNoteExpand.text = "展开"
                AnimUtils.createRotateAnimator(binding.ivOrderNote, 180f, 0f).start()
                order.expand = false
            }
        })

        // Sets the starting label from order.expand so it matches the current state.
        binding.tvOrderNoteExpand.text = if (order.expand) "收起" else "展开"
    }


    private fun onNaviEnd(order: Order) {
        // Navigation needs both the pickup tag and the customer tag to be non-empty; otherwise the
        // user only gets a toast.
        if (TextUtils.isEmpty(order.get_tag) or TextUtils.isEmpty(order.customer_tag)) {
            toast("地址坐标缺失，无法规划路线")
        } else {
            startActivity(Intent(this, CustomerPointActivity::class.java).putExtra("order", order))
        }
    }

    /**
     * Runs the request on the IO scheduler and delivers the result on the main thread. The
     * subscription is added to composite.
     */
    private fun getAllDeliveryFee() {
        composite.add(RetrofitWrap.getApi().getAllDeliveryFee(order.order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<List<DeliveryFee>>() {
                    override fun onSuccess(res: List<DeliveryFee>) {
                        // Clearing first means repeated loads replace the list instead of
                        // appending to it.
                        deliveryFees.clear()
                        deliveryFees.addAll(res)
                        adapter.notifyDataSetChanged()
                    }
                }))
    }

    private fun sendDelivery() {
        // The map keeps insertion order. Selected ids ["a","b"] are sent as "a,b", and an empty
        // selection sends an empty string.
        composite.add(RetrofitWrap.getApi().sendDelivery(LinkedHashMap<String, String>().apply {
            put("order_id", order.order_id)
            put("delivery", selectDeliveryIds.joinToString(","))
            put("pre_time", preTime)
            put("tip", tips)
            put("pick_type", pickType)
            put("pay_fee", payFee)
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<JSONObject>() {
                    // The progress dialog is shown when the request starts and dismissed in
                    // onFinish.
                    override fun onStart() {
                        super.onStart()
                        showProgressDialog()
                    }

                    override fun onFinish() {
                        super.onFinish()
                        dismissProgressDialog()
                    }

                    override fun onSuccess(res: JSONObject) {
                        // The response reports success and fail counts as strings. A fail of "0"
                        // closes the screen; any other value keeps it open and shows both counts
                        // with the desc text.
                        val success = res.getString("success")
                        val fail = res.getString("fail")
                        if (fail == "0") {
                            toast("发送配送成功")
                            finish()
                        } else {
                            SimpleDialog.Builder().also {
                                it.setTitle("提示")
                                it.setMessage("发送配送成功${success}单\n发送配送失败${fail}单\n${res.getString("desc")}")
                                it.setPositiveButton("知道了", object : SimpleDialog.OnClickListener {
                                    override fun onClick(fragment: DialogFragment?) {
                                        // Dismissing the dialog leaves the activity open, so the
                                        // user can change the selection and send again.
                                        fragment?.dismiss()
                                    }
                                })
                                it.setOnCancelListener(object : SimpleDialog.OnCancelListener {
                                    override fun onCancel(fragment: DialogFragment?) {

                                    }
                                })
                            }.show(this@SendOrderActivity)
                        }
                    }
                }
                ))

    }

    /**
     * The tip row, the pre-time row and the send button share this listener; views with other ids
     * are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_tips -> {
                pickerViewTips.show()
            }
            R.id.ll_pre_time -> {
                pickerViewPreTime.show()
            }
            R.id.btn_send_delivery -> {
                sendDelivery()
            }
        }
    }


    /**
     * Inner class, because rows read deliveryFees and change selectDeliveryIds on the activity.
     */
    inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(DeliveryFeeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val fee = deliveryFees[position]
            holder.binding.tvName.text = fee.delivery_name
            holder.binding.tvFee.text = "${fee.fee}元"
            // The description line is hidden when fee_desc is empty.
            holder.binding.tvFeeDesc.visibility = if (TextUtils.isEmpty(fee.fee_desc)) View.GONE else View.VISIBLE
            holder.binding.tvFeeDesc.text = fee.fee_desc
            //选择图标
            if (selectDeliveryIds.contains(fee.delivery)) {
                holder.binding.ivSelect.setImageResource(R.drawable.ic_select_on)
            } else {
                holder.binding.ivSelect.setImageResource(R.drawable.ic_select_off)
            }
            // The listener is set again on every bind and captures this position's fee, so a
            // recycled holder toggles the right service.
            holder.binding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (selectDeliveryIds.contains(fee.delivery)) {
                        selectDeliveryIds.remove(fee.delivery)
                    } else {
                        selectDeliveryIds.add(fee.delivery)
                    }
                    // A full refresh redraws the icon of the row that was tapped.
                    notifyDataSetChanged()
                }
            })
        }

        override fun getItemCount(): Int = deliveryFees.size

        inner class ViewHolder(binding: DeliveryFeeItemBinding) : BaseViewHolder<DeliveryFeeItemBinding>(binding)
    }
}
