/*
 * Keys under which session, dialog-flag and search-history values are stored in preferences.
 */
package com.velvefen.focus.global

object SPConst {
    const val TOKEN = "token"

    const val USER = "user"

    const val CONFIG = "config"

    const val PROMOTE_DIALOG = "promote_dialog"

    const val SEARCH_HIS = "search_his"

    const val SHOW_AGREEMENT_DIALOG= "show_agreement_dialog"
}
