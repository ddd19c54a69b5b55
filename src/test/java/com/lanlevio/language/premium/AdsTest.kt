/*
 * Checks the app's ad helper for a free user and for a premium user. PremTest's await and
 * waitUntil give the helper's main-thread coroutines and callbacks time to finish. Each test first
 * waits until adHelper.adEventLiveData reads true (free) or false (after becomePremium), then
 * checks the ad switch icon. It then calls the helper's show and reward methods directly and
 * checks what they return and which callbacks ran.
 */
package com.lanlevio.language.premium

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.lanlevio.language.R
import com.lanlevio.language.activity.ActivityPhraseBook
import com.lanlevio.language.activity.ChatActivity
import com.lanlevio.language.activity.HomeActivity
import com.lanlevio.language.activity.PremActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AdsTest : PremTest() {

    /** A free user's ad switch is on and opens the premium screen; ad-gated buttons go on. */
    @Test
    fun freeUserSeesAdSwitchOnAndAdGatedButtonsReachTheirTargets() {
        val home = start<HomeActivity>()
        val switch = home.findViewById<ImageView>(R.id.adSwitch)
        // The switch icon is read only after the live data reports the free state.
        waitUntil { home.adHelper.adEventLiveData.value == true }
        assertTrue(switch.isOn)
        switch.performClick()
        assertNotNull(nextStarted<PremActivity>())

        home.binding.phraseButton.performClick()
        // Starting the target can follow the click asynchronously, so the started activity is
        // polled for.
        waitUntil { nextStarted<ActivityPhraseBook>() != null }
        home.binding.conversationButton.performClick()
        waitUntil { nextStarted<ChatActivity>() != null }
    }

    /** No ad can load here: every callback still runs, a reward counts as earned. */
    @Test
    fun freeUserCallbacksRunWhenNoAdCanBeShown() {
        val host = start<PremActivity>()
        val ads = app.adHelper
        // For a free user showAd(0) yields true even though no ad can load. The premium test
        // expects false from the same call.
        assertTrue(await { ads.showAd(0) })
        var runs = 0
        await { ads.showInterstitial(host, 0) { runs++ } }
        await { ads.showInterWhenLoaded(host) { runs++ } }
        assertEquals(2, runs)
        var reward: Boolean? = null
        await { ads.requestReward(host) { reward = it } }
        assertEquals(true, reward)
        val slot = FrameLayout(host)
        // No native ad fills the slot, so the call yields false and hides the slot.
        assertFalse(await { ads.showNative(host, slot) })
        assertEquals(View.GONE, slot.visibility)
    }

    /** A premium user: ads off, switch off, no slot shown, callbacks at once. */
    @Test
    fun premiumUserSeesNoAdsAndCallbacksRunAtOnce() {
        becomePremium()
        val home = start<HomeActivity>()
        waitUntil { home.adHelper.adEventLiveData.value == false }
        assertFalse(home.findViewById<ImageView>(R.id.adSwitch).isOn)
        assertEquals(View.GONE, home.binding.adHolder2.visibility)

        val ads = app.adHelper
        assertFalse(await { ads.showAd(0) })
        var reward: Boolean? = null
        var shown = false
        // Both calls share one await. The asserts right after it expect both callbacks to have run
        // by then.
        await { ads.showInterstitial(home, 0) { shown = true }; ads.requestReward(home) { reward = it } }
        assertTrue(shown)
        assertEquals(true, reward)
    }
}
