package com.velvefen.focus.ui.flutter

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.king.zxing.CameraScan
import com.king.zxing.CaptureActivity
import com.velvefen.focus.R
import com.velvefen.focus.TestSupport
import com.velvefen.focus.global.GlobalVariables
import com.velvefen.focus.ui.login.LoginActivity
import com.velvefen.focus.ui.selectAddress.SelectAddressActivity
import com.velvefen.focus.views.LoadingDialog
import cn.finalteam.galleryfinal.PhotoPickActivity
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MyFlutterActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var host: MyFlutterActivity

    /** Logs in and opens 我的, the Flutter host with module userCenterPage. */
    private fun openHost(): ActivityController<MyFlutterActivity> {
        TestSupport.login()
        return TestSupport.mine().also { host = it.get() }
    }

    private fun call(method: String, args: Any? = null, channel: String = "channel_polymerize_app") = TestSupport.dart(host, method, args, channel)
    private fun sent() = host.flutterEngine.dartExecutor.binaryMessenger.invoked.map { "${it.method} ${it.arguments}" }
    private fun started() = shadowOf(app).nextStartedActivity
    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * J15: init calls, a call the host does not know, the address and scan results, dismiss. The calls
     * that only open a screen are taken by that screen's test (push settings, poster, inquiry, web page).
     */
    @Test
    fun channelCalls() {
        openHost()
        assertEquals("{module=userCenterPage}", call("get_init_module", channel = "channel_polymerize_app_module"))
        assertEquals("{token=Bearer ${GlobalVariables.token}, page=}", call("get_init_params"))
        assertEquals("notImplemented", call("open_wallet"))
        assertEquals("notImplemented", call("get_init_params", channel = "channel_polymerize_app_module"))
        assertNull(started())

        // The address picked on the address screen goes back by name, or by address when it has no name;
        // a cancelled pick sends nothing.
        for ((name, cancel) in listOf("望京SOHO" to false, "" to false, "x" to true)) {
            call("select_address")
            val pick = shadowOf(host).nextStartedActivityForResult
            assertEquals(SelectAddressActivity::class.java.name, pick.intent.component!!.className)
            shadowOf(host).receiveResult(pick.intent, if (cancel) Activity.RESULT_CANCELED else Activity.RESULT_OK,
                Intent().putExtra("name", name).putExtra("address", "望京街10号").putExtra("tag", "116.48,39.99"))
        }
        call("jump_scan_qr_code")
        val scan = shadowOf(host).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, scan.intent.component!!.className)
        shadowOf(host).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(CameraScan.SCAN_RESULT, "VF1002"))
        assertEquals(listOf("invoke_method_select_address {address=望京SOHO, tag=116.48,39.99}",
            "invoke_method_select_address {address=望京街10号, tag=116.48,39.99}", "invoke_scan_result VF1002"), sent())

        call("dismiss_methon")
        assertTrue(host.isFinishing)
    }

    /** J15: logout asks first (取消 keeps the login), re_login does not; both clear it and open login in a new task. */
    @Test
    fun logoutAndReLogin() {
        openHost()
        val prefs = app.getSharedPreferences("velvefen", 0)
        fun loggedOutToLogin() {
            assertNull(prefs.getString("token", null))
            assertEquals("", GlobalVariables.token)
            val login = TestSupport.started(LoginActivity::class.java)
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
        }
        call("logout")
        var dialog = ShadowDialog.getLatestDialog()
        assertEquals(listOf("提示", "是否确认退出登录？", "取消", "确认"),
            listOf(R.id.tv_title, R.id.tv_message, R.id.tv_negative, R.id.tv_positive).map { dialog.text(it) })
        dialog.findViewById<View>(R.id.tv_negative).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertTrue(prefs.getString("token", "")!!.isNotEmpty())
        assertNull(started())
        call("logout")
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.tv_positive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        loggedOutToLogin()

        TestSupport.login()
        call("re_login")
        loggedOutToLogin()
    }

    /**
     * J15 upload_img: the sheet's 取消 closes it; 相册 and 拍照 (the user has allowed storage and camera) take a
     * PNG through the system picker or camera, Tiny makes a JPEG of it, the upload's URL goes back with the
     * loading dialog around it; a cancelled camera sends nothing, a failed compression tells so.
     */
    @Test
    fun uploadImage() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        openHost()
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        fun sheet(button: Int) {
            call("upload_img")
            val sheet = ShadowDialog.getLatestDialog()
            assertEquals(listOf("拍照", "相册", "取消"), listOf(R.id.tv_take_photo, R.id.tv_album, R.id.tv_cancel).map { sheet.text(it) })
            sheet.findViewById<View>(button).performClick()
            assertFalse(sheet.isShowing)
        }
        /** GalleryFinal's screen starts the system camera or picker; [answer] plays it. */
        fun system(answer: (Intent) -> Pair<Int, Intent?>) {
            var start: Intent? = null // after the permission check, passing the last system screen's start
            TestSupport.idleUntil("GalleryFinal's screen") { start = started(); start?.component?.className == PhotoPickActivity::class.java.name }
            val picker = Robolectric.buildActivity(PhotoPickActivity::class.java, start).setup().get()
            val req = shadowOf(picker).nextStartedActivityForResult.intent
            val (code, data) = answer(req)
            shadowOf(picker).receiveResult(req, code, data)
        }
        sheet(R.id.tv_cancel)
        assertNull(started())

        sheet(R.id.tv_album)
        val picked = Uri.parse("content://media/picker/0/photo/7")
        shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream(png))
        system { req -> assertEquals(Intent.ACTION_GET_CONTENT, req.action); Activity.RESULT_OK to Intent().setData(picked) }
        TestSupport.idleUntil("the album upload") { sent().size == 1 }

        sheet(R.id.tv_take_photo)
        system { req ->
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, req.action)
            shadowOf(app.contentResolver).registerInputStream(req.getParcelableExtra(MediaStore.EXTRA_OUTPUT), ByteArrayInputStream(png))
            Activity.RESULT_OK to null
        }
        TestSupport.idleUntil("the camera upload") { sent().size == 2 }
        sheet(R.id.tv_take_photo)
        system { Activity.RESULT_CANCELED to null }
        sheet(R.id.tv_album) // a picked file that is gone by the time Tiny reads it
        system { Activity.RESULT_OK to Intent().setData(Uri.fromFile(File(app.cacheDir, "gone.png"))) }
        TestSupport.toast("上传失败，请稍后重试…")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(2, sent().size)
        for (s in sent()) assertTrue(s, Regex("upload_img_back ${TestSupport.SERVER}img/upload/\\w+\\.jpg").matches(s))
        val loading = ShadowDialog.getShownDialogs().filterIsInstance<LoadingDialog>()
        assertEquals(2, loading.size) // shown once per upload
        assertFalse(loading[0].isShowing)
    }

    /**
     * J15 pay: the URL loads in the hidden WebView; back from the payment app, pay_back goes 2 s later, once.
     * The WebView hands weixin:// to WeChat, reloads wx.tenpay.com pages with the Referer and redirect_url,
     * swallows other schemes and loads http pages itself.
     */
    @Test
    fun pay() {
        val ctl = openHost()
        val web = shadowOf(host.webView)
        call("pay", TestSupport.SERVER + "pay?order=1")
        assertEquals(TestSupport.SERVER + "pay?order=1", web.lastLoadedUrl)
        val client = web.webViewClient
        assertTrue(client.shouldOverrideUrlLoading(host.webView, "weixin://wap/pay?prepayid=7"))
        assertEquals(Uri.parse("weixin://wap/pay?prepayid=7"), started().data)
        ctl.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999))
        assertEquals(listOf<String>(), sent())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(listOf("pay_back null"), sent())
        ctl.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, sent().size)

        val wx = "https://wx.tenpay.com/cgi-bin/pay?prepay_id=7"
        assertTrue(client.shouldOverrideUrlLoading(host.webView, wx))
        assertEquals(wx + "&redirect_url=" + host.getString(R.string.wx_pay_url), web.lastLoadedUrl)
        assertEquals(host.getString(R.string.wx_pay_url), web.lastAdditionalHttpHeaders["Referer"])
        assertTrue(client.shouldOverrideUrlLoading(host.webView, "alipays://platformapi/startapp"))
        assertFalse(client.shouldOverrideUrlLoading(host.webView, TestSupport.SERVER + "paid"))
    }
}
