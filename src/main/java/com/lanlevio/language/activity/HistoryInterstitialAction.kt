/*
 * Wraps opening the history screen in an interstitial by handing homeActivity, the value 80 and a
 * HistoryOpenAction to adHelper.showInterstitial; it must be called from a coroutine.
 */
package com.lanlevio.language.activity

internal class HistoryInterstitialAction(private val homeActivity: HomeActivity) {
    suspend operator fun invoke() {
        homeActivity.adHelper.showInterstitial(
            homeActivity,
            80,
            HistoryOpenAction(homeActivity)
        )
    }
}
