/*
 * Runs a QR scan and returns the decoded text to the calling activity. The camera opens in onStart
 * and closes in onStop, so scanning runs only while the screen is visible. The activity is the
 * scanner's delegate, and the first successful decode vibrates, sets the result and finishes.
 */
package com.velvefen.focus.ui.scan

import android.app.Activity
import android.content.Intent
import android.os.Vibrator

import cn.bingoogolapple.qrcode.core.QRCodeView

import com.gyf.immersionbar.ImmersionBar
import com.velvefen.focus.R
import com.velvefen.focus.base.BaseActivityNoP
import com.velvefen.focus.databinding.ScanActivityBinding

/**
 * 扫描二维码
 */
class ScanActivity : BaseActivityNoP<ScanActivityBinding>(), QRCodeView.Delegate {
    override fun getViewBinding(): ScanActivityBinding =
        ScanActivityBinding.inflate(layoutInflater)

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .navigationBarDarkIcon(true)
            .navigationBarColor(R.color.white)
            .titleBar(R.id.top_view)
            .init()

        binding.zBarView.apply {
            setDelegate(this@ScanActivity)
        }

    }

    override fun fetchData() {

    }

    override fun initVariables() {

    }

    override fun onStart() {
        super.onStart()
        binding.zBarView.startCamera()
        // Detection starts only after the camera has been opened.
        binding.zBarView.startSpotAndShowRect()
    }

    override fun onStop() {
        binding.zBarView.stopCamera()
        // The flashlight is turned off as well, so it is not left on after the screen stops.
        binding.zBarView.closeFlashlight()
        super.onStop()
    }

    override fun onDestroy() {
        binding.zBarView.onDestroy()
        super.onDestroy()
    }

    private fun vibrate() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
    }

    override fun onScanQRCodeSuccess(result: String?) {
        vibrate()

        val intent = Intent()
        // The caller reads the text under the key scanResult along with RESULT_OK, and result may
        // be null.
        intent.putExtra("scanResult", result)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onScanQRCodeOpenCameraError() {

    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {

    }
}
