/*
 * Opens an email compose flow addressed to a fixed feedback address, either through a system
 * chooser or straight in one mail app found by its package name.
 */
package com.lanlevio.language.utils

import android.content.Context
import android.content.Intent
import com.lanlevio.language.R

object SendEmail {

    fun show(context: Context) {
        val Email = "feedback@mail.example"
        val mIntent = Intent(Intent.ACTION_SEND)
        mIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(Email))
        mIntent.type = "message/rfc822"
        context.startActivity(
            Intent.createChooser(
                mIntent,
                context.getString(R.string.sh_email)
            )
        )
    }

    fun showGmail(context: Context) {
        val Email = "feedback@mail.example"
        // getLaunchIntentForPackage gives null when that package is not installed, which is why
        // the next two calls use safe calls.
        val launchIntent = context.packageManager.getLaunchIntentForPackage("com.google.android.gm")
        launchIntent?.putExtra(Intent.EXTRA_EMAIL, arrayOf(Email))
        launchIntent?.type = "message/rfc822"
        context.startActivity(launchIntent)
    }
}
