/*
 * A suspending wrapper that passes an OfflineDialogAction and the value 80 to
 * adHelper.showInterstitial.
 */
package com.lanlevio.language.activity

internal class OfflineDialogInterstitial(private val homeActivity: HomeActivity) {
    suspend operator fun invoke() {
        homeActivity.adHelper.showInterstitial(homeActivity,80,OfflineDialogAction(homeActivity))
    }
}
