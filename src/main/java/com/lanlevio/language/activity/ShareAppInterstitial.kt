/*
 * A suspending wrapper that passes a ShareAppAction and the value 80 to adHelper.showInterstitial.
 */
package com.lanlevio.language.activity

internal class ShareAppInterstitial(private val homeActivity: HomeActivity) {
    suspend operator fun invoke() {
        homeActivity.adHelper.showInterstitial(homeActivity,80,
            ShareAppAction(homeActivity)
        )
    }
}
