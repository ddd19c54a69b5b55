/*
 * Toggles offline translation for the activity. When prIsNeeded is true, it opens PremActivity
 * instead; otherwise it flips the OFFLINE flag in mSharedPreferences and swaps the offline icon.
 */
package com.lanlevio.language.activity

import com.lanlevio.language.R
import com.lanlevio.language.share.MyApplication
import com.lanlevio.language.utils.OfflineTranslate
import com.appizona.yehiahd.fastsave.FastSave

import java.util.Locale

suspend fun TranslatorActivity.toggleOfflineMode() {
    if (prHelper.prIsNeeded()) {
        PremActivity.start(this)
    } else {
        if (isOfflineTranslate()) {
            mSharedPreferences.edit().putBoolean(OFFLINE, false).apply()
            binding!!.offline.setImageResource(R.drawable.off)
        } else {
            mSharedPreferences.edit().putBoolean(
                OFFLINE,
                true
            ).apply()
            binding!!.offline.setImageResource(R.drawable.on)
            val firstLang = FastSave.getInstance().getString(MyApplication.FIRST_LANG_CODE, Locale.getDefault().language)
            val secLang = FastSave.getInstance().getString(MyApplication.SEC_LANG_CODE, "en")
            // The saved language pair is checked against the downloaded languages only when
            // offline mode is switched on, and DownloadedLanguagesListener resets any language of
            // the pair that is not downloaded.
            OfflineTranslate().getDownloadedLanguagesList(
                DownloadedLanguagesListener(firstLang, this, secLang)
            )
        }
    }
}
