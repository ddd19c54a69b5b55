// Stands in for Google Play Billing 3.x (com.android.billingclient.api): only the members the app
// calls. No store is reachable here, so it answers unpaid: the connection sets up, no products are
// offered, a launched flow ends without a purchase (USER_CANCELED). Only a test's own calls change
// that: addTestPurchase records a bought item, offerTestProduct puts a product on offer at a price
// and says whether its buyer pays; a paid flow ends in a new, unacknowledged purchase, owned from
// then on. Owned and acknowledged items are kept in this app's SharedPreferences, like an account's.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper

class BillingClient private constructor(context: Context, private val listener: PurchasesUpdatedListener?) {
    private val owned = context.getSharedPreferences(STORE, Context.MODE_PRIVATE)
    private val main = Handler(Looper.getMainLooper())

    object SkuType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_ALREADY_OWNED = 7
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build() = BillingClient(context.applicationContext, listener)
    }

    fun startConnection(listener: BillingClientStateListener) {
        main.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun queryPurchases(skuType: String): Purchase.PurchasesResult =
        Purchase.PurchasesResult(BillingResult(BillingResponseCode.OK),
            owned.getStringSet(skuType, emptySet())!!.map { purchase(it) }.toMutableList())

    private fun purchase(sku: String) = Purchase(sku, sku in owned.getStringSet(ACKNOWLEDGED, emptySet())!!)

    /** The requested products that a test has put on offer, with their prices. */
    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val offered = params.skusList.mapNotNull { sku ->
            owned.getString("$OFFER${params.skuType}/$sku", null)?.let { SkuDetails(sku, it, params.skuType) }
        }
        main.post { listener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK), offered.toMutableList()) }
    }

    /** Ends in a purchase only for an offered product whose buyer pays; else USER_CANCELED. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val details = params.skuDetails
        if (details == null || !owned.getBoolean("$PAYS${details.type}/${details.sku}", false)) {
            main.post { listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null) }
        } else {
            add(owned, details.type, details.sku)
            main.post { listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(purchase(details.sku))) }
        }
        return BillingResult(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        add(owned, ACKNOWLEDGED, params.purchaseToken!!.removePrefix("token-"))
        main.post { listener.onAcknowledgePurchaseResponse(BillingResult(BillingResponseCode.OK)) }
    }

    companion object {
        private const val STORE = "billing_stand_in"
        private const val ACKNOWLEDGED = "acknowledged"
        private const val OFFER = "offer/"
        private const val PAYS = "pays/"

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)

        /** For tests only: records a completed, acknowledged purchase of [sku] of [skuType] for this app. */
        @JvmStatic
        fun addTestPurchase(context: Context, skuType: String, sku: String) {
            val prefs = context.getSharedPreferences(STORE, Context.MODE_PRIVATE)
            add(prefs, skuType, sku)
            add(prefs, ACKNOWLEDGED, sku)
        }

        /** Adds [sku] to the set under [key]: the owned items of a type, or the acknowledged ones. */
        private fun add(prefs: SharedPreferences, key: String, sku: String) {
            prefs.edit().putStringSet(key, prefs.getStringSet(key, emptySet())!! + sku).commit()
        }

        /** For tests only: offers [sku] of [skuType] at [price]; a launched flow for it is paid if [buyerPays]. */
        @JvmStatic
        fun offerTestProduct(context: Context, skuType: String, sku: String, price: String, buyerPays: Boolean) {
            context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit()
                .putString("$OFFER$skuType/$sku", price).putBoolean("$PAYS$skuType/$sku", buyerPays).commit()
        }
    }
}

class BillingResult(val responseCode: Int)

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

/** An owned item as the store reports it: bought, acknowledged or not yet. */
class Purchase internal constructor(val sku: String, val isAcknowledged: Boolean) {
    val purchaseState = PurchaseState.PURCHASED
    val purchaseToken = "token-$sku"
    val orderId = "order-$sku"

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    class PurchasesResult(val billingResult: BillingResult, val purchasesList: MutableList<Purchase>?)
}

/** A product on offer. */
class SkuDetails internal constructor(val sku: String, val price: String, internal val type: String)

class SkuDetailsParams private constructor(val skusList: List<String>, val skuType: String) {
    class Builder internal constructor() {
        private var skus: List<String> = emptyList()
        private var type = BillingClient.SkuType.INAPP
        fun setSkusList(skusList: List<String>) = apply { skus = skusList }
        fun setType(type: String) = apply { this.type = type }
        fun build() = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails?) {
    class Builder internal constructor() {
        private var skuDetails: SkuDetails? = null
        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }
        fun build() = BillingFlowParams(skuDetails)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String?) {
    class Builder internal constructor() {
        private var token: String? = null
        fun setPurchaseToken(purchaseToken: String) = apply { token = purchaseToken }
        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
