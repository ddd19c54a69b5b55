/*
 * Queries the billing client on a background IO scope and stores the result in the "disable_ads"
 * flag in the "AppPrefAd" shared preferences. The write happens after restore returns.
 */
package com.lanlevio.language.utils.other

import android.content.Context
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object RestorePr {

    private val scope = CoroutineScope(Dispatchers.IO + Job())


    fun restore(billingClient: BillingClient, context: Context) {
        val sharedPref = context.getSharedPreferences("AppPrefAd", Context.MODE_PRIVATE)
        scope.launch {
            // Subscriptions are checked before in-app products. Any non-empty list writes false
            // and stops, and a null list counts as empty.
            if (billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList?.isNotEmpty() == true){
                sharedPref.edit().putBoolean("disable_ads", false).apply()
                return@launch
            }

            if (billingClient.queryPurchases(BillingClient.SkuType.INAPP).purchasesList?.isNotEmpty() == true){
                sharedPref.edit().putBoolean("disable_ads", false).apply()
                return@launch
            }

            // Reached only when both purchase lists are empty or null.
            sharedPref.edit().putBoolean("disable_ads", true).apply()
        }
    }
}
