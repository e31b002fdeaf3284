/*
 * Shows the user's promotion code and a QR image fetched from the API, copies the code to the
 * clipboard, and saves the on-screen poster as a JPEG in the gallery. fetchData makes one request:
 * its subscriber shows the progress dialog on start, fills tvCode and ivQrCode on success, and
 * dismisses the dialog on finish. The save button draws llContent into a bitmap, writes it under
 * the external DCIM folder and sends a media-scan broadcast. The save flow shares the progress
 * dialog with the request: saveBitmap dismisses it on success, and the click handler dismisses it
 * on failure.
 */
package com.velvefen.focus.ui.promote

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.velvefen.focus.R
import com.velvefen.focus.base.BaseActivityNoP
import com.velvefen.focus.databinding.PromoteActivityBinding
import com.velvefen.focus.image.ImageLoader
import com.velvefen.focus.network.RetrofitWrap
import com.velvefen.focus.network.observers.ApiSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class PromoteActivity : BaseActivityNoP<PromoteActivityBinding>() {
    override fun getViewBinding(): PromoteActivityBinding {
        return PromoteActivityBinding.inflate(layoutInflater)
    }

    override fun initVariables() {
    }

    override fun initView() {
        binding.run {
            rlHead.tvTitle.text = "推广返佣"
            btnSave.setOnClickListener {
                showProgressDialog()
                // saveBitmap returns false on any failure, and only the success path dismisses the
                // dialog itself, so this branch must close it to keep the dialog from staying up.
                if (!saveBitmap(viewToBitmap(llContent), "POSTER.jpg")) {
                    dismissProgressDialog()
                    toast("保存失败！")
                }
            }
            tvCopy.setOnClickListener { copy() }
        }
    }

    override fun fetchData() {
        getPromotionCode()
    }

    private fun getPromotionCode () {
        RetrofitWrap.getApi().getPromotionCode()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiSubscriber<JSONObject>() {
                override fun onStart() {
                    showProgressDialog()
                }

                override fun onFinish() {
                    dismissProgressDialog()
                }

                override fun onSuccess(res: JSONObject) {
                    binding.run {
                        // Both fields are read by key from the response, and the URL is passed to
                        // ImageLoader with ic_loading and ivQrCode.
                        tvCode.text = res.getString("promotion_code")
                        ImageLoader.loadImageFromHttp(this@PromoteActivity, res.getString("redirect_url"), R.drawable.ic_loading, ivQrCode)
                    }
                }
            }).run {
                // The subscriber returned by subscribeWith is added to the composite inherited
                // from the base activity.
                composite.add(this)
            }
    }

    private fun copy () {
        val myClipboard: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The text is read from the view at tap time, so it is whatever tvCode shows, including
        // its layout text before the request succeeds.
        val myClip = ClipData.newPlainText("simple text", binding.tvCode.text.toString())
        myClipboard.setPrimaryClip(myClip)
        toast("复制成功！")
    }

    private fun viewToBitmap(v: View): Bitmap {
        // The bitmap takes the view's laid-out size at 4 bytes per pixel, so a 1080×1920 view
        // needs about 8.3 MB; createBitmap throws if either size is zero.
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        v.draw(canvas)
        return bitmap
    }

    private fun saveBitmap(bitmap: Bitmap, bitName: String?): Boolean {
        val brand = Build.BRAND
        // The brand picks the folder: two brand checks build the DCIM/Camera path, and any other
        // brand writes directly under DCIM, e.g. <external>/DCIM/POSTER.jpg.
        val fileName = if (brand == "xiaomi") { // 小米手机
            Environment.getExternalStorageDirectory().path + "/DCIM/Camera/" + bitName
        } else if (brand.equals("Huawei", ignoreCase = true)) { //华为手机
            Environment.getExternalStorageDirectory().path + "/DCIM/Camera/" + bitName
        } else { // 其他手机
            Environment.getExternalStorageDirectory().path + "/DCIM/" + bitName
        }
        Log.v("saveBitmap brand", "" + brand)
        val file = File(fileName)
        // Every save uses the same file name, so any earlier poster is removed before the new one
        // is written.
        if (file.exists()) {
            file.delete()
        }
        try {
            val out = FileOutputStream(file)
            // Quality 90 on the 0–100 JPEG scale. The toast and the dialog dismissal happen only
            // when compress returns true; otherwise the save has failed.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush()
                out.close()
                toast("保存成功！")
                dismissProgressDialog()
            } else {
                out.close()
                return false
            }
        } catch (e: FileNotFoundException) {
            Log.e("FileNotFoundException", "FileNotFoundException:" + e.message)
            e.printStackTrace()
            return false
        } catch (e: IOException) {
            Log.e("IOException", "IOException:" + e.message)
            e.printStackTrace()
            return false
        } catch (e: Exception) {
            Log.e("IOException", "IOException:" + e.message)
            e.printStackTrace()
            return false
        }
        // This is reached only when the JPEG was written. The scan broadcast lets the gallery
        // index the new file.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$fileName"))
        sendBroadcast(intent)
        return true
    }

}
