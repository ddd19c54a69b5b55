/*
 * Handles a permission result: a grant opens ChatActivity from homeActivity, and a denial opens
 * PremActivity instead.
 */
package com.lanlevio.language.activity

import android.content.Intent

internal class ChatPermissionResult(private val homeActivity: HomeActivity) : (Boolean) -> Unit {
    override fun invoke(isGranted :Boolean) {
        if (isGranted)
            homeActivity.startActivity(Intent(homeActivity, ChatActivity::class.java))
        else
            PremActivity.start(homeActivity)
    }
}
