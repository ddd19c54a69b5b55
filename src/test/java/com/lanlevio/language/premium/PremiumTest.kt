/*
 * Tests the premium purchase and restore paths against the BillingClient test hooks.
 * offerTestProduct puts pr1 on offer at a price and decides whether a launched flow is paid.
 * restore() records a purchase and then runs the app's UpdatePurchaseStatusUseCase. Results are
 * read through prIsNeeded(), the store's own queryPurchases and the premium database row. The UI
 * checks cover the price text, the disabled buy button and the ad switch.
 */
package com.lanlevio.language.premium

import android.view.View
import android.widget.ImageView
import com.android.billingclient.api.BillingClient
import com.lanlevio.language.R
import com.lanlevio.language.activity.HomeActivity
import com.lanlevio.language.activity.PremActivity
import com.lanlevio.language.activity.TranslatorActivity
import com.lanlevio.language.translator.free.speak.translate.database.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

class PremiumTest : PremTest() {

    /** Drawer item7 opens the premium screen with the store's price; a paid buy makes the user premium. */
    @Test
    fun drawerOpensPremiumScreenWhereAPaidBuyMakesTheUserPremium() {
        val pr1 = app.getString(R.string.pr1)
        BillingClient.offerTestProduct(app, BillingClient.SkuType.INAPP, pr1, "4,99 €", buyerPays = true)
        val (home, prem) = premScreen()
        // The price text is the for_s_month_text string, a space and the offered price exactly as
        // the store returned it.
        assertEquals(app.getString(R.string.for_s_month_text) + " 4,99 €", prem.binding.payText.text.toString())

        prem.binding.byButton.performClick()
        waitUntil { !prIsNeeded() }
        assertFalse(prem.binding.byButton.isEnabled)
        // The billing client marks a purchase acknowledged only inside acknowledgePurchase, so
        // this proves the app acknowledged the new pr1 purchase.
        assertTrue(BillingClient.newBuilder(app).build().queryPurchases(BillingClient.SkuType.INAPP)
            .purchasesList!!.single { it.sku == pr1 }.isAcknowledged)
        waitUntil { !home.findViewById<ImageView>(R.id.adSwitch).isOn }

        prem.binding.close.performClick()
        assertTrue(prem.isFinishing)
    }

    /** On offer, but the buyer does not pay: the flow is cancelled and the user stays free. */
    @Test
    fun unpaidBuyKeepsTheUserFree() {
        BillingClient.offerTestProduct(app, BillingClient.SkuType.INAPP, app.getString(R.string.pr1), "4,99 €", buyerPays = false)
        val prem = premScreen().second
        prem.binding.byButton.performClick()
        // With buyerPays false the flow ends USER_CANCELED. idle() drains that posted callback
        // before the checks.
        idle()
        assertTrue(prIsNeeded())
        assertTrue(BillingClient.newBuilder(app).build().queryPurchases(BillingClient.SkuType.INAPP).purchasesList!!.isEmpty())
    }

    /** Home, drawer item7, and the premium screen that it starts. */
    private fun premScreen(): Pair<HomeActivity, PremActivity> {
        val home = start<HomeActivity>()
        home.binding.navView.getHeaderView(0).findViewById<View>(R.id.item7).performClick()
        var intent: android.content.Intent? = null
        // nextStarted() consumes the started intents it walks past, so the first PremActivity
        // intent found is kept and not searched for again.
        waitUntil { intent = intent ?: nextStarted<PremActivity>(); intent != null }
        // Robolectric only records the start, so the activity is built and set up here from that
        // intent. It is then idled so its posted billing answers arrive.
        return home to Robolectric.buildActivity(PremActivity::class.java, intent).setup().get().also { idle() }
    }

    /** The offline mode toggle sends a free user to the premium screen and works once premium. */
    @Test
    fun offlineModeIsForPremiumUsersOnly() {
        val translator = start<TranslatorActivity>()
        translator.binding!!.offline.performClick()
        waitUntil { nextStarted<PremActivity>() != null }
        assertFalse(translator.isOfflineTranslate())

        becomePremium()
        translator.binding!!.offline.performClick()
        waitUntil { translator.isOfflineTranslate() }
        assertTrue(translator.binding!!.offline.isOn)
    }

    @Test
    fun restoreFindsPurchasedSubscription() = assertFalse(restored(BillingClient.SkuType.SUBS))

    @Test
    fun restoreFindsPurchasedInAppItem() = assertFalse(restored(BillingClient.SkuType.INAPP))

    /**
     * A null type adds no test purchase, so restore finds nothing to grant.
     */
    @Test
    fun restoreWithoutPurchasesKeepsPremiumNeeded() = assertTrue(restored(null))

    /** prIsNeeded() once a restore has written the row. */
    private fun restored(type: String?): Boolean {
        restore(type)
        val dao = GlobalContext.get().get<AppDatabase>().premDao()
        // The premium row is awaited through the DAO before prIsNeeded() is read. This holds even
        // when no purchase was added.
        waitUntil { await { dao.getPrem() } != null }
        return prIsNeeded()
    }
}
