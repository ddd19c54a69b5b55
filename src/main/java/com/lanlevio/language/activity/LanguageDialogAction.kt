/*
 * Shows the LanguageSettings dialog under the tag "Dialog", then closes the left navigation drawer
 * of homeActivity.
 */
package com.lanlevio.language.activity

import android.view.Gravity

internal class LanguageDialogAction(private val homeActivity: HomeActivity) : () -> Unit {
    override fun invoke() {
        LanguageSettings.newInstance().show(homeActivity.supportFragmentManager, "Dialog")
        homeActivity.binding.drawL.closeDrawer(Gravity.LEFT)
    }
}
