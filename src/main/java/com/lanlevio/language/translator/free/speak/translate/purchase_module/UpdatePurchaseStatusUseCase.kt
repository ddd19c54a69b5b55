/*
 * Records in the database whether the premium prompt is needed, either set directly or worked out
 * from the purchases a billing client reports. restore checks subscriptions first, then in-app
 * purchases, and stops at the first list holding a purchased item. Both methods launch on a
 * private IO scope, so callers return before the query or the write finishes.
 */
package com.lanlevio.language.translator.free.speak.translate.purchase_module

import com.lanlevio.language.translator.free.speak.translate.database.AppDatabase
import com.lanlevio.language.translator.free.speak.translate.database.Prem
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UpdatePurchaseStatusUseCase(
    private val appDatabase: AppDatabase,
) {
    /**
     * The Job belongs to no lifecycle, and nothing in this class cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())

    // Any completed subscription or in-app purchase means the premium prompt is not needed
    fun restore(billingClient: BillingClient) {
        scope.launch {

            val subList = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
            subList.purchasesList?.let {
                if (it.any { purchase -> purchase.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                    update(false)
                    return@launch
                }
            }

            val inappList = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
            inappList.purchasesList?.let {
                if (it.any { purchase -> purchase.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                    update(false)
                    return@launch
                }
            }

            // Reached only when neither list holds a PURCHASED item, including when both lists are
            // null.
            update(true)
        }
    }


    fun update(prIsNeeded: Boolean) {
        scope.launch {
            // Every write uses id 0, so the stored flag is replaced rather than added to.
            appDatabase.premDao().updatePrem(Prem(0, prIsNeeded))
        }
    }
}
