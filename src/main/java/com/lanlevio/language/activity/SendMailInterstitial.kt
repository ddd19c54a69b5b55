/*
 * A suspending wrapper that hands a SendMailAction and the value 80 to adHelper.showInterstitial.
 */
package com.lanlevio.language.activity

internal class SendMailInterstitial(private val homeActivity: HomeActivity) {
    suspend operator fun invoke() {
        homeActivity.adHelper.showInterstitial(homeActivity,80,SendMailAction(homeActivity))
    }
}
