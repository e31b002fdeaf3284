/*
 * Keeps the push service's tags in step with the signed-in user. setTags fetches the user profile
 * and caches it in GlobalVariables and, as JSON, in shared preferences. It then passes the user's
 * topics as tags to TagAliasOperatorHelper. cleanTags and logout send a tag request with no tags
 * instead. Both paths build a TagAliasBean with isAliasAction false and pass the same sequence
 * number 100.
 */
package com.velvefen.focus.push

import com.velvefen.focus.application.VelvefenApplication
import com.velvefen.focus.global.GlobalVariables
import com.velvefen.focus.model.User
import com.velvefen.focus.network.RetrofitWrap
import com.velvefen.focus.network.observers.ApiSubscriber
import com.velvefen.focus.push.jpush.TagAliasOperatorHelper
import com.velvefen.focus.storage.SharedPreferenceUtil
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object PushHelper {
    fun setTags() {
        RetrofitWrap.getApi().getInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<User>() {
                    override fun onSuccess(res: User) {
                        GlobalVariables.user = res
                        SharedPreferenceUtil.putString("user", Gson().toJson(res))
                        // Copying topics into a HashSet collapses duplicate topics into one tag.
                        val set = HashSet(res.topics)
                        val bean = TagAliasOperatorHelper.TagAliasBean()
                        bean.action = 2
                        bean.tags = set
                        bean.isAliasAction = false
                        TagAliasOperatorHelper.getInstance().handleAction(VelvefenApplication.instance, 100, bean)
                    }
                })
    }

    fun cleanTags() {
        val bean = TagAliasOperatorHelper.TagAliasBean()
        bean.action = 4
        bean.isAliasAction = false
        TagAliasOperatorHelper.getInstance().handleAction(VelvefenApplication.instance, 100, bean)
    }

    /**
     * Any exception from cleanTags is swallowed, so a failure to clear tags never interrupts the
     * caller's logout.
     */
    fun logout() {
        try {
            cleanTags()
        } catch (ignore: Exception) {

        }
    }
}
