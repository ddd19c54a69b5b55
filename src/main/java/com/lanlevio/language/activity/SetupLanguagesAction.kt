/*
 * Swaps the source and target languages: it exchanges the two codes saved in FastSave, swaps the
 * input and output texts, relabels both sides from the resource arrays and turns the swap icon by
 * half a turn. Labels and speech languages come from index matches in langCodeList, so langList
 * and langCodeList must line up by index.
 */
package com.lanlevio.language.activity

import android.view.View
import android.view.animation.RotateAnimation

import com.lanlevio.language.R
import com.lanlevio.language.JavAction
import com.lanlevio.language.share.MyApplication
import com.appizona.yehiahd.fastsave.FastSave

import java.util.Locale

class SetupLanguagesAction(private val activity: TranslatorActivity) : JavAction {
    override fun showInter() {
        val defaultSpeechLang = Locale.getDefault().language
        val updatedFirstLang = FastSave.getInstance().getString(MyApplication.FIRST_LANG_CODE, defaultSpeechLang)
        val updatedSecondLang = FastSave.getInstance().getString(MyApplication.SEC_LANG_CODE, "en")

        // This is set before the loop, so it keeps the old first code if the new second code has
        // no match in langCodeList.
        activity.speechLang2 = updatedFirstLang
        activity.langList = activity.resources.getStringArray(R.array.language_name)
        activity.langCodeList = activity.resources.getStringArray(R.array.language_code)

        // Writing each key with the other's old value swaps them, so the reads below give the old
        // pair reversed; for example, first fr and second en become first en and second fr.
        FastSave.getInstance().saveString(MyApplication.FIRST_LANG_CODE, updatedSecondLang)
        FastSave.getInstance().saveString(MyApplication.SEC_LANG_CODE, updatedFirstLang)

        val firstLang = FastSave.getInstance().getString(MyApplication.FIRST_LANG_CODE, defaultSpeechLang)
        val secondLang = FastSave.getInstance().getString(MyApplication.SEC_LANG_CODE, "en")

        val outputText = activity.binding!!.etOutput.text.toString()
        val inputText = activity.binding!!.etInput.text.toString()

        activity.binding!!.etInput.setText(outputText)
        activity.binding!!.etOutput.setText(inputText)
        // Both second-language labels are blanked first, so they stay empty if secondLang has no
        // match in the loop.
        activity.binding!!.txtSecondLang.setText("")
        activity.binding!!.slang.setText("")

        // Both codes are checked at every index, so if a code appears more than once, the last
        // matching index wins.
        for (i in 0..<activity.langCodeList.size) {

            if (activity.langCodeList[i] == firstLang) {
                activity.speechLang1 = firstLang
                activity.binding!!.txtFirstLang.setText(activity.langList[i])
                activity.binding!!.txtflang.setText(activity.langList[i])
            }
            if (activity.langCodeList[i] == secondLang) {
                activity.speechLang2 = secondLang
                activity.binding!!.txtSecondLang.setText(activity.langList[i])
                // The speak icon is visible only when pickSecondLang returns true.
                val canSpeak = activity.translator!!.pickSecondLang()
                if (canSpeak) {
                    activity.binding!!.speachIcon.visibility = View.VISIBLE
                } else {
                    activity.binding!!.speachIcon.visibility = View.INVISIBLE
                }
                activity.binding!!.slang.setText(activity.langList[i])
            }
        }
        // Example: from 0, the icon turns from 0 to 180. mCurrRotation is then set to that end, 180,
        // so the next call turns from 180 to 360, and the one after from 0 (360 % 360) to 180 again.
        activity.mCurrRotation = (activity.mCurrRotation) % 360

        val fromDegrees = activity.mCurrRotation.toFloat()
        val toDegrees = (activity.mCurrRotation % 360+180)
        activity.mCurrRotation = toDegrees
        // The pivot is the icon's centre in its own pixels, using integer division; for example, a
        // 48 by 48 view turns about (24, 24).
        val anim = RotateAnimation(
            fromDegrees, toDegrees.toFloat(),
            (activity.binding!!.imgChangeLang.width / 2).toFloat(), (activity.binding!!.imgChangeLang.height / 2).toFloat()
        )

        // keep the rotated state once the animation ends
        anim.duration = 200
        anim.fillAfter = true
        activity.binding!!.imgChangeLang.startAnimation(anim)
    }

}
