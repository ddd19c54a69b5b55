/*
 * Shows the LanguagesOffline dialog under the tag "OfflineDialog", then closes the left drawer of
 * homeActivity.
 */
package com.lanlevio.language.activity

import android.view.Gravity

internal class OfflineDialogAction(private val homeActivity: HomeActivity) : () -> Unit {
    override fun invoke() {
        LanguagesOffline().show(homeActivity.supportFragmentManager, "OfflineDialog")
        homeActivity.binding.drawL.closeDrawer(Gravity.LEFT)
    }
}
