package com.lanlevio.language.premium

import android.view.View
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

    /** J10: drawer item7 opens the premium screen; buying with no store keeps the user free. */
    @Test
    fun drawerOpensPremiumScreenWhereBuyKeepsUserFreeAndCloseFinishes() {
        assertTrue(prIsNeeded())
        val home = start<HomeActivity>()
        home.binding.navView.getHeaderView(0).findViewById<View>(R.id.item7).performClick()
        var intent: android.content.Intent? = null
        waitUntil { intent = intent ?: nextStarted<PremActivity>(); intent != null }
        val prem = Robolectric.buildActivity(PremActivity::class.java, intent).setup().get()

        prem.binding.byButton.performClick()
        idle()
        assertFalse(prem.binding.byButton.isEnabled)
        assertEquals(app.getString(R.string.for_s_month_text), prem.binding.payText.text.toString())
        assertTrue(prIsNeeded())

        prem.binding.close.performClick()
        assertTrue(prem.isFinishing)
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

    @Test
    fun restoreWithoutPurchasesKeepsPremiumNeeded() = assertTrue(restored(null))

    /** prIsNeeded() once a restore has written the row. */
    private fun restored(type: String?): Boolean {
        restore(type)
        val dao = GlobalContext.get().get<AppDatabase>().premDao()
        waitUntil { await { dao.getPrem() } != null }
        return prIsNeeded()
    }
}
