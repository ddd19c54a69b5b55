/*
 * A suspending wrapper that hands a ShowAdAction and the value 80 to adHelper.showInterstitial.
 */
package com.lanlevio.language.activity

internal class ShowInterstitialAdAction(private val homeActivity: HomeActivity) {
    suspend operator fun invoke() {
        homeActivity.adHelper.showInterstitial(homeActivity,80,ShowAdAction(homeActivity))
    }
}
