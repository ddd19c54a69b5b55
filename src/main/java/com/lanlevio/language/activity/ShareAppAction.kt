/*
 * Shares a plain-text recommendation with a store link through the system chooser, with the app
 * name as the subject, and then closes the left drawer.
 */
package com.lanlevio.language.activity

import android.content.Intent
import android.view.Gravity

import com.lanlevio.language.R

import kotlin.text.trimIndent

internal class ShareAppAction(private val homeActivity: HomeActivity) : () -> Unit {
    override fun invoke() {
        // Any exception thrown while the share intent is built or started is caught and ignored,
        // so the drawer close below still runs.
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)

            shareIntent.type = "text/plain"

            shareIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                homeActivity.getString(R.string.app_name)
            )
            var shareMessage =
                "Language Translator\nLet me recommend you this application"
            // The raw string starts and ends with blank lines, and trimIndent below drops them
            // before the text is attached.
            shareMessage = """
                        $shareMessage https://play.google.com/store/apps/details?id=com.lanlevio.language.translator.free.speak.translate.app
                        """
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage.trimIndent())
            homeActivity.startActivity(Intent.createChooser(shareIntent, "choose one"))
        } catch (e: Exception) {
        }
        homeActivity.binding.drawL.closeDrawer(Gravity.LEFT)
    }
}
