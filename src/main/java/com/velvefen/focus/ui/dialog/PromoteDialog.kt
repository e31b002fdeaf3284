/*
 * Shows a promotion dialog sized to its content over a transparent window background. The close
 * icon only dismisses it, while the jump button opens MyFlutterActivity with page and module
 * string extras and then dismisses it.
 */
package com.velvefen.focus.ui.dialog

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.velvefen.focus.R
import com.velvefen.focus.base.BaseDialogFragment
import com.velvefen.focus.databinding.PromoteDialogBinding
import com.velvefen.focus.ui.flutter.MyFlutterActivity

class PromoteDialog: BaseDialogFragment<PromoteDialogBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): PromoteDialogBinding {
        return PromoteDialogBinding.inflate(inflater, container, false)
    }

    override fun initVariables() {
        // The dialog is null until the fragment has built it. The window attributes are read,
        // changed and assigned back because only that reassignment applies the new WRAP_CONTENT
        // width and height.
        dialog?.let {
            val window = it.window
            window?.setBackgroundDrawableResource(R.color.transparent)
            val params = window?.attributes
            params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window?.attributes = params
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.btnJump.setOnClickListener {
            mActivity.startActivity(Intent(mActivity, MyFlutterActivity::class.java)
                .putExtra("page", "underwritingCommissionPage")
                .putExtra("module", "userCenterPage")
            )
            dismiss()
        }
    }

    override fun fetchData() {

    }
}
