/*
 * Empties the input field, the shared output text and wordArray, and only then calls voiceInput on
 * the activity.
 */
package com.lanlevio.language.activity

import com.lanlevio.language.JavAction

class ClearInputAction(private val activity: TranslatorActivity) : JavAction {
    override fun showInter() {
        activity.binding!!.etInput.setText("")
        TranslatorActivity.et_output!!.text = ""
        activity.wordArray.clear()
        activity.voiceInput()
    }
}
