package com.lanlevio.language.premium

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.lanlevio.language.AppTest
import com.lanlevio.language.R
import com.lanlevio.language.activity.HomeActivity
import com.lanlevio.language.activity.LanguagesOffline
import com.lanlevio.language.translator.free.speak.translate.purchase_module.UpdatePurchaseStatusUseCase
import com.lanlevio.language.utils.OfflineTranslate
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/** Shared steps of the premium and ad tests. */
abstract class PremTest : AppTest() {
    /** Room on the data partition for model downloads. */
    @Before
    fun freeSpace() = ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 100_000, 100_000)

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

    /** The rows of the list, laid out tall enough that every row is bound. */
    val RecyclerView.rows: List<View>
        get() {
            val exactly = View.MeasureSpec.EXACTLY
            measure(View.MeasureSpec.makeMeasureSpec(1000, exactly), View.MeasureSpec.makeMeasureSpec(100_000, exactly))
            layout(0, 0, 1000, 100_000)
            return (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView }
        }
    val View.label get() = findViewById<TextView>(R.id.text).text.toString()

    /** The language list of Home's drawer item11 (LanguagesOffline), once the downloaded models lead it. */
    fun offlineList(home: HomeActivity = start()): RecyclerView {
        home.binding.navView.getHeaderView(0).findViewById<View>(R.id.item11).performClick()
        var dialog: LanguagesOffline? = null
        waitUntil { dialog = home.supportFragmentManager.findFragmentByTag("OfflineDialog") as LanguagesOffline?; dialog?.view != null }
        return dialog!!.requireView().findViewById<RecyclerView>(R.id.list).also { list ->
            waitUntil { list.rows.firstOrNull()?.label == "English" }
        }
    }

    /** The downloaded models, as the app's OfflineTranslate lists them. */
    fun downloaded(): List<String> {
        var list: List<String>? = null
        OfflineTranslate().getDownloadedLanguagesList(object : OfflineTranslate.OnDownloadedLanguagesListListener {
            override fun onSuccess(downloadedLanguages: List<String>) { list = downloadedLanguages }
        })
        waitUntil { list != null }
        return list!!
    }

    /** Whether an ad switch shows the "on" icon rather than "off". */
    val ImageView.isOn get() = shadowOf(drawable).createdFromResId == R.drawable.on
}
