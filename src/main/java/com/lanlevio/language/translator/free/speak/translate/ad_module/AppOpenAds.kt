/*
 * Counts started activities: a change from none to one started means the app reached the
 * foreground, and the first such change is skipped as the launch. Loading runs in MainScope
 * through AdHelperImpl.load. The showing flag keeps a second load from starting while one is
 * loading or on screen.
 */
package com.lanlevio.language.translator.free.speak.translate.ad_module

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.lanlevio.language.translator.free.speak.translate.purchase_module.PurchaseService
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Shows an app-open ad to free users each time the app comes back to the foreground (not at its
 * launch, where the splash screen shows its interstitial).
 */
class AppOpenAds(
    private val app: Application,
    private val purchaseService: PurchaseService,
) : Application.ActivityLifecycleCallbacks {
    private val scope = MainScope()
    private var started = 0
    private var launched = false
    private var showing = false

    init {
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        // Moving between two screens starts the new one before the old one stops, so the count
        // goes 1, 2, 1 and never passes through 0, and no ad is shown.
        if (started++ > 0) return
        if (launched) show(activity) else launched = true
    }

    override fun onActivityStopped(activity: Activity) {
        started--
    }

    private fun show(activity: Activity) {
        if (showing) return
        showing = true
        scope.launch {
            val ad = if (purchaseService.prIsNeeded()) load() else null
            // started is 0 when the app left the foreground during the load, which can take up to
            // LOAD_TIMEOUT; the ad is then dropped.
            if (ad == null || started == 0) {
                showing = false
                return@launch
            }
            // showing stays true while the ad is on screen and is cleared on dismissal or on a
            // failure to show.
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    showing = false
                }

                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    showing = false
                }
            }
            ad.show(activity)
        }
    }

    private suspend fun load() = AdHelperImpl.load<AppOpenAd> { done ->
        AppOpenAd.load(app, BuildConfig.APP_OPEN_ADS, AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) = done(ad)
                override fun onAdFailedToLoad(error: LoadAdError) = done(null)
            })
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
