/*
 * Shows the rate-us prompt through ShowRateUs with false and the activity's firebaseAnalytics,
 * then closes the left navigation drawer.
 */
package com.lanlevio.language.activity

import android.view.Gravity

import com.lanlevio.language.utils.ShowRateUs

internal class RateUsAction(private val homeActivity: HomeActivity) : () -> Unit {
    override fun invoke() {
        ShowRateUs.show(
            homeActivity, false,
            homeActivity.firebaseAnalytics
        )
        homeActivity.binding.drawL.closeDrawer(Gravity.LEFT)
    }
}
