/*
 * Shows a rate-or-feedback dialog over an activity and logs which option the user picks to
 * Firebase Analytics. The rate button records a flag in shared preferences and opens the app's
 * store page, while the other button closes the dialog and opens the in-app mail screen. When
 * finish is true, cancelling the dialog also closes the calling activity.
 */
package com.lanlevio.language.utils

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import com.lanlevio.language.R
import com.lanlevio.language.activity.SendMailActivity
import com.lanlevio.language.share.DisplayMetricsHandler
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Objects

object ShowRateUs {

    fun show(context: Activity, finish: Boolean, firebaseAnalytics: FirebaseAnalytics) {
        val dialog = Dialog(context)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dlg_exit1)
        val window = dialog.window
        Objects.requireNonNull(window)!!
            .setLayout(DisplayMetricsHandler.getScreenWidth() - 50, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()

        // Only a cancel, by back press or touch outside, ends the activity; the dismiss from the
        // share button does not trigger this listener.
        dialog.setOnCancelListener {
            if (finish) context.finish()
        }

        val rateus = dialog.findViewById<LinearLayout>(R.id.rateus)
        val shareapp = dialog.findViewById<LinearLayout>(R.id.shareapp)

        rateus.setOnClickListener {
            firebaseAnalytics.logEvent("rate_send", null)
            val editor: SharedPreferences = context.getSharedPreferences(
                "SharedPref",
                Context.MODE_PRIVATE
            )
            editor.edit().putBoolean("firstL", true).apply()

            // The market scheme opens the store app; if no app handles it, the web page for the
            // same package is opened instead.
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=${context.packageName}")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
                    )
                )
            }
        }

        shareapp.setOnClickListener {
            firebaseAnalytics.logEvent("rate_better", null)
            dialog.dismiss()
            context.startActivity(Intent(context,SendMailActivity::class.java))
        }
    }
}
