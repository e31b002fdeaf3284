/*
 * Shows a modal agreement prompt whose text holds two tappable titles, each opening
 * AgreementActivity with the title and content of the matching Agreement from the arguments. The
 * list arrives under the key "agreements" and is read in initVariables, before fetchData builds
 * the spans that search it. The back key and outside taps cannot close the dialog, so it closes
 * only through its two buttons, and only the positive one saves a preference flag.
 */
package com.velvefen.focus.ui.dialog

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvefen.focus.R
import com.velvefen.focus.base.BaseDialogFragment
import com.velvefen.focus.databinding.AgreementDialogBinding
import com.velvefen.focus.model.Agreement
import com.velvefen.focus.storage.SharedPreferenceUtil
import com.velvefen.focus.ui.agreement.AgreementActivity
import com.velvefen.focus.utils.px

class AgreementDialog : BaseDialogFragment<AgreementDialogBinding>() {
    /**
     * Filled from the arguments in initVariables; each span's click searches it by category.
     */
    private lateinit var agreements: List<Agreement>

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): AgreementDialogBinding {
        return AgreementDialogBinding.inflate(inflater, container, false)
    }

    override fun initVariables() {
        agreements = arguments?.getParcelableArrayList("agreements")!!

        dialog?.run {
            window?.setBackgroundDrawableResource(R.color.transparent)
            // Side padding on the decor view keeps the match-parent window inset from the screen
            // edges.
            window?.decorView?.setPadding(30.px, 0, 30.px, 0)
            val params = window?.attributes
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window?.attributes = params
            setCanceledOnTouchOutside(false)
            // Consume the back key so the dialog can't be dismissed with it
            setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }

        binding.tvNegative.setOnClickListener {
            dismiss()
        }
        binding.tvPositive.setOnClickListener {
            dismiss()
            // Only the positive button stores show_agreement_dialog as true; the negative button
            // dismisses without writing anything.
            SharedPreferenceUtil.putBoolean("show_agreement_dialog", true)
        }
    }

    override fun fetchData() {
        val content = "感谢您选择聚合订单商户App！我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《用户协议》和《政策协议》内的所有条款，尤其是：1、我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及对您的用户权利等条款；2、约定我们的限制责任、免责条款；3、其他以颜色或加粗进行标识的重要条款。如您对以上协议有任何疑问，可通过人工客服或发邮件至contact@mail.example 与我们联系。您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意并继续”，开始使用我们的产品和服务！"
        val spannableString = SpannableString(content)
        // Each span starts at the last occurrence of its bracketed title and runs 6 characters,
        // exactly the title's length including both brackets, so the text must contain that title
        // for the span to be placed.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(mActivity, AgreementActivity::class.java)
                // Category "1" is matched for this title; if no agreement has it, both extras are
                // put as null and the activity still starts.
                val agreement = agreements.firstOrNull { it.category == "1" }
                intent.putExtra("title", agreement?.protocol_title)
                intent.putExtra("content", agreement?.content)
                mActivity.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Draws the link in the main colour with no underline or shadow instead of the
                // default link style.
                ds.color = resources.getColor(R.color.main)
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        },
                content.lastIndexOf("《用户协议》"),
                content.lastIndexOf("《用户协议》") + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(mActivity, AgreementActivity::class.java)
                // Same as the first span but for category "2".
                val agreement = agreements.firstOrNull { it.category == "2" }
                intent.putExtra("title", agreement?.protocol_title)
                intent.putExtra("content", agreement?.content)
                mActivity.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.main)
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        },
                content.lastIndexOf("《政策协议》"),
                content.lastIndexOf("《政策协议》") + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod the ClickableSpans would not receive taps; the transparent
        // highlight hides the press background on the linked text.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContent.highlightColor = Color.TRANSPARENT
        binding.tvContent.text = spannableString
    }

    companion object {
        /**
         * args may be null, but initVariables then fails on the missing "agreements" list, so
         * callers must supply it.
         */
        fun newInstance(args: Bundle?): AgreementDialog {
            val dialog = AgreementDialog()
            dialog.arguments = args
            return dialog
        }
    }
}
