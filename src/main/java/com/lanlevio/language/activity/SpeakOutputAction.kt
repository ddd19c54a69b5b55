package com.lanlevio.language.activity

import com.lanlevio.language.JavAction

class SpeakOutputAction(private val activity: TranslatorActivity) : JavAction {
    override fun showInter() {
        // pickSecondLang runs before speaking, and its result is ignored here.
        activity.translator!!.pickSecondLang()
        activity.translator!!.speak(TranslatorActivity.et_output!!.text.toString())
    }

}
