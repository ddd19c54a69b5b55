/*
 * Given the codes of the downloaded offline languages, resets each selected language that is not
 * among them to the first entry of the activity's language lists, updating both the labels and the
 * code saved in FastSave.
 */
package com.lanlevio.language.activity

import com.lanlevio.language.share.MyApplication
import com.lanlevio.language.utils.OfflineTranslate
import com.appizona.yehiahd.fastsave.FastSave

class DownloadedLanguagesListener(
    private val firstLang: String,
    private val activity: TranslatorActivity,
    private val secLang: String
) :
    OfflineTranslate.OnDownloadedLanguagesListListener {
    override fun onSuccess(downloadedLanguages: List<String>) {
        if (!downloadedLanguages.contains(firstLang)) {
            activity.binding!!.txtFirstLang.text = activity.langList[0]
            activity.binding!!.txtflang.text = activity.langList[0]
            FastSave.getInstance().saveString(MyApplication.FIRST_LANG_CODE, activity.langCodeList[0])
        }
        // For the second language only txtSecondLang is reset, while the first language updates
        // two labels.
        if (!downloadedLanguages.contains(secLang)) {
            activity.binding!!.txtSecondLang.text = activity.langList[0]
            FastSave.getInstance().saveString(MyApplication.SEC_LANG_CODE, activity.langCodeList[0])
        }
    }
}
