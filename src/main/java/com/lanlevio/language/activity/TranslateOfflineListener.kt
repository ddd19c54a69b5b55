/*
 * Receives the list of downloaded offline language models. When both the source and target codes
 * are in that list, it translates the text on-device with ML Kit and writes the result into the
 * activity's output field. If a model is missing it shows a toast, and a failed translation shows
 * a toast too.
 */
package com.lanlevio.language.activity

import android.widget.Toast
import com.lanlevio.language.R
import com.lanlevio.language.utils.OfflineTranslate
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions

class TranslateOfflineListener(
    private val firstLanguageCode: String,
    private val secondLanguageCode: String,
    private val stringWillBeTranslate: String,
    private val activity: TranslatorActivity
) : OfflineTranslate.OnDownloadedLanguagesListListener {
    override fun onSuccess(downloadedLanguages: List<String>) {
        // Both codes must be in the list; an empty list or one missing code goes to the toast
        // branch.
        if (downloadedLanguages.containsAll(
                listOf(
                    firstLanguageCode,
                    secondLanguageCode
                )
            )
        ) {
            // If ML Kit does not recognize either tag, fromLanguageTag returns null and the method
            // returns without translating or showing anything.
            val translator = Translation.getClient(
                TranslatorOptions.Builder()
                    .setSourceLanguage(
                        TranslateLanguage.fromLanguageTag(firstLanguageCode)
                            ?: return
                    )
                    .setTargetLanguage(TranslateLanguage.fromLanguageTag(secondLanguageCode) ?: return)
                    .build()
            )
            translator
                .translate(stringWillBeTranslate)
                .addOnCompleteListener { translator.close() }
                .addOnSuccessListener {
                    activity.binding?.etOutput?.setText(it)
                    activity.setTranslateVisibility(true)
                }
                .addOnFailureListener {
                    Toast.makeText(activity, "Offline translate error", Toast.LENGTH_SHORT).show()
                }
        } else {
            Toast.makeText(activity, activity.getString(R.string.lng_absent),Toast.LENGTH_SHORT).show()
        }
    }
}
