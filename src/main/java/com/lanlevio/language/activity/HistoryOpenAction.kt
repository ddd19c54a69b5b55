/*
 * Opens HistoryActivity from homeActivity and is the callback that HistoryInterstitialAction
 * passes to showInterstitial.
 */
package com.lanlevio.language.activity

import android.content.Intent

internal class HistoryOpenAction(private val homeActivity: HomeActivity) : () -> Unit {
    override fun invoke() {
        homeActivity.startActivity(Intent(homeActivity, HistoryActivity::class.java))
    }
}
