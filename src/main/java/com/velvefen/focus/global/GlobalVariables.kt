/*
 * Process-wide holder of session state loaded at launch: distribution tag, token, version and
 * package names, plus config and user parsed from stored JSON when the stored string is non-empty.
 * init fills these values once during startup. logout clears token, user and config, while OEM,
 * version and package names stay set.
 */
package com.velvefen.focus.global

import android.text.TextUtils

import com.google.gson.Gson
import com.velvefen.focus.R
import com.velvefen.focus.application.VelvefenApplication
import com.velvefen.focus.model.Config
import com.velvefen.focus.model.User
import com.velvefen.focus.storage.SharedPreferenceUtil
import com.velvefen.focus.utils.CommonUtils

//储存全局的变量如config文件等
object GlobalVariables {
    //分发版本
    lateinit var OEM: String

    //登录token
    lateinit var token: String

    //个人信息
    var user: User? = null

    //config配置文件
    var config: Config? = null

    lateinit var versionName: String

    lateinit var packageName: String

    /**
     * Needs VelvefenApplication.instance set and SharedPreferenceUtil and CommonUtils initialised
     * first, since it reads through all three.
     */
    fun init() {
        OEM = VelvefenApplication.instance.getString(R.string.OEM)
        token = SharedPreferenceUtil.getString(SPConst.TOKEN)
        versionName = CommonUtils.getVerName()
        packageName = CommonUtils.getPackageName()


        //取出config
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getString(SPConst.CONFIG))) {
            config =Gson().fromJson(SharedPreferenceUtil.getString(SPConst.CONFIG), Config::class.java)
        }

        //取出用户信息
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getString(SPConst.USER))) {
            user = Gson().fromJson(SharedPreferenceUtil.getString(SPConst.USER), User::class.java)
        }
    }

    /**
     * 退出登录时，清空变量里的数据。
     * token变量设置为空串，用户信息和config变为空
     */
    fun logout() {
        // The token becomes an empty string rather than being left uninitialised, so later reads
        // of this lateinit property still succeed.
        token = ""
        user = null
        config = null
    }
}
