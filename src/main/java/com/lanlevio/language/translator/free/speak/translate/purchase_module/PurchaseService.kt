/*
 * Connects to Play Billing at construction; a successful setup calls restore and then queries the
 * product's price. Purchases the user completes come back through onPurchasesUpdated, which
 * acknowledges them and writes the flag false. Both readers of the flag, prIsNeeded and
 * prIsNeededFlow, treat a missing row as true, so ads show until a write says otherwise.
 */
package com.lanlevio.language.translator.free.speak.translate.purchase_module

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.lanlevio.language.R
import com.lanlevio.language.translator.free.speak.translate.database.AppDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Premium state and the purchase of the product named by R.string.pr1. The state lives in the
 * database row written by UpdatePurchaseStatusUseCase; on billing setup the store's purchases are
 * restored into it.
 */
class PurchaseService(
    context: Context,
    appDatabase: AppDatabase,
    private val updatePurchaseStatusUseCase: UpdatePurchaseStatusUseCase,
) : PurchasesUpdatedListener {
    private val premDao = appDatabase.premDao()
    private val productId = context.getString(R.string.pr1)
    /**
     * setListener(this) routes every purchase result to onPurchasesUpdated; Play Billing's builder
     * requires enablePendingPurchases.
     */
    private val billingClient =
        BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()

    /** The product's price, once the store gives one. */
    val priceLiveData = MutableLiveData<String>()

    /** prIsNeeded() as a flow: a new value whenever the stored row changes. */
    val prIsNeededFlow: Flow<Boolean> = premDao.getPremFlow().map { it?.prIdNeeded ?: true }

    init {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // On any other code, neither restore nor the price query runs.
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
                updatePurchaseStatusUseCase.restore(billingClient)
                // postValue, because this runs inside a billing callback and not as a direct call
                // from the UI.
                queryProduct { priceLiveData.postValue(it.price) }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    /** True (show ads, lock premium features) while no stored row says premium was bought. */
    suspend fun prIsNeeded(): Boolean = premDao.getPrem()?.prIdNeeded ?: true

    fun createPurchase(activity: Activity) {
        queryProduct {
            // The product details are fetched again for each purchase; if the store returns none
            // for productId, no billing flow starts.
            billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(it).build())
        }
    }

    private fun queryProduct(found: (SkuDetails) -> Unit) {
        val params = SkuDetailsParams.newBuilder().setSkusList(listOf(productId))
            .setType(BillingClient.SkuType.INAPP).build()
        // The response code is ignored; a null list, or one with no entry for productId, means
        // found is never called.
        billingClient.querySkuDetailsAsync(params) { _, list ->
            list?.firstOrNull { it.sku == productId }?.let(found)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            // Only completed purchases of productId count; pending ones wait for a later update.
            BillingClient.BillingResponseCode.OK -> purchases
                ?.filter { it.sku == productId && it.purchaseState == Purchase.PurchaseState.PURCHASED }
                ?.forEach {
                    // Unacknowledged purchases are acknowledged; the result is ignored, and the
                    // flag is written either way.
                    if (!it.isAcknowledged) {
                        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it.purchaseToken).build()
                        billingClient.acknowledgePurchase(params) {}
                    }
                    updatePurchaseStatusUseCase.update(false)
                }
            // Buying something already owned runs restore again; cancellations and other codes
            // change nothing.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> updatePurchaseStatusUseCase.restore(billingClient)
        }
    }
}
