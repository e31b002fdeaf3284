package com.velvefen.focus.ui.promote

import android.content.ClipboardManager
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velvefen.focus.R
import com.velvefen.focus.TestSupport
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PromoteActivityTest {

    /**
     * J16 from the Flutter host's commission page (where the main screen's promote dialog leads), whose
     * jump_promotion_poster opens the poster: the head reads 推广返佣, the code and its QR image come from the
     * stand-in; 复制推广码 puts the code on the clipboard, 保存海报 writes the poster as a JPEG into DCIM, or
     * says that it failed.
     */
    @Test
    fun promotionPoster() {
        val token = TestSupport.login()
        TestSupport.dart(TestSupport.mine("underwritingCommissionPage").get(), "jump_promotion_poster")
        val poster = TestSupport.follow(PromoteActivity::class.java).get()
        fun text(id: Int) = poster.findViewById<TextView>(id).text.toString()
        val qr = poster.findViewById<ImageView>(R.id.iv_qr_code)

        val code = TestSupport.get("api/Popularize/getPromotionCode", token).getJSONObject("data").getString("promotion_code")
        TestSupport.idleUntil("the code and its QR image") {
            text(R.id.tv_code).isNotEmpty() && (qr.drawable as BitmapDrawable).bitmap.width > 48 // ic_loading is 48 px
        }
        assertEquals(listOf("推广返佣", code), listOf(text(R.id.tv_title), text(R.id.tv_code)))

        poster.findViewById<View>(R.id.tv_copy).performClick()
        TestSupport.toast("复制成功！")
        assertEquals(code, poster.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)

        val dcim = File(Environment.getExternalStorageDirectory(), "DCIM")
        dcim.deleteRecursively() // no DCIM to write into: the save fails
        poster.findViewById<View>(R.id.btn_save).performClick()
        TestSupport.toast("保存失败！")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        dcim.mkdirs() // as on a phone
        poster.findViewById<View>(R.id.btn_save).performClick()
        TestSupport.toast("保存成功！")
        assertEquals(listOf(0xFF, 0xD8), File(dcim, "POSTER.jpg").readBytes().take(2).map { it.toInt() and 0xFF })
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        poster.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(poster.isFinishing)
    }
}
