/*
 * Opens ActivityPhraseBook from homeActivity and is the callback that ShowInterstitialAdAction
 * passes to showInterstitial.
 */
package com.lanlevio.language.activity

import android.content.Intent

internal class ShowAdAction(private val homeActivity: HomeActivity) : () -> Unit {
    override fun invoke() {
        homeActivity.startActivity(Intent(homeActivity, ActivityPhraseBook::class.java))
    }
}
