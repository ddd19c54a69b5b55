/*
 * Sets the shared MyApplication.selected_lang_pos to 1, then starts LanguageActivity from the
 * given TranslatorActivity, so that value is already set when the screen opens.
 */
package com.lanlevio.language.activity

import android.content.Intent
import com.lanlevio.language.JavAction
import com.lanlevio.language.share.MyApplication

class FirstLanguageInterAction(
    private val activity: TranslatorActivity
) : JavAction {
    override fun showInter() {
        MyApplication.selected_lang_pos = 1
        activity.startActivity(Intent(activity, LanguageActivity::class.java))
    }
}
