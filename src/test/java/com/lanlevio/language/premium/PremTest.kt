package com.lanlevio.language.premium

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import com.android.billingclient.api.BillingClient
import com.lanlevio.language.AppTest
import com.lanlevio.language.R
import com.lanlevio.language.translator.free.speak.translate.purchase_module.UpdatePurchaseStatusUseCase
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** Shared steps of the premium and ad tests. */
abstract class PremTest : AppTest() {
    /** Runs [block] on the main thread, as the app's coroutines do, and returns its result. */
    fun <T> await(block: suspend () -> T): T {
        var result: Result<T>? = null
        MainScope().launch { result = runCatching { block() } }
        waitUntil { result != null }
        return result!!.getOrThrow()
    }

    fun prIsNeeded() = await { app.prHelper.prIsNeeded() }

    /** Restores through the app's use case from the store, after the test's own purchase of [type]. */
    fun restore(type: String? = BillingClient.SkuType.INAPP) {
        type?.let { BillingClient.addTestPurchase(app, it, app.getString(R.string.pr1)) }
        GlobalContext.get().get<UpdatePurchaseStatusUseCase>().restore(BillingClient.newBuilder(app).build())
    }

    fun becomePremium() {
        restore()
        waitUntil { !prIsNeeded() }
    }

    /** The next started activity of the given class, skipping others. */
    inline fun <reified T : Activity> nextStarted(): Intent? =
        generateSequence { shadowOf(app).nextStartedActivity }
            .firstOrNull { it.component?.className == T::class.java.name }

    /** Whether an ad switch shows the "on" icon (green) rather than "off" (grey). */
    val ImageView.isOn get() = (drawable as GradientDrawable).color!!.defaultColor == 0xFF43A047.toInt()
}
