/*
 * Starts SendMailActivity from homeActivity, then closes the left navigation drawer once
 * startActivity has returned.
 */
package com.lanlevio.language.activity

import android.content.Intent
import android.view.Gravity

internal class SendMailAction(private val homeActivity: HomeActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(homeActivity, SendMailActivity::class.java)
        homeActivity.startActivity(intent)
        homeActivity.binding.drawL.closeDrawer(Gravity.LEFT)
    }
}
