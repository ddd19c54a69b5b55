/*
 * Startup screen. It applies the theme and status bar colour, restores the saved language, then
 * waits for adHelper.showInterWhenLoaded to call back before opening HomeActivity and finishing
 * itself. Independently, the isPr callback publishes launcher shortcuts: the translator shortcut
 * is always added, while the chat and camera shortcuts are added only when the flag is false. Each
 * shortcut launches its activity in a fresh task.
 */
package com.lanlevio.language.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.lifecycleScope
import com.lanlevio.language.R
import com.lanlevio.language.utils.other.DarkLightTheme
import java.util.Locale
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {


    /**
     * pushDynamicShortcut updates an existing shortcut with the same ID, so repeated launches
     * refresh these shortcuts instead of adding duplicates.
     */
    private fun addShortcuts(isPr: Boolean) {
        val context = this@SplashActivity
        ShortcutManagerCompat.pushDynamicShortcut(
            context,
            buildShortcut(
                getString(R.string.translate_tx),
                R.drawable.ic_translate_shortcut,
                TranslatorActivity::class.java
            )
        )
        if (!isPr) {
            ShortcutManagerCompat.pushDynamicShortcut(
                context, buildShortcut(
                    getString(R.string.live_chat),
                    R.drawable.ic_conversation_shortcut,
                    ChatActivity::class.java
                )
            )
            ShortcutManagerCompat.pushDynamicShortcut(
                context,
                buildShortcut(
                    getString(R.string.camera_translation),
                    R.drawable.ic_camera_shortcut,
                    HomeActivity::class.java
                )
            )
        }
    }

    private fun buildIntent(activity: Class<*>): Intent {
        return Intent(this, activity).apply {
            action = Intent.ACTION_VIEW
            // Together these flags start a new task holding only the target activity, discarding
            // any existing back stack.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Only the HomeActivity shortcut carries this extra. It separates the camera
            // shortcut's intent from other HomeActivity launches.
            if (activity == HomeActivity::class.java) putExtra("shortcut", "cam")
        }
    }

    private fun buildShortcut(title: String, icon: Int, activity: Class<*>): ShortcutInfoCompat {
        // The ID is the lowercased localized title, for example "Translate" becomes "translate". A
        // language change therefore produces different IDs.
        return ShortcutInfoCompat.Builder(this, title.lowercase())
            .setShortLabel(title)
            .setLongLabel(title)
            .setIcon(IconCompat.createWithResource(this, icon))
            .setIntent(buildIntent(activity))
            .build()
    }


    private fun getLocale() {
        val prefs = getSharedPreferences("Locale", Context.MODE_PRIVATE)
        // "non" is the sentinel for no saved choice. Because a default is given, lang is non-null
        // when a locale was saved.
        val lang: String? = prefs.getString("current_locale", "non")
        if (lang != "non") setLocale(lang!!)
    }

    private fun setLocale(langCode: String) {
        var locale = Locale(langCode)
        // Locale("zh-cn") would treat the whole string as a language code, so the two Chinese
        // variants are mapped explicitly to their region locales.
        if (langCode == "zh-cn") locale = Locale.CHINA
        if (langCode == "zh-tw") locale = Locale.TAIWAN
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        baseContext.resources
            .updateConfiguration(config, baseContext.resources.displayMetrics)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        DarkLightTheme.getMode(this, this)
       DarkLightTheme.statusBarColor(this)
        // Runs before isPr, so shortcut titles read afterwards use the saved language.
        getLocale()
        lifecycleScope.launch {
            // HomeActivity is opened only from this callback, so the splash screen stays until the
            // ad helper calls back.
            adHelper.showInterWhenLoaded(this@SplashActivity) {
                startActivity(Intent(this@SplashActivity, HomeActivity::class.java))
                finish()
            }
        }
        isPr {
            addShortcuts(it)
        }



    }


}
