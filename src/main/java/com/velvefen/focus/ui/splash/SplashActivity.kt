/*
 * Runs the startup screen: fetchData asks the presenter to check for a newer version, and the
 * presenter calls back here either to launch straight on or to show an upgrade dialog. Choosing
 * upgrade starts a download. Its progress reaches the horizontal dialog through the main-looper
 * handler, and it ends either in an install request for the file or in an offer to open the link
 * in a browser. The paths that do not install end in launch, which picks the main or login screen
 * by whether a token is set and then closes this one. initVariables must run before fetchData,
 * because both the presenter and the progress dialog are created there.
 */
package com.velvefen.focus.ui.splash

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.fragment.app.DialogFragment
import com.gyf.immersionbar.ImmersionBar
import com.velvefen.focus.R
import com.velvefen.focus.base.BaseActivity
import com.velvefen.focus.databinding.SplashActivityBinding
import com.velvefen.focus.global.GlobalVariables
import com.velvefen.focus.ui.dialog.SimpleDialog
import com.velvefen.focus.ui.login.LoginActivity
import com.velvefen.focus.ui.main.MainActivity
import com.yanzhenjie.permission.AndPermission
import java.io.File

class SplashActivity : BaseActivity<SplashActivityBinding, SplashPresenter>(),
    SplashView {

    private val UPDATE_PROGRESS: Int = 0x0001

    /**
     * Progress updates are posted here so that the dialog is changed on the main looper, whichever
     * thread calls updateDownloadProgress.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages with any other what value are ignored, and arg1 carries the progress on the
            // 0 to 100 scale set by max.
            if (msg.what == UPDATE_PROGRESS)
                progressDialog.progress = msg.arg1
        }
    }

    /**
     * Assigned in initVariables, and touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var progressDialog: ProgressDialog

    override fun getViewBinding(): SplashActivityBinding =
        SplashActivityBinding.inflate(layoutInflater)

    override fun initView() {

        ImmersionBar.with(this).statusBarDarkFont(true).transparentStatusBar()
            .navigationBarDarkIcon(true).navigationBarColor(R.color.white).titleBar(R.id.top_view)
            .init()

    }

    override fun initVariables() {
        presenter = SplashPresenter(this)
        // The dialog cannot be cancelled and ignores outside touches, so the user stays on the
        // download; only downloadFail and installApk dismiss it.
        progressDialog = ProgressDialog(this).apply {
            max = 100
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            setTitle("app升级下载")
            progress = -progress
            setCancelable(false)
            isIndeterminate = false
            setCanceledOnTouchOutside(false)
            setMessage("下载中，请稍后...")
        }
    }

    override fun fetchData() {
        presenter.checkUpdate()
    }

    override fun showUpgradeDialog(des: String) {
        val builder = SimpleDialog.Builder().setTitle("检测到新版本")
        // When the description contains the fixed unsupported-version sentence, the dialog cannot
        // be cancelled and its negative button quits the app. Otherwise, both the cancel button
        // and dismissing the dialog continue into the app.
        if (!TextUtils.isEmpty(des)
            && des.contains("您当前使用的版本过低，已停止维护，请更新到最新应用。")
        ) {
            builder.setCancelable(false).setNegativeButton(
                "退出应用",
                object : SimpleDialog.OnClickListener {
                    override fun onClick(fragment: DialogFragment) {
                        this@SplashActivity.finish()
                    }
                })
        } else {
            builder.setNegativeButton("取消", object : SimpleDialog.OnClickListener {
                override fun onClick(fragment: DialogFragment) {
                    launch()
                }
            }).setOnCancelListener(object : SimpleDialog.OnCancelListener {
                override fun onCancel(fragment: DialogFragment?) {
                    launch()
                }
            })
        }
        // Both branches share this upgrade button, which starts the download through the
        // presenter.
        builder.setPositiveButton("升级", object : SimpleDialog.OnClickListener {
            override fun onClick(fragment: DialogFragment) {
                presenter.downloadNewApk()
            }
        }).setMessage(des)
            .show(this)
    }

    override fun showDownloadDialog() {
        progressDialog.show()
    }

    override fun updateDownloadProgress(progress: Int) {
        // For example, updateDownloadProgress(40) enqueues what=UPDATE_PROGRESS with arg1=40, and
        // the handler later sets the bar to 40.
        val message = Message()
        message.what = UPDATE_PROGRESS
        message.arg1 = progress
        handler.sendMessage(message)
    }

    override fun downloadFail(latestApkUrl: String) {
        progressDialog.dismiss()
        // Confirming opens the presenter's latest APK URL through an ACTION_VIEW intent and then
        // continues into the app, while cancelling only continues.
        SimpleDialog.Builder().setTitle("应用下载失败")
            .setMessage("是否打开浏览器下载并更新APP？")
            .setPositiveButton("确认", object : SimpleDialog.OnClickListener {
                override fun onClick(fragment: DialogFragment) {
                    val uri: Uri = Uri.parse(presenter.getLatestApkUrl())
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                    launch()
                }
            }).setNegativeButton("取消", object : SimpleDialog.OnClickListener {
                override fun onClick(fragment: DialogFragment) {
                    launch()
                }
            })
            .show(this)
    }

    override fun installApk(file: File) {
        progressDialog.dismiss()
        // Hands the downloaded file to AndPermission's install flow; launch is not called here, so
        // this screen is not finished.
        AndPermission.with(this)
            .install()
            .file(file)
            .start()
    }

    override fun launch() {
        // A null or empty token sends the user to login and any other value goes to the main
        // screen; finish then removes the splash from the back stack.
        if (!TextUtils.isEmpty(GlobalVariables.token)) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
        }
        finish()
    }

}
