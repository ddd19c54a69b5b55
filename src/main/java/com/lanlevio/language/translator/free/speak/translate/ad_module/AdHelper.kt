package com.lanlevio.language.translator.free.speak.translate.ad_module

import android.app.Activity
import android.view.View
import androidx.lifecycle.LiveData
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Ads for free users. Every call hands control back: a callback runs after a shown ad closes, or
 * at once when no ad can be shown (premium user, offline, nothing loaded).
 */
interface AdHelper {
    /** True while ads are on, i.e. for a free user. */
    val adEventLiveData: LiveData<Boolean>

    val isOnline: Boolean

    /** Whether an ad may be shown now: a free user, online, and not among the [pr] percent skipped. */
    suspend fun showAd(pr: Int): Boolean

    /**
     * Fills [view] (default: the activity's R.id.bigAd) with [nativeAd] or a newly loaded native ad,
     * small when [adType] is true; the slot is hidden when nothing is shown. Returns whether an ad shows.
     */
    suspend fun showNative(activity: Activity, view: View? = null, nativeAd: NativeAd? = null, adType: Boolean = false): Boolean

    /** A native ad in each slot of [list]; [view], if given, is hidden unless one of them shows. */
    suspend fun showNativeAds(activity: Activity, view: View?, list: List<AdHelperImpl.NativeAdItem>)

    /** A banner in the activity's R.id.bottomAd; hidden when [isAdEnabled] is false or nothing loads. */
    suspend fun showBanner(activity: Activity, isAdEnabled: Boolean = true)

    /** An interstitial unless skipped by [showAd] ([pr]); then [callback]. */
    suspend fun showInterstitial(activity: Activity, pr: Int, callback: () -> Unit)

    /** Waits for an interstitial to load and shows it; then [callback]. */
    suspend fun showInterWhenLoaded(activity: Activity, callback: () -> Unit)

    /**
     * A rewarded ad; [callback] gets true when the user earned the reward or no ad can be shown,
     * false when the user closed the ad early.
     */
    suspend fun requestReward(activity: Activity, callback: (Boolean) -> Unit)
}
