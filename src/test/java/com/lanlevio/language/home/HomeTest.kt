/*
 * Robolectric tests of the launcher and HomeActivity: splash routing, drawer entries and buttons,
 * the language and night-mode switches, the rate dialog on back, and the start-count paywall. Work
 * that the looper alone doesn't finish is polled through until, which fails after waitUntil's
 * minute. nextStartedActivity is consumed on each read, so each check sees only the intent its own
 * click started.
 */
package com.lanlevio.language.home

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanlevio.language.AppTest
import com.lanlevio.language.BuildConfig
import com.lanlevio.language.R
import com.lanlevio.language.activity.*
import com.lanlevio.language.learning.LearningActivity
import com.lanlevio.language.share.MyApplication
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Locale

class HomeTest : AppTest() {

    private fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Built through setup and idled once, so posts queued during setup have run.
     */
    private fun home(): ActivityController<HomeActivity> =
        Robolectric.buildActivity(HomeActivity::class.java).setup().also { idle() }

    /**
     * Header 0 of the navigation view, which holds the drawer items clicked below.
     */
    private fun header(a: HomeActivity) = a.binding.navView.getHeaderView(0)

    /** Runs the main looper until [get] gives a value: Room answers the premium check on its own threads. */
    private fun <T : Any> until(get: () -> T?): T {
        var value: T? = null
        waitUntil { value = get(); value != null }
        return value!!
    }

    @Test
    fun launcherLoadsPhrasesAddsShortcutsAndOpensHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Polled until the splash has started a screen; it must be HomeActivity, and the splash
        // must be finishing.
        val next = until { shadowOf(splash).nextStartedActivity }
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        // 15 phrase books and 3 ad slots, read from assets/data.json
        val items = MyApplication.instance.itemData
        assertEquals(18, items.size)
        // items[0] is a phrase book whose German entry begins with Hallo.
        assertEquals("Hallo", (items[0] as PhraseBookItem).map.first { it.langCode == "de" }.data[0])
        // Shortcuts are polled until any exist; TranslatorActivity must be among their targets.
        val shortcuts = until { ShortcutManagerCompat.getDynamicShortcuts(splash).takeIf { it.isNotEmpty() } }
            .map { it.intent.component!!.className }
        assertTrue(TranslatorActivity::class.java.name in shortcuts)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        assertTrue(home.binding.translateButton.isShown)
    }

    @Test
    fun drawerEntriesAndButtonsReachTheirTargets() {
        val home = home().get()
        val b = home.binding
        val h = header(home)
        // Opens the drawer without animation so its header is shown, then clicks and runs the
        // looper; when starts is true, it waits for the started intent and consumes it.
        fun click(v: View, starts: Boolean = true): Intent? {
            b.drawL.openDrawer(GravityCompat.START, false)
            v.performClick()
            idle()
            return if (starts) until { shadowOf(home).nextStartedActivity } else null
        }
        // Robolectric draws no frames, so the drawer's slide is stepped here as frames would step it
        fun drawerOpen(): Boolean {
            // 30 steps of 20 ms give the drawer 600 ms of looper time to finish sliding.
            repeat(30) { b.drawL.computeScroll(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
            return b.drawL.isDrawerOpen(GravityCompat.START)
        }
        // For entries that show a fragment: no started activity is expected, and the fragment with
        // that tag is polled.
        fun shows(v: View, tag: String) = click(v, false).let { until { home.supportFragmentManager.findFragmentByTag(tag) } }
        val opens = mapOf(
            h.findViewById<View>(R.id.item2) to SendMailActivity::class.java,
            h.findViewById<View>(R.id.item7) to PremActivity::class.java,
            b.translateButton to TranslatorActivity::class.java,
            b.learningButton to LearningActivity::class.java,
            b.conversationButton to ChatActivity::class.java,
            b.documentButton to WebActivity::class.java,
            b.phraseButton to ActivityPhraseBook::class.java,
            b.historyButton to HistoryActivity::class.java
        )
        // mapOf keeps insertion order, so the entries are clicked in the order listed; each must
        // start exactly its target class.
        for ((view, target) in opens) assertEquals(target.name, click(view)?.component?.className)
        // the camera asks for its permission first
        assertEquals("com.karumi.dexter.DexterActivity", click(b.cameraButton)?.component?.className)
        // item4 starts a chooser, and after it the drawer must end shut.
        assertEquals(Intent.ACTION_CHOOSER, click(h.findViewById(R.id.item4))!!.action)
        assertFalse(drawerOpen())
        assertEquals(home.getString(R.string.privacy_policy_url), click(h.findViewById(R.id.item5))!!.dataString)
        assertEquals(home.getString(R.string.more_apps_url), click(h.findViewById(R.id.item6))!!.dataString)
        // item8 starts nothing, and the drawer must close after it too.
        click(h.findViewById(R.id.item8), false)
        assertFalse(drawerOpen())
        click(h.findViewById(R.id.item3), false)
        assertTrue(until { ShadowDialog.getLatestDialog() }.isShowing)
        assertTrue(shows(h.findViewById(R.id.item1), "Dialog") is LanguageSettings)
        assertTrue(shows(h.findViewById(R.id.item11), "OfflineDialog") is LanguagesOffline)
        b.drawL.closeDrawer(GravityCompat.START, false)
        b.goToSettingsButton.performClick()
        assertTrue(drawerOpen())
    }

    @Test
    fun pickingALanguageStoresTheLocaleAndRecreatesTheScreen() {
        val controller = home()
        // Opens the language sheet and finds code in language_code, ignoring case. It binds a
        // holder for that row by hand, clicks its text, then expects the controller to hold a new,
        // recreated activity. A code missing from the array gives index -1 and fails.
        val pick = { code: String ->
            val before = controller.get()
            header(before).findViewById<View>(R.id.item1).performClick()
            val sheet = until { before.supportFragmentManager.findFragmentByTag("Dialog") } as LanguageSettings
            val list = sheet.requireView().findViewById<RecyclerView>(R.id.list)
            val index = before.resources.getStringArray(R.array.language_code).indexOfFirst { it.equals(code, true) }
            val adapter = list.adapter!!
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(index))
            adapter.bindViewHolder(holder, index)
            holder.itemView.findViewById<View>(R.id.text).performClick()
            idle()
            assertNotSame(before, controller.get())
        }
        pick("de")
        // The code is stored under current_locale in the Locale preferences and applied to the
        // recreated screen.
        assertEquals("de", prefs("Locale").getString("current_locale", null))
        assertEquals("de", controller.get().resources.configuration.locale.language)

        // Traditional Chinese is Taiwan's locale on every screen's start
        pick("zh-TW")
        assertEquals("zh-tw", prefs("Locale").getString("current_locale", null))
        assertEquals(Locale.TAIWAN, controller.get().resources.configuration.locale)
        // Splash and Prem screens started afresh read the stored code as well.
        for (screen in listOf(SplashActivity::class.java, PremActivity::class.java)) {
            assertEquals(Locale.TAIWAN, Robolectric.buildActivity(screen).setup().get().resources.configuration.locale)
        }
    }

    @Test
    fun nightModeEntryFlipsTheStoredModeAndItsLabel() {
        val controller = home()
        val label = { header(controller.get()).findViewById<TextView>(R.id.textView57).text.toString() }
        // AppTest resets the default night mode after each test, so this first label doesn't
        // depend on test order.
        assertEquals(app.getString(R.string.dark_mode_1), label())
        header(controller.get()).findViewById<View>(R.id.item9).performClick()
        idle()
        assertTrue(prefs("DarkMode").getBoolean("mode", false))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(app.getString(R.string.light_mode), label())
    }

    @Test
    fun firstBackShowsTheRateDialogAndTheNextLeaves() {
        val home = home().get()
        // The first back shows the rate dialog, records firstL and keeps the screen open.
        home.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(prefs("SharedPref").getBoolean("firstL", false))
        assertFalse(home.isFinishing)
        dialog.findViewById<View>(R.id.rateus).performClick()
        // the store page of the built app: its application id, the one that Share recommends
        assertEquals("market://details?id=${BuildConfig.APPLICATION_ID}", shadowOf(home).nextStartedActivity.dataString)
        // The share entry's text must end with the same store path that the rate link opens.
        header(home).findViewById<View>(R.id.item4).performClick()
        val share = until { shadowOf(home).nextStartedActivity }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=${BuildConfig.APPLICATION_ID}"))
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun freeUserMeetsThePaywallOnEverySeventhStart() {
        // startAppKey counts starts of home in AppPrefAd. Seeded at 5, the sixth start writes 6
        // and opens nothing; the seventh writes 7 and opens PremActivity.
        val count = prefs("AppPrefAd")
        count.edit().putInt("startAppKey", 5).commit()
        val sixth = home().get()
        // Polled until the sixth start has written 6, before checking that nothing was started.
        until { count.getInt("startAppKey", 0).takeIf { it == 6 } }
        assertNull(shadowOf(sixth).nextStartedActivity)
        // A second home() is the seventh start; its paywall intent is polled.
        assertEquals(PremActivity::class.java.name, until { shadowOf(home().get()).nextStartedActivity }.component?.className)
        assertEquals(7, prefs("AppPrefAd").getInt("startAppKey", 0))
    }
}
