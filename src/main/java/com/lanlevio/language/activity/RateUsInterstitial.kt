/*
 * A suspending wrapper that hands a RateUsAction and the value 80 to adHelper.showInterstitial.
 */
package com.lanlevio.language.activity

internal class RateUsInterstitial(private val homeActivity: HomeActivity) {
    suspend operator fun invoke() {
        homeActivity.adHelper.showInterstitial(homeActivity,80,RateUsAction(homeActivity))
    }
}
