/*
 * A suspending wrapper that passes a LanguageDialogAction and the value 80 to
 * adHelper.showInterstitial.
 */
package com.lanlevio.language.activity

internal class LanguageDialogInterstitial(private val homeActivity: HomeActivity) {
    suspend operator fun invoke() {
        homeActivity.adHelper.showInterstitial(homeActivity,80,LanguageDialogAction(homeActivity))
    }
}
