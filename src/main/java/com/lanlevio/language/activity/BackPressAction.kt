/*
 * Runs the activity's back-press handling when the showInter callback fires.
 */
package com.lanlevio.language.activity

import com.lanlevio.language.JavAction

class BackPressAction(private val activity: TranslatorActivity) : JavAction {
    override fun showInter() {
        activity.onBackPressed()
    }
}
