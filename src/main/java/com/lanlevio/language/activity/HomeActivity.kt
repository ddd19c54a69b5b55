/*
 * Runs the app's home screen: it applies a saved locale, inflates the home layout, wires drawer
 * items and main buttons to translator, learning, camera, chat, history and ad-backed actions, and
 * logs most taps to analytics. The image cropper is registered at the very start of onCreate, so a
 * "cam" shortcut intent can launch camera cropping straight away. The cropper's callback opens
 * TranslatorActivity with the recognized text and language code. Ad image visibility follows
 * adEventLiveData, and every seventh home-screen creation may open the paywall. A language
 * identifier client is created in onCreate and closed in onDestroy.
 */
package com.lanlevio.language.activity

import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.lanlevio.language.R
import com.lanlevio.language.databinding.ActivityHomeBinding
import com.lanlevio.language.learning.LearningActivity
import com.lanlevio.language.translator.free.speak.translate.ad_module.AdHelperImpl
import com.lanlevio.language.utils.ImageRecognitionUtil
import com.lanlevio.language.utils.ImageRecognitionUtil.createCropper
import com.lanlevio.language.utils.InAppUpdates
import com.lanlevio.language.utils.ShowRateUs
import com.lanlevio.language.utils.other.DarkLightTheme
import com.android.facebook.ads
import com.canhub.cropper.CropImageContractOptions
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.google.mlkit.nl.languageid.LanguageIdentifier
import java.util.Locale
import kotlinx.coroutines.launch

class HomeActivity : BaseActivity() {
    /**
     * Assigned in onCreate and closed in onDestroy; the !! there assumes onCreate reached this
     * assignment.
     */
    private var identifier: LanguageIdentifier? = null
    private lateinit var appUpdates: InAppUpdates
    lateinit var binding: ActivityHomeBinding
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Assigned at the top of onCreate, before super.onCreate, so the shortcut branch can already
     * hand it to startCameraCrop.
     */
    lateinit var cropper: ActivityResultLauncher<CropImageContractOptions>

    private fun loadNativeAds() {
        lifecycleScope.launch {
            // Two ad holders are passed, each with its own boolean flag; what the flag controls is
            // defined by NativeAdItem.
            adHelper.showNativeAds(this@HomeActivity, null, listOf(
                AdHelperImpl.NativeAdItem(binding.adHolder2, false),
                AdHelperImpl.NativeAdItem(binding.adHolder4, true)
            ))
        }
    }

    private fun getLocale() {
        val prefs = getSharedPreferences("Locale", MODE_PRIVATE)
        // "non" is a marker for "no locale saved"; any other stored value is applied.
        val locale = prefs.getString("current_locale", "non")
        if (locale != "non") {
            setLocale(locale!!)
        }
    }

    private fun setLocale(langCode: String?) {
        // Plain codes become a language-only Locale, while the two Chinese codes map to region
        // locales: "zh-tw" yields Locale.TAIWAN rather than a Locale whose language is "zh-tw".
        var locale = Locale(langCode)
        if (langCode == "zh-cn") locale = Locale.CHINA
        if (langCode == "zh-tw") locale = Locale.TAIWAN

        val config = Configuration()
        config.locale = locale
        // Changes the base context's resources, so strings loaded after this call use the new
        // language; that is why getLocale runs before the layout is inflated.
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
    }

    private fun goToCamera() {
        lifecycleScope.launch {
            // The camera and chat paths differ only in the callback object passed here, which
            // decides what follows the reward request.
            adHelper.requestReward(this@HomeActivity, CameraPermissionResult(this@HomeActivity))
        }
    }

    private fun goToChat() {
        lifecycleScope.launch {
            adHelper.requestReward(this@HomeActivity, ChatPermissionResult(this@HomeActivity))
        }
    }

    private fun showPayWall() {
        // The counter is bumped on every call, whatever isPr reports; good only gates the paywall.
        isPr { good ->
            sharedPreferences = getSharedPreferences("AppPrefAd", MODE_PRIVATE)
            // Counts home-screen creations under "startAppKey" in "AppPrefAd", since showPayWall
            // runs once per onCreate.
            sharedPreferences.edit().putInt("startAppKey", sharedPreferences.getInt("startAppKey", 0) + 1).apply()
            // Opens the paywall when the count is a multiple of seven and good is true; counts 7,
            // 14 and 21 qualify, while 8 does nothing.
            if (sharedPreferences.getInt("startAppKey", 0) % 7 == 0 && good) PremActivity.start(this)
        }
    }

    override fun onBackPressed() {
        val prefs = getSharedPreferences("SharedPref", MODE_PRIVATE)
        // The first back press ever stores firstL and shows the rate dialog instead of leaving;
        // every later press falls through to the normal back behaviour.
        if (prefs.getBoolean("firstL", false)) {
            super.onBackPressed()
        } else {
            prefs.edit().putBoolean("firstL", true).apply()
            ShowRateUs.show(this, true, firebaseAnalytics)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The callback receives the recognized text and a language code; if either is empty, a
        // toast is shown instead of opening the translator.
        cropper = createCropper(lifecycleScope) { resultText, isoCode ->
            if (resultText != "" && isoCode != "") {
                startActivity(Intent(this, TranslatorActivity::class.java).apply {
                    putExtra("TextRez", resultText)
                    putExtra("langCode", isoCode)
                })
            } else  Toast.makeText(this, "Unknown language", Toast.LENGTH_SHORT).show()
        }

        // Any exception thrown while reading the shortcut extra or starting the crop is swallowed,
        // so the screen still loads.
        try {
            if (intent.getStringExtra("shortcut").equals("cam")) {
                ImageRecognitionUtil.startCameraCrop(this, cropper)
            }
        }catch (e: Exception) {}
        // Set before super.onCreate, so the value is already in place while the base class's
        // onCreate runs.
        firebaseTag = "main_prem"
        super.onCreate(savedInstanceState)
        DarkLightTheme.statusBarColor(this)

        getLocale()
        identifier = LanguageIdentification.getClient()
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        DarkLightTheme.getMode(this, this)

        appUpdates = InAppUpdates(this)
        appUpdates.triggerUpdate()
        initAd()
        // Native ads reload on every emission; true shows both image views, and false hides them
        // while keeping their layout space, because INVISIBLE is used rather than GONE.
        adHelper.adEventLiveData.observe(this) {
            loadNativeAds()
            if (it) {
                binding.imageView25.visibility = View.VISIBLE
                binding.imageView7.visibility = View.VISIBLE
            } else {
                binding.imageView25.visibility = View.INVISIBLE
                binding.imageView7.visibility = View.INVISIBLE
            }
        }

        // navigation
        val navHeader = binding.navView.getHeaderView(0)
        // Each drawer item logs its own analytics event before acting; several actions are objects
        // that are constructed and then invoked inside lifecycleScope.
        navHeader.findViewById<View>(R.id.item1).setOnClickListener {
            firebaseAnalytics.logEvent("menu_lang", null)
            lifecycleScope.launch { LanguageDialogInterstitial(this@HomeActivity)() } }
        navHeader.findViewById<View>(R.id.item2).setOnClickListener {
            firebaseAnalytics.logEvent("menu_contact", null)
            lifecycleScope.launch { SendMailInterstitial(this@HomeActivity)() } }
        navHeader.findViewById<View>(R.id.item3).setOnClickListener {
            firebaseAnalytics.logEvent("menu_rate", null)
            lifecycleScope.launch { RateUsInterstitial(this@HomeActivity)() } }
        navHeader.findViewById<View>(R.id.item4).setOnClickListener {
            firebaseAnalytics.logEvent("menu_share", null)
            lifecycleScope.launch { ShareAppInterstitial(this@HomeActivity)() } }
        navHeader.findViewById<View>(R.id.item5).setOnClickListener {
            firebaseAnalytics.logEvent("menu_policy", null)
            lifecycleScope.launch { showLink(getString(R.string.privacy_policy_url)); binding.drawL.closeDrawer(Gravity.LEFT) } }
        navHeader.findViewById<View>(R.id.item6).setOnClickListener {
            firebaseAnalytics.logEvent("menu_more", null)
            lifecycleScope.launch { showLink(getString(R.string.more_apps_url)); binding.drawL.closeDrawer(Gravity.LEFT) } }
        navHeader.findViewById<View>(R.id.item7).setOnClickListener {
            firebaseAnalytics.logEvent("menu_prem", null)
            lifecycleScope.launch { PremActivity.start(this@HomeActivity); binding.drawL.closeDrawer(Gravity.LEFT) } }
        navHeader.findViewById<View>(R.id.item8).setOnClickListener {
            firebaseAnalytics.logEvent("menu_restore", null)
            // The restore item only logs its event and closes the drawer.
            binding.drawL.closeDrawer(Gravity.LEFT) }
        navHeader.findViewById<View>(R.id.item9).setOnClickListener {
            firebaseAnalytics.logEvent("menu_mode", null)
            lifecycleScope.launch { DarkLightTheme.setMode(this@HomeActivity, navHeader.findViewById(R.id.imageView36), navHeader.findViewById(R.id.textView57)) } }
        // This item logs no analytics event, unlike the other drawer items.
        navHeader.findViewById<View>(R.id.item11).setOnClickListener { lifecycleScope.launch { OfflineDialogInterstitial(this@HomeActivity)() } }

        val modeIcon = navHeader.findViewById<ImageView>(R.id.imageView36)
        val modeLabel = navHeader.findViewById<TextView>(R.id.textView57)


        // Masks uiMode down to its night bits; an undefined night mode is treated like night,
        // showing the sun icon and the light-mode label.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
                modeIcon.setImageResource(R.drawable.item9)
                modeLabel.text = getString(R.string.dark_mode_1)
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                modeIcon.setImageResource(R.drawable.ic_bi_sun)
                modeLabel.text = getString(R.string.light_mode)
            }
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                modeIcon.setImageResource(R.drawable.ic_bi_sun)
                modeLabel.text = getString(R.string.light_mode)
            }
        }
        //main
        binding.goToSettingsButton.setOnClickListener {
            firebaseAnalytics.logEvent("main_menu", null)
            lifecycleScope.launch { binding.drawL.openDrawer(Gravity.LEFT) }
        }
        binding.translateButton.setOnClickListener {
            firebaseAnalytics.logEvent("main_voice", null)
            lifecycleScope.launch { startActivity(Intent(this@HomeActivity, TranslatorActivity::class.java)) }
        }
        binding.learningButton.setOnClickListener {
            firebaseAnalytics.logEvent("main_learning", null)
            lifecycleScope.launch { startActivity(Intent(this@HomeActivity, LearningActivity::class.java)) }
        }
        binding.conversationButton.setOnClickListener {
            firebaseAnalytics.logEvent("main_conv", null)
            goToChat()
        }
        binding.cameraButton.setOnClickListener {
            firebaseAnalytics.logEvent("main_camera", null)
            goToCamera()
        }
        // The document button logs no analytics event, unlike the other main buttons.
        binding.documentButton.setOnClickListener {
            lifecycleScope.launch { startActivity(Intent(this@HomeActivity, WebActivity::class.java)) }
        }
        binding.phraseButton.setOnClickListener {
            firebaseAnalytics.logEvent("main_book", null)
            lifecycleScope.launch { ShowInterstitialAdAction(this@HomeActivity)() }
        }
        binding.historyButton.setOnClickListener {
            firebaseAnalytics.logEvent("main_history", null)
            lifecycleScope.launch { HistoryInterstitialAction(this@HomeActivity)() }
        }

        // Runs last, after all views and listeners are set up.
        showPayWall()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The !! throws if onCreate ended before identifier was assigned.
        identifier!!.close()
    }

    override fun onResume() {
        // ads.get is called with this activity before super.onResume.
        ads.get(this)
        super.onResume()
        // Relies on appUpdates, which is only initialised in onCreate.
        appUpdates.onResume()
    }

    fun showLink(url: String) {
        // Opens the URL in whatever app handles ACTION_VIEW; startActivity throws
        // ActivityNotFoundException if no app can handle it.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    companion object {
        @JvmField
        var PAY_REZ = 10080
    }
}
