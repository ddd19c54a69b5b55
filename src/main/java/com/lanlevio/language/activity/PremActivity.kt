/*
 * Shows the premium purchase screen. The buy button logs an analytics event and asks prHelper to
 * start a purchase, then disables itself for two seconds so repeated taps cannot start several
 * purchases. The price text follows prHelper.priceLiveData, and the close button finishes the
 * activity.
 */
package com.lanlevio.language.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.lanlevio.language.R
import com.lanlevio.language.databinding.DialogByPremBinding
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PremActivity : BaseActivity() {

    lateinit var binding: DialogByPremBinding
    /**
     * Placeholder shown until priceLiveData emits; each emission overwrites it.
     */
    var price = "... "


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogByPremBinding.inflate(layoutInflater)
        setContentView(binding.root)
        firebaseAnalytics = Firebase.analytics


        // Buy button
        binding.byButton.setOnClickListener {
            firebaseAnalytics.logEvent("prem_button", null)
            prHelper.createPurchase(this)
            // lifecycleScope cancels this coroutine when the activity is destroyed, so the
            // re-enable step is skipped after that.
            lifecycleScope.launch {
                binding.byButton.isEnabled = false
                delay(2000)
                binding.byButton.isEnabled = true
            }
        }
        // Observed with this activity as owner, so updates arrive only while it is started and
        // stop when it is destroyed.
        prHelper.priceLiveData.observe(this) {
            price = it
            binding.payText.text = getString(R.string.for_s_month_text) + " " + price
        }
        // Close button
        binding.close.setOnClickListener {
            finish()
        }




    }


    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, PremActivity::class.java))
        }
    }
}
