/*
 * Shows Google Mobile Ads banner, native, interstitial and rewarded ads, but only while adsOn
 * holds: the stored premium check says ads are needed and the device is online. Native and
 * full-screen loads go through the companion's load, which returns null on failure or after
 * LOAD_TIMEOUT. Callers then either show the ad or run their own callback at once. Slots are first
 * cleared of earlier AdView and NativeAdView children, so repeated calls replace ads instead of
 * stacking them.
 */
package com.lanlevio.language.translator.free.speak.translate.ad_module

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.lanlevio.language.R
import com.lanlevio.language.translator.free.speak.translate.purchase_module.PurchaseService
import kotlin.coroutines.resume
import kotlin.random.Random
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class AdHelperImpl(
    private val context: Context,
    private val purchaseService: PurchaseService,
) : AdHelper {

    /** A native ad slot; [small] picks the small format. */
    data class NativeAdItem(val view: View, val small: Boolean)

    /**
     * Follows each write to the prem table; asLiveData collects the flow only while an observer is
     * active, and a missing row reads as true.
     */
    override val adEventLiveData: LiveData<Boolean> = purchaseService.prIsNeededFlow.asLiveData()

    @Suppress("DEPRECATION")
    override val isOnline: Boolean
        get() = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo?.isConnected == true

    /**
     * Each call reads the database, and isOnline is checked only when that read says ads are
     * needed.
     */
    private suspend fun adsOn() = purchaseService.prIsNeeded() && isOnline

    /**
     * pr is the percent of calls skipped: nextInt(100) gives 0 to 99, so with pr = 30 the values 0
     * to 29 skip and about 70 in 100 calls show. With pr = 0 nothing is skipped, and with pr of
     * 100 or more every call is.
     */
    override suspend fun showAd(pr: Int) = adsOn() && Random.nextInt(100) >= pr

    override suspend fun showNative(activity: Activity, view: View?, nativeAd: NativeAd?, adType: Boolean): Boolean {
        // When neither the given view nor R.id.bigAd is a ViewGroup, nothing is loaded and the
        // slot's visibility is left as it was.
        val holder = (view ?: activity.findViewById<View?>(R.id.bigAd)) as? ViewGroup ?: return false
        // A passed-in ad is used only while adsOn holds; otherwise a fresh load may suspend for up
        // to LOAD_TIMEOUT.
        val ad = if (adsOn()) nativeAd ?: loadNative(activity) else null
        holder.removeAds()
        if (ad != null) holder.addView(nativeAdView(activity, ad, adType))
        holder.visibility = if (ad != null) View.VISIBLE else View.GONE
        return ad != null
    }

    override suspend fun showNativeAds(activity: Activity, view: View?, list: List<NativeAdItem>) {
        var shown = false
        // Slots load one after another, each waiting up to LOAD_TIMEOUT, and the loop goes on
        // after a success; an empty list hides view.
        for (item in list) if (showNative(activity, item.view, null, item.small)) shown = true
        view?.visibility = if (shown) View.VISIBLE else View.GONE
    }

    override suspend fun showBanner(activity: Activity, isAdEnabled: Boolean) {
        val holder = activity.findViewById<ViewGroup?>(R.id.bottomAd) ?: return
        holder.removeAds()
        // Hidden until onAdLoaded, so a banner that never loads leaves the slot GONE.
        holder.visibility = View.GONE
        if (!isAdEnabled || !adsOn()) return
        val banner = AdView(activity)
        banner.adUnitId = BuildConfig.BANNER
        banner.setAdSize(AdSize.BANNER)
        banner.adListener = object : AdListener() {
            override fun onAdLoaded() {
                holder.visibility = View.VISIBLE
            }
        }
        holder.addView(banner)
        banner.loadAd(AdRequest.Builder().build())
    }

    override suspend fun showInterstitial(activity: Activity, pr: Int, callback: () -> Unit) =
        showInter(activity, showAd(pr), callback)

    override suspend fun showInterWhenLoaded(activity: Activity, callback: () -> Unit) =
        showInter(activity, adsOn(), callback)

    private suspend fun showInter(activity: Activity, wanted: Boolean, callback: () -> Unit) {
        // With wanted false or a failed or timed-out load, callback runs at once; otherwise it
        // runs after the ad is dismissed or fails to show, not when it appears.
        val ad = if (wanted) loadInterstitial(activity) else null
        if (ad == null) return callback()
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = callback()
            override fun onAdFailedToShowFullScreenContent(error: AdError) = callback()
        }
        ad.show(activity)
    }

    override suspend fun requestReward(activity: Activity, callback: (Boolean) -> Unit) {
        val ad = if (adsOn()) loadReward(activity) else null
        if (ad == null) return callback(true)
        // Set by the reward listener passed to show and read when the ad is dismissed; a failure
        // to show reports true, as having no ad does.
        var earned = false
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = callback(earned)
            override fun onAdFailedToShowFullScreenContent(error: AdError) = callback(true)
        }
        ad.show(activity) { earned = true }
    }

    /**
     * The matching children are copied to a list first, so removing them doesn't change the
     * sequence being walked.
     */
    private fun ViewGroup.removeAds() =
        children.filter { it is AdView || it is NativeAdView }.toList().forEach(::removeView)

    /**
     * A minimal native layout: the headline always, the body only when small is false; setNativeAd
     * comes after the asset views are registered.
     */
    private fun nativeAdView(activity: Activity, ad: NativeAd, small: Boolean) = NativeAdView(activity).apply {
        val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        headlineView = TextView(activity).apply { text = ad.headline }.also(column::addView)
        if (!small) bodyView = TextView(activity).apply { text = ad.body }.also(column::addView)
        addView(column)
        setNativeAd(ad)
    }

    private suspend fun loadNative(activity: Activity) = load<NativeAd> { done ->
        AdLoader.Builder(activity, BuildConfig.NATIVE)
            .forNativeAd { done(it) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) = done(null)
            })
            .build().loadAd(AdRequest.Builder().build())
    }

    private suspend fun loadInterstitial(activity: Activity) = load<InterstitialAd> { done ->
        InterstitialAd.load(activity, BuildConfig.INTERSTITIAL, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) = done(ad)
                override fun onAdFailedToLoad(error: LoadAdError) = done(null)
            })
    }

    private suspend fun loadReward(activity: Activity) = load<RewardedAd> { done ->
        RewardedAd.load(activity, BuildConfig.REWARDED, AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) = done(ad)
                override fun onAdFailedToLoad(error: LoadAdError) = done(null)
            })
    }

    companion object {
        const val LOAD_TIMEOUT = 5000L

        /** Starts a load and waits for its result, at most [LOAD_TIMEOUT] ms; null when none loaded. */
        internal suspend fun <T> load(start: (done: (T?) -> Unit) -> Unit): T? = withTimeoutOrNull(LOAD_TIMEOUT) {
            // Once the timeout has cancelled the wait, isActive is false, so a late or second
            // result is dropped instead of resuming a finished continuation; an ad that arrives
            // late is not used.
            suspendCancellableCoroutine { cont -> start { if (cont.isActive) cont.resume(it) } }
        }
    }
}
