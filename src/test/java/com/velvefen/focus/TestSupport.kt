package com.velvefen.focus

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvefen.focus.global.GlobalVariables
import com.velvefen.focus.ui.flutter.MyFlutterActivity
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * What the tests share: the backend stand-in (started before `mvn test`, README) and the main looper,
 * on which its answers arrive.
 */
object TestSupport {
    const val SERVER = "http://127.0.0.1:18089/"

    /** Runs the main looper until [done] holds; fails after [timeoutMs]. */
    fun idleUntil(what: String, timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Logs in at the stand-in and saves the token; returns the token. */
    fun login(tel: String = "13800138000", password: String = "123456"): String {
        return saveToken(post("api/auth/login", "tel" to tel, "password" to password).getJSONObject("data").getString("token"))
    }

    /** Saves [token] as LoginPresenter does; returns it. */
    fun saveToken(token: String): String {
        RuntimeEnvironment.getApplication().getSharedPreferences("velvefen", 0).edit().putString("token", token).commit()
        GlobalVariables.token = token
        return token
    }

    /** A form POST to the stand-in, answered in its envelope. */
    fun post(path: String, vararg fields: Pair<String, String>, token: String? = null): JSONObject {
        val c = URL(SERVER + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        c.outputStream.write(fields.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }.toByteArray())
        return JSONObject(c.inputStream.reader().readText())
    }

    /** A GET from the stand-in, answered in its envelope. */
    fun get(path: String, token: String? = null): JSONObject {
        val c = URL(SERVER + path).openConnection()
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        return JSONObject(c.getInputStream().reader().readText())
    }

    /** The stand-in's platform agreement of [category] ("1" user, "2" privacy). */
    fun agreement(category: String): JSONObject = get("team/v1/protocol/getPlatformProtocol").getJSONArray("data")
        .let { a -> (0 until a.length()).map { a.getJSONObject(it) }.first { it.getString("category") == category } }

    /** Registers a new account at the stand-in with the captcha and SMS steps of sign-up; returns its phone. */
    fun newAccount(password: String): String {
        val tel = "17" + (100000000 + kotlin.random.Random.nextInt(900000000))
        val vid = get("api/verify/getImageVerify").getJSONObject("data").getString("vid")
        post("api/Verify/sendMessage", "vid" to vid, "mess_type" to "1", "image_code" to loggedCode("CAPTCHA vid=$vid "), "tel" to tel)
        val answer = post("api/auth/register", "tel" to tel, "password" to password, "code" to loggedCode("SMS tel=$tel "), "promotion_code" to "")
        check(answer.getInt("code") == 200) { "register: $answer" }
        return tel
    }

    /** The code the stand-in's log gave on its last line starting with [prefix] ("SMS tel=…", "CAPTCHA vid=…"). */
    fun loggedCode(prefix: String): String =
        File("target/server.log").readLines().last { it.contains(prefix) }.substringAfterLast("code=").trim()

    /** Taps the link (a ClickableSpan) over [link] in [view]'s text. */
    fun tapLink(view: TextView, link: String) {
        val text = view.text as Spanned
        val at = text.toString().lastIndexOf(link)
        text.getSpans(at, at + link.length, ClickableSpan::class.java).single().onClick(view)
    }

    /** The intent of the activity the app started last, which must be a [type]. */
    fun started(type: Class<*>): Intent {
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: throw AssertionError("no activity was started")
        if (intent.component?.className != type.name) throw AssertionError("started ${intent.component}, not ${type.name}")
        return intent
    }

    /** The activity the app started last, created and resumed as the system would. */
    fun <A : Activity> follow(type: Class<A>): ActivityController<A> = Robolectric.buildActivity(type, started(type)).setup()

    /** Runs the main looper until the latest toast reads [text], then forgets the toasts, so that the next wait needs a new one. */
    fun toast(text: String) {
        idleUntil("the toast $text") { ShadowToast.getTextOfLatestToast() == text }
        ShadowToast.reset()
    }

    /** 我的: the Flutter host as the main screen's buttons open it (MainActivityTest), at [page] when given; created and resumed. */
    fun mine(page: String? = null): ActivityController<MyFlutterActivity> = Robolectric.buildActivity(MyFlutterActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MyFlutterActivity::class.java).putExtra("module", "userCenterPage").putExtra("page", page)).setup()

    /** The texts of the views shown under [v], top to bottom, the empty ones left out. */
    fun texts(v: View): List<String> = when {
        !v.isShown -> listOf()
        v is TextView -> listOfNotNull(v.text.toString().ifEmpty { null })
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> listOf()
    }

    /** Delivers a call from the Dart side to the Flutter host's [channel]; returns the reply as text, "none" when it gave none. */
    fun dart(host: FlutterFragmentActivity, method: String, args: Any? = null, channel: String = "channel_polymerize_app"): String {
        var reply = "none"
        host.flutterEngine.dartExecutor.binaryMessenger.send(channel, MethodCall(method, args), object : MethodChannel.Result {
            override fun success(result: Any?) { reply = "$result" }
            override fun error(code: String?, message: String?, details: Any?) { reply = "error $message" }
            override fun notImplemented() { reply = "notImplemented" }
        })
        shadowOf(Looper.getMainLooper()).idle()
        return reply
    }
}
