/*
 * Base activity that applies a saved app locale, exposes ad and purchase helpers injected through
 * Koin, and wires an ad toggle icon. onCreate sets up Firebase Analytics, applies the stored
 * locale and loads the default shared preferences, which isOfflineTranslate and the ad click
 * handlers need later. initAd observes the ad helper's live data, redraws the switch icon and
 * shows banner and native ads on each emission.
 */
package com.lanlevio.language.activity

import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.preference.PreferenceManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.lanlevio.language.R
import com.lanlevio.language.translator.free.speak.translate.ad_module.AdHelper
import com.lanlevio.language.translator.free.speak.translate.purchase_module.PurchaseService
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.util.Locale
import kotlin.LazyThreadSafetyMode

open class BaseActivity : AppCompatActivity() {
    lateinit var firebaseAnalytics: FirebaseAnalytics
    var firebaseTag: String? = null
    /**
     * Resolved from Koin on first access, without synchronization.
     */
    val adHelper: AdHelper by inject(mode = LazyThreadSafetyMode.NONE)
    val prHelper: PurchaseService by inject(mode = LazyThreadSafetyMode.NONE)
    lateinit var mSharedPreferences: SharedPreferences
    val OFFLINE = "offline"

    private fun getLocale() {
        val sharedPreferences = getSharedPreferences("Locale", MODE_PRIVATE)
        // "non" means no locale has been chosen yet
        val lang = sharedPreferences.getString("current_locale", "non")
        if (lang != "non") {
            setLocale(lang!!)
        }
    }

    private fun setLocale(localeName: String) {
        // Any other code is used as a plain language tag, e.g. "fr" gives Locale("fr").
        var myLocale: Locale? = Locale(localeName)
        when (localeName) {
            "zh-cn" -> {
                myLocale = Locale.CHINA
            }
            "zh-tw" -> {
                myLocale = Locale.TAIWAN
            }
        }
        val res = baseContext.resources
        val conf = Configuration()
        conf.locale = myLocale
        // Changes the base context's resources, so only views inflated after this call see the new
        // locale.
        res.updateConfiguration(conf, res.displayMetrics)
    }

    public fun initAd(){
        // Nullable lookup: layouts without adSwitch still get ads; only the icon handling is
        // skipped.
        val iv = findViewById<ImageView?>(R.id.adSwitch)
        // Tied to this activity's lifecycle; each value replaces the click listener and launches
        // banner and native ads again.
        adHelper.adEventLiveData.observe(this, Observer<Boolean> { adsOn ->
            if (adsOn) {
                iv?.setImageResource(R.drawable.on)
                iv?.setOnClickListener {
                    if (firebaseTag != null){
                        firebaseAnalytics.logEvent(firebaseTag!!, null)
                    }
                    PremActivity.start(this)
                }
            }
            else {
                iv?.setOnClickListener {
                    if (firebaseTag != null){
                        firebaseAnalytics.logEvent(firebaseTag!!, null)
                    }
                }
                iv?.setImageResource(R.drawable.off)
            }
            lifecycleScope.launch {
                adHelper.showBanner(this@BaseActivity)
                adHelper.showNative(this@BaseActivity)
            }
        })
    }

    fun isOfflineTranslate(): Boolean   {
        // Needs onCreate to have run first, since mSharedPreferences is lateinit.
        return mSharedPreferences.getBoolean(OFFLINE, false)
    }

    fun isPr(res: (Boolean) -> Unit){
        // If the activity is destroyed before prIsNeeded returns, the coroutine is cancelled and
        // res is never called.
        lifecycleScope.launch {
            val b = prHelper.prIsNeeded()
            res(b)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalytics = Firebase.analytics
        // Runs before subclasses inflate their layouts, as long as they call super.onCreate first.
        getLocale()
        mSharedPreferences = PreferenceManager. getDefaultSharedPreferences(this);
    }

    override fun onResume() {
        super.onResume()
    }

}
