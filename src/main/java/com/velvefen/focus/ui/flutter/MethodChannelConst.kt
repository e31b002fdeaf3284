/*
 * Groups the string names for channels and the calls made over them. Because each is a const val,
 * its value is inlined at every use site, so a changed value takes effect only after the dependent
 * code is recompiled.
 */
package com.velvefen.focus.ui.flutter

object MethodChannelConst {
    /**
     * This and MODULE_CHANNEL_NAME are distinct names: the second adds a "_module" suffix, so the
     * two must not be swapped.
     */
    const val CHANNEL_NAME = "channel_polymerize_app"
    const val WEB_URL = "web_url"
    const val MODULE_CHANNEL_NAME = "channel_polymerize_app_module"
    const val GET_INIT_PARAMS = "get_init_params"
    const val SELECT_ADDRESS = "select_address"
    const val RETURN_ADDRESS = "invoke_method_select_address"
    const val INVOKE_SCAN_RESULT = "invoke_scan_result"
    const val RE_LOGIN = "re_login"
    const val LOGOUT = "logout"
    const val PAY = "pay"
    const val PAY_BACK = "pay_back"
    const val CHECKOUT_JPUSH_SET = "checkout_jpush_set"
    /** 关闭Flutter上层页面 */
    const val FINISH_FLUTTER = "dismiss_methon"
    /** 获取模块初始化 */
    const val GET_INIT_MODULE = "get_init_module"
    /** 文件上传入口 */
    const val UPLOAD_IMG = "upload_img"
    /** 文件上传返回 */
    const val UPLOAD_IMG_BACK = "upload_img_back"
    /** 订单查询入口 */
    const val ORDER_INQUIRE = "order_inquire"
    /** 跳入扫码界面 */
    const val JUMP_SCAN_QR_CODE = "jump_scan_qr_code"
    /** 跳入推广海报界面 */
    const val JUMP_TO_PROMOTE = "jump_promotion_poster"
}
