/*
 * An Android application class that does its setup only in the app's main process. There it starts
 * Koin with the database, ad and purchase modules and forces the purchase service and app-open ad
 * objects to be created. It then parses a bundled JSON asset into phrase data and builds a fixed
 * list of phrase-book tiles with native-ad slots between them. Other code reaches that list
 * through the static instance, so itemData, phData and instance are usable only after onCreate has
 * run in the main process.
 */
package com.lanlevio.language.share

import android.app.ActivityManager
import android.content.Context
import android.content.res.AssetManager
import android.os.Process
import android.os.StrictMode
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.lanlevio.language.R
import com.lanlevio.language.activity.NativeAd
import com.lanlevio.language.activity.PhraseBookItem
import com.lanlevio.language.activity.PhraseItem
import com.lanlevio.language.data.PrData
import com.lanlevio.language.translator.free.speak.translate.ad_module.AdHelper
import com.lanlevio.language.translator.free.speak.translate.ad_module.AppOpenAds
import com.lanlevio.language.translator.free.speak.translate.ad_module.adModule
import com.lanlevio.language.translator.free.speak.translate.database.databaseModule
import com.lanlevio.language.translator.free.speak.translate.purchase_module.PurchaseService
import com.lanlevio.language.translator.free.speak.translate.purchase_module.purchaseModule
import com.lanlevio.language.utils.GMailSender
import com.appizona.yehiahd.fastsave.FastSave
import com.google.gson.Gson
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class MyApplication : MultiDexApplication() {

    lateinit var itemData: List<PhraseItem>
    lateinit var phData: PrData

    /**
     * Koin's inject is lazy, so these resolve on first access, and that access throws unless
     * startKoin has already run.
     */
    val adHelper by inject<AdHelper>()
    val prHelper by inject<PurchaseService>()
    private val appOpenAds  by inject<AppOpenAds>()

    /**
     * Finds the running process whose pid matches this one and returns its name. It returns null
     * for a null context or when no entry matches.
     */
    private fun getProcessName(context: Context?): String? {
        if (context == null) return null

        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        for (processInfo in manager.runningAppProcesses) {
            if (processInfo.pid == Process.myPid()) {
                return processInfo.processName
            }
        }

        return null
    }

    /**
     * A main process is named after the package, while a secondary one such as "pkg:remote" is
     * not, so onCreate skips all setup there.
     */
    private fun isMainProcess() = packageName == getProcessName(this)

    /**
     * use closes the reader even when readText throws.
     */
    private fun AssetManager.readAssetsFile(fileName: String): String =
        open(fileName).bufferedReader().use { it.readText() }

    override fun onCreate() {
        super.onCreate()

        if (isMainProcess()) {

            // This must come before the prHelper and appOpenAds lines below, which resolve through
            // Koin.
            startKoin {
                androidContext(this@MyApplication)
                modules(listOf(databaseModule,adModule,purchaseModule))
            }

            MultiDex.install(this)
            instance = this
            FastSave.init(applicationContext)
            // This replaces the VM policy with a built policy that has no detections or penalties
            // set.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

            // Resolve these eagerly so they start working at launch
            prHelper
            appOpenAds

            // A missing or unreadable data.json throws out of onCreate.
            phData =
                Gson().fromJson(assets.readAssetsFile("data.json"), PrData::class.java)

            // Ids count phrase items only, while NativeAd entries take list slots without ids.
            // Hotel therefore has id 5 but sits at position 6, and restaurant has id 10 at
            // position 12, across 18 entries in all.
            itemData = listOf(
                PhraseBookItem(0, R.drawable.ph1, R.string.conversation_item, phData.phrasesConversation, "phrase_conv"),
                PhraseBookItem(1, R.drawable.ph2, R.string.num_text, phData.phrasesNumbers, "phrase_num"),
                PhraseBookItem(2, R.drawable.ph3, R.string.date__text, phData.phrasesDate, "phrase_date"),
                PhraseBookItem(3, R.drawable.ph4, R.string.wk_text, phData.phrasesWeek, "phrase_week"),
                PhraseBookItem(4, R.drawable.ph5, R.string.mt_text, phData.phrasesMonth, "phrase_month"),
                NativeAd(),
                PhraseBookItem(5, R.drawable.ph6, R.string.ht_text, phData.phrasesHotel, "phrase_hotel"),
                PhraseBookItem(6, R.drawable.ph7, R.string.cr_text, phData.phrasesCar, "phrase_car"),
                PhraseBookItem(7, R.drawable.ph8, R.string.sg_text, phData.phrasesSigns, "phrase_sign"),
                PhraseBookItem(8, R.drawable.ph9, R.string.tr_text, phData.phrasesTransportation, "phrase_transport"),
                PhraseBookItem(9, R.drawable.ph10, R.string.sv_text, phData.phrasesServices, "phrase_services"),
                NativeAd(),
                PhraseBookItem(10, R.drawable.ph11, R.string.rs_text, phData.phrasesRestaurant, "phrase_cafe"),
                PhraseBookItem(11, R.drawable.ph12, R.string.pm_text, phData.phrasesPayment, "phrase_pay"),
                PhraseBookItem(12, R.drawable.ph13, R.string.str_text, phData.phrasesStore, "phrase_store"),
                PhraseBookItem(13, R.drawable.ph14, R.string.clr_text, phData.phrasesColor, "phrase_color"),
                PhraseBookItem(14, R.drawable.ph15, R.string.sck, phData.phrasesSickness, "phrase_sick"),
                NativeAd()
            )

        }
    }

    /**
     * Any failure is caught inside, so the caller gets no signal whether the mail was sent. The
     * account comes from the settings mail.user and mail.password; the app ships none.
     */
    fun sendEmail(subject: String?, body: String?, recipients: String?) {
        try {
            // System.getProperty returns null when a setting is absent, and that null is passed on
            // to GMailSender as is.
            val sender =
                GMailSender(System.getProperty("mail.user"), System.getProperty("mail.password"))
            sender.sendMail(subject, body, recipients)
        } catch (e: Throwable) {
        }
    }

    companion object {
        /**
         * This is assigned only in the main process, so reading it elsewhere or before onCreate
         * throws UninitializedPropertyAccessException.
         */
        lateinit var instance: MyApplication
        @JvmField
        var selected_lang_pos: Int = 0
        @JvmField
        var FIRST_LANG_CODE: String = "FIRST_LANG_CODE"
        @JvmField
        var SEC_LANG_CODE: String = "SEC_LANG_CODE"
    }

}
