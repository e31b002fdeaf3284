/*
 * Hosts a Flutter screen and connects it to native Android features through two method channels
 * that are registered when the engine is configured. The module channel only answers the initial
 * module query, while Dart calls on the main channel open native screens, log the user out, show
 * an image source sheet, or load a payment URL into a WebView that is never attached to a layout
 * here. Results travel back to Dart as calls on the same main channel: uploaded image paths, the
 * chosen address, scan results and the delayed pay_back signal. The goToPay flag links the PAY
 * handler to onResume so that returning from a payment triggers pay_back once. onCreate builds the
 * WebView before Dart can request PAY, and channel must exist before any uploader callback or
 * activity result uses it.
 */
package com.velvefen.focus.ui.flutter

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvefen.focus.R
import com.velvefen.focus.global.GlobalVariables
import com.velvefen.focus.image.imageUploader.IImageUploader
import com.velvefen.focus.image.imageUploader.ImageUploader
import com.velvefen.focus.push.PushHelper
import com.velvefen.focus.storage.SharedPreferenceUtil
import com.velvefen.focus.ui.dialog.SimpleDialog
import com.velvefen.focus.ui.login.LoginActivity
import com.velvefen.focus.ui.orderInquire.OrderInquireActivity
import com.velvefen.focus.ui.promote.PromoteActivity
import com.velvefen.focus.ui.pushSetting.PushSettingActivity
import com.velvefen.focus.ui.selectAddress.SelectAddressActivity
import com.velvefen.focus.ui.webPage.WebPageActivity
import com.velvefen.focus.utils.LogUtil
import com.velvefen.focus.utils.ToastUtils
import com.velvefen.focus.views.LoadingDialog
import com.king.zxing.CameraScan
import com.king.zxing.CaptureActivity

import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class MyFlutterActivity : FlutterFragmentActivity() {
    /**
     * Main channel, assigned in configureFlutterEngine and later used by the uploader callbacks,
     * onActivityResult and onResume to push data to Dart.
     */
    private lateinit var channel: MethodChannel
    private lateinit var moduleChannel: MethodChannel
    /**
     * Set by the PAY call and cleared by the first onResume after it, so pay_back is sent once per
     * payment attempt.
     */
    var goToPay: Boolean = false
    /**
     * Payment-only browser created in onCreate, used only for loadUrl here and destroyed in
     * onDestroy.
     */
    lateinit var webView: WebView
    /**
     * Request codes that onActivityResult uses to tell address results from scan results.
     */
    val SELECT_ADDRESS = 1001
    val SCAN_QR_CODE = 1002
    /**
     * Created lazily on first use and reused afterwards, so repeated uploads share one dialog.
     */
    private var loadingDialog: ProgressDialog? = null
    /**
     * Main-looper handler used only to delay pay_back, which lets onDestroy cancel it by clearing
     * all its messages.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Built on the first uploadImage call; later calls only show it again.
     */
    private var uploadImageDialog: BottomSheetDialog? = null
    private val imageUploader = ImageUploader()
    /**
     * Outside touches cannot dismiss the dialog, so it stays up until onFinish calls
     * dismissProgressDialog.
     */
    private fun showProgressDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this, R.style.loading_dialog)
            loadingDialog?.setCanceledOnTouchOutside(false)
        }
        loadingDialog?.show()
    }

    private fun dismissProgressDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * The uploader reports through these callbacks: onStart shows the progress dialog, onFinish
     * hides it, and onSuccess forwards the path to Dart as an upload-back call.
     */
    private val iImageUploader = object : IImageUploader {
        override fun onStart() {
            showProgressDialog()
        }

        override fun onSuccess(path: String?) {
            channel.invokeMethod(MethodChannelConst.UPLOAD_IMG_BACK, path)
        }

        override fun onFail(message: String?) {
            ToastUtils.toast(message!!)
        }

        override fun onFinish() {
            dismissProgressDialog()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the engine can deliver a PAY call, so the lateinit webView is ready when
        // loadUrl needs it.
        initWebView()
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        channel =
            MethodChannel(flutterEngine.dartExecutor.binaryMessenger, MethodChannelConst.CHANNEL_NAME)
        moduleChannel = MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            MethodChannelConst.MODULE_CHANNEL_NAME
        )
        // Methods not listed answer notImplemented, so the Dart caller's future completes.
        moduleChannel.setMethodCallHandler { methodCall, result ->
            when (methodCall.method) {
                // Replies with a map holding the "module" intent extra that launched this
                // activity.
                MethodChannelConst.GET_INIT_MODULE -> {
                    val data = mutableMapOf<String, Any>()
                    val module = intent.getStringExtra("module")
                    data["module"] = module
                    result.success(data)
                }
                else -> result.notImplemented()
            }
        }
        channel.setMethodCallHandler { methodCall, result ->
            when (methodCall.method) {
                MethodChannelConst.GET_INIT_PARAMS -> {
                    val data = mutableMapOf<String, Any>()
                    // The stored token gets a Bearer prefix, so a token "abc" reaches Dart as
                    // "Bearer abc".
                    data["token"] = "Bearer ${GlobalVariables.token}"
                    // A missing or empty page extra becomes an empty string, so the map always
                    // contains a page entry.
                    val page =
                        if (TextUtils.isEmpty(intent.getStringExtra("page"))) ""
                        else intent.getStringExtra("page")
                    data["page"] = page
                    result.success(data)
                }
                MethodChannelConst.FINISH_FLUTTER -> {
                    finish()
                }
                // Clears stored preferences, global session state and push registration, then
                // starts login with NEW_TASK and CLEAR_TASK so every existing activity, this one
                // included, leaves the back stack.
                MethodChannelConst.RE_LOGIN -> {
                    SharedPreferenceUtil.logout()
                    GlobalVariables.logout()
                    PushHelper.logout()
                    val intent = Intent(this, LoginActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                }

                MethodChannelConst.CHECKOUT_JPUSH_SET -> {
                    startActivity(
                        Intent(
                            this,
                            PushSettingActivity::class.java
                        )
                    )
                }

                MethodChannelConst.UPLOAD_IMG -> {
                    uploadImage()
                }
                // The argument is cast to String as the payment URL. The flag makes the next
                // onResume, after any app launched from the page returns, schedule pay_back.
                MethodChannelConst.PAY -> {
                    LogUtil.d("H5_PAY", methodCall.arguments as String)
                    goToPay = true
                    webView.loadUrl(methodCall.arguments as String)
                }
                MethodChannelConst.JUMP_SCAN_QR_CODE -> {
                    // The scan result comes back in onActivityResult under SCAN_QR_CODE.
                    startActivityForResult(Intent(this, CaptureActivity::class.java), SCAN_QR_CODE)
                }
                MethodChannelConst.JUMP_TO_PROMOTE -> {
                    startActivity(Intent(this, PromoteActivity::class.java))
                }
                MethodChannelConst.WEB_URL -> {
                    // The argument string is passed on as the "url" extra of the web page screen.
                    LogUtil.d("WEB_URL", methodCall.arguments as String)
                    startActivity(
                        Intent(this, WebPageActivity::class.java)
                            .putExtra("url", methodCall.arguments as String)
                    )
                }
                MethodChannelConst.ORDER_INQUIRE -> {
                    startActivity(
                        Intent(this, OrderInquireActivity::class.java)
                    )
                }
                MethodChannelConst.SELECT_ADDRESS -> {
                    // The unqualified SELECT_ADDRESS here is this class's request code, not the
                    // MethodChannelConst method name matched above.
                    startActivityForResult(
                        Intent(this, SelectAddressActivity::class.java),
                        SELECT_ADDRESS
                    )
                }
                MethodChannelConst.LOGOUT -> {
                    // Confirmation dialog. The negative button only dismisses it; the positive
                    // button runs the same logout and login restart as RE_LOGIN.
                    val builder = SimpleDialog.Builder()
                    builder.setTitle("提示")
                    builder.setMessage("是否确认退出登录？")
                    builder.setNegativeButton(
                        "取消",
                        object : SimpleDialog.OnClickListener {
                            override fun onClick(fragment: DialogFragment?) {
                                fragment?.dismiss()
                            }
                        })
                    builder.setPositiveButton(
                        "确认",
                        object : SimpleDialog.OnClickListener {
                            override fun onClick(fragment: DialogFragment?) {
                                fragment?.dismiss()
                                SharedPreferenceUtil.logout()
                                GlobalVariables.logout()
                                PushHelper.logout()
                                // The qualified this is needed because a plain this inside the
                                // listener object refers to the listener, not the activity.
                                val intent = Intent(this@MyFlutterActivity, LoginActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                startActivity(intent)
                            }
                        })
                    builder.show(this)
                }
                else -> result.notImplemented()
            }
        }
    }

    /**
     * Each sheet option starts its upload and then dismisses the sheet; progress and results
     * arrive later through iImageUploader.
     */
    fun uploadImage() {
        if (uploadImageDialog == null) {
            uploadImageDialog = BottomSheetDialog(this,R.style.BottomSheetDialog)
            uploadImageDialog?.setCanceledOnTouchOutside(true)
            val dialogView = layoutInflater.inflate(R.layout.upload_image_dialog,null )
            val takePhoto = dialogView.findViewById<TextView>(R.id.tv_take_photo)
            val album = dialogView.findViewById<TextView>(R.id.tv_album)
            val cancel = dialogView.findViewById<TextView>(R.id.tv_cancel)
            // Cancel dismisses only while the sheet is showing, so a second tap does nothing.
            cancel.setOnClickListener(View.OnClickListener { if(uploadImageDialog != null && uploadImageDialog!!.isShowing){uploadImageDialog!!.dismiss() }})
            takePhoto.setOnClickListener(View.OnClickListener { takePhoto();uploadImageDialog!!.dismiss() })
            album.setOnClickListener(View.OnClickListener { album();uploadImageDialog!!.dismiss() })
            uploadImageDialog!!.setContentView(dialogView)
        }
        uploadImageDialog!!.show()
    }
    private fun takePhoto(){
        imageUploader.uploadImageFromCamera(this,iImageUploader)
    }

    private fun album(){
        imageUploader.uploadImageFromAlbum(this,1,iImageUploader)
    }

    /**
     * Only RESULT_OK is handled, so cancelled address picks or scans send nothing to Dart.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                SELECT_ADDRESS -> {
                    val rec_name = data?.getStringExtra("name").toString()
                    val address = data?.getStringExtra("address").toString()
                    val addressTag = data?.getStringExtra("tag").toString()
                    val dataMap = mutableMapOf<String, String>()
                    // The display name wins when non-empty; for example, name "" with address "12
                    // Main St" sends "12 Main St", while name "Home" sends "Home".
                    dataMap.put(
                        "address",
                        if (!TextUtils.isEmpty(rec_name)) rec_name else address
                    )
                    dataMap.put("tag", addressTag)
                    channel.invokeMethod(MethodChannelConst.RETURN_ADDRESS, dataMap)
                }
                SCAN_QR_CODE -> {
                    // Whatever CameraScan parses from the returned intent is forwarded to Dart
                    // unchanged.
                    val scanResult = CameraScan.parseScanResult(data)
                    channel.invokeMethod(MethodChannelConst.INVOKE_SCAN_RESULT, scanResult)
                }
            }
        }
    }

    private fun initWebView() {
        webView = WebView(this)
        val webSettings = webView.getSettings()

        // JavaScript, automatic windows and DOM storage are enabled for the payment pages; zoom
        // works by gesture with the on-screen controls hidden.
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setJavaScriptEnabled(true)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.setDomStorageEnabled(true)
        webSettings.setAllowContentAccess(true)
        webSettings.setSupportZoom(true)
        webSettings.setBuiltInZoomControls(true)
        webSettings.setDisplayZoomControls(false)
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets HTTPS pages load HTTP subresources; the check is needed because
            // setMixedContentMode only exists from Lollipop on.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
        }

        webView.setWebViewClient(MyWebViewClient())
    }

    override fun onResume() {
        super.onResume()
        // pay_back is posted 2000 ms after resuming, and the flag is reset at once so later
        // resumes do not post it again.
        if (goToPay) {
            mHandler.postDelayed(object : Runnable {
                override fun run() {
                    channel.invokeMethod(MethodChannelConst.PAY_BACK, null)
                }
            }, 2000)
            goToPay = false
        }
    }

    override fun onDestroy() {
        // The uploader, a pending pay_back and the payment WebView are released before the
        // activity's own teardown.
        imageUploader.destroy()
        mHandler.removeCallbacksAndMessages(null)
        webView.destroy()
        super.onDestroy()
    }

    /**
     * Declared inner so it can call the activity's startActivity and getString.
     */
    inner class MyWebViewClient : WebViewClient() {
        /**
         * Checks run in order: the custom app scheme goes to an external app, other non-http
         * schemes are swallowed, the payment host is reloaded with extra headers, and anything
         * else loads normally because false is returned.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            LogUtil.d("PayUrl", url)
            if (url.startsWith("weixin://")) {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)
                try {
                    // If no installed app can open the URL, startActivity throws; the catch shows
                    // a toast and returns false so the WebView handles the URL itself.
                    startActivity(intent)
                    return true
                } catch (e: Exception) {
                    ToastUtils.toast("该手机没有安装微信")
                    return false
                }
            }
            // The "http" prefix also matches https, so only non-web schemes are blocked here, and
            // returning true stops the WebView from loading them.
            if (!url.startsWith("http")) {
                return true
            }
            if (url.contains("wx.tenpay.com")) {
                // 带上Referer头并追加redirect_url后重新加载微信支付页
                val refer: String = getString(R.string.wx_pay_url)
                val extraHeaders: MutableMap<String, String> = LinkedHashMap()
                extraHeaders["Referer"] = refer
                // For example, a URL ending "?id=1" is loaded as "?id=1&redirect_url=" plus the
                // referer string. Returning true stops the WebView from also loading the
                // unmodified URL.
                view?.loadUrl(url + "&redirect_url=" + refer, extraHeaders)
                return true
            }
            return false
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // Every certificate error cancels the load instead of proceeding, so pages with
            // invalid certificates do not open.
            handler?.cancel()
        }
    }
}
