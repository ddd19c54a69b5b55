/*
 * Forwards ad requests from Activities to the adHelper held by the MyApplication instance, casting
 * each activity's application to MyApplication. Every call except getAdServiceLiveData launches on
 * one shared scope on the main dispatcher, so callers return at once while ad work runs later.
 * Results come back through callbacks or LiveData. Because the scope uses a plain Job, an
 * exception escaping one launched block cancels the scope and later launches do not start.
 */
package com.lanlevio.language

import android.app.Activity
import android.view.View
import androidx.lifecycle.LiveData
import com.lanlevio.language.share.MyApplication
import com.lanlevio.language.translator.free.speak.translate.ad_module.AdHelperImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object AdJavHelper {
    /**
     * Lives as long as the object and is never cancelled here, so launched work is not tied to any
     * Activity's lifecycle.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + Job())

    fun checkPr(activity: Activity) {
        val app = activity.application as MyApplication
    }

    fun showAd(activity: Activity, show: ((Boolean) -> Unit)) {
        val app = activity.application as MyApplication

            coroutineScope.launch {
                // The callback runs on the main dispatcher once showAd(0) returns its Boolean.
                show(app.adHelper.showAd(0))
            }
    }

    fun showNative(activity: Activity, view: View? = null, small: Boolean) {
        val app = activity.application as MyApplication
            coroutineScope.launch {
                app.adHelper.showNative(
                    activity,
                    view, null, small
                )
            }
    }

    fun showNativeAds(
        activity: Activity,
        view: View?,
        list: List<AdHelperImpl.NativeAdItem>
    ) {
        val app = activity.application as MyApplication

        coroutineScope.launch {
            app.adHelper.showNativeAds(activity, view, list)

        }
    }

    fun showBanner(activity: Activity, show: Boolean) {
        val app = activity.application as MyApplication
        // Read when the call is made, before the coroutine runs, so later connectivity changes
        // don't affect this request.
        val isOnline = app.adHelper.isOnline
            coroutineScope.launch {
                app.adHelper.showBanner(
                    activity,
                    isAdEnabled = show && (isOnline)
                )
            }
    }

    fun showInterContext(pr: Int, activity: Activity, javAction: JavAction) {
        // Casts applicationContext rather than application; otherwise the same as showInter.
        val app = activity.applicationContext as MyApplication

            coroutineScope.launch {
                // javAction.showInter() runs only when showInterstitial invokes this completion
                // block.
                app.adHelper.showInterstitial(activity, pr) {
                    javAction.showInter()
                }
            }
    }

    fun showInter(pr: Int, activity: Activity, javAction: JavAction) {
        val app = activity.application as MyApplication

            coroutineScope.launch {
                app.adHelper.showInterstitial(activity, pr) {
                    javAction.showInter()
                }
            }
    }

    fun showReward(activity: Activity, javReward: JavReward) {
        val app = activity.application as MyApplication
            coroutineScope.launch {
                app.adHelper.requestReward(activity) {
                    // Hands the reward result unchanged to the Java-side listener.
                    javReward.showReward(it)
                }
            }
    }

    fun getAdServiceLiveData(activity: Activity): LiveData<Boolean> {
        val app = activity.application as MyApplication
        // Observers subscribe to the helper's adEventLiveData itself; nothing is launched here.
        return app.adHelper.adEventLiveData
    }

}
