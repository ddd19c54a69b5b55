/*
 * Keeps a manual light or dark choice in the "DarkMode" shared preferences and applies it through
 * AppCompatDelegate's default night mode. The "mode" flag holds the choice (true means dark). The
 * "auto12" flag defaults to true and is cleared by the toggle methods, so the getMode methods only
 * reapply a stored choice after the user has toggled at least once. setNightMode and setMode flip
 * the choice and can update an icon and label, and statusBarColor reads the current configuration
 * to pick status bar icon contrast.
 */
package com.lanlevio.language.utils.other

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanlevio.language.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DarkLightTheme {

    /**
     * Clearing this flag makes getAuto return false, which lets both getMode overloads reapply the
     * stored choice.
     */
    fun Context.disableAuto() {
        getSharedPreferences("DarkMode", Context.MODE_PRIVATE).edit().apply {
            putBoolean("auto12", false)
            apply()
        }
    }

    /**
     * Defaults to true, so a fresh install is treated as automatic and getMode does nothing.
     */
    fun Context.getAuto(): Boolean {
        val prefs = getSharedPreferences("DarkMode", Context.MODE_PRIVATE)
        return prefs.getBoolean("auto12", true)
    }

    fun isDarkModeOn(context: Context): Boolean {
        // Masking uiMode keeps only the night bits, so other mode bits cannot change the result.
        return context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    fun setNightMode(context: Context, imageView: ImageView? = null, textView: TextView? = null) {
        val settings = context.getSharedPreferences("DarkMode", Context.MODE_PRIVATE)
        // The stored value defaults to false, so the first toggle switches to dark.
        val res = settings.getBoolean("mode", false)
        // Any toggle ends the automatic state for good, because no code here sets the flag back to
        // true.
        context.disableAuto()
        if (res) {
            settings.edit().putBoolean("mode", false).apply()
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } else {
            settings.edit().putBoolean("mode", true).apply()
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
        // The views change only when both are given; if either is null, the mode still changes but
        // the UI is left as it was.
        imageView ?: return
        textView ?: return
        // res is the value from before the toggle. For example, res true means the app just went
        // light, so the sun icon and the light_mode text are shown.
        if (res) {
            imageView.setImageResource(R.drawable.ic_bi_sun)
            textView.text = context.getString(R.string.light_mode)
        } else {
            imageView.setImageResource(R.drawable.item9)
            textView.text = context.getString(R.string.dark_mode_1)
        }
    }

    fun getMode(context: Context, lifecycleOwner: LifecycleOwner) {
        if (context.getAuto()) return
        val settings = context.getSharedPreferences("DarkMode", Context.MODE_PRIVATE)
        val res = settings.getBoolean("mode", false)
        val mode = AppCompatDelegate.getDefaultNightMode()
        when(mode) {
            AppCompatDelegate.MODE_NIGHT_NO -> if (!res) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            AppCompatDelegate.MODE_NIGHT_YES -> if (!res) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            else -> {
                // The work runs in the owner's lifecycle scope, so it is cancelled if the owner is
                // destroyed first. The night mode call itself runs on the main thread.
                lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    if (res) {
                        withContext(Dispatchers.Main) {
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                        }
                    }
                }
            }
        }
    }

    /**
     * Works like the lifecycle overload but applies the choice at once on the calling thread.
     */
    fun getMode(context: Context) {
        if (context.getAuto()) return
        val settings = context.getSharedPreferences("DarkMode", Context.MODE_PRIVATE)
        val res = settings.getBoolean("mode", false)
        when(AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_NO -> if (!res) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            AppCompatDelegate.MODE_NIGHT_YES -> if (!res) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            else -> {
                if (res) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
            }
        }
    }

    /**
     * Does the same toggle as setNightMode: it flips the stored choice, turns off the automatic
     * state and updates the views only when both are given.
     */
    fun setMode(context: Context, imageView: ImageView? = null, textView: TextView? = null){
        val settings = context.getSharedPreferences("DarkMode", Context.MODE_PRIVATE)
        val res = settings.getBoolean("mode", false)
        context.disableAuto()
        if (res) {
            settings.edit().putBoolean("mode", false).apply()
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } else {
            settings.edit().putBoolean("mode", true).apply()
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
        imageView ?: return
        textView ?: return
        if (res) {
            imageView.setImageResource(R.drawable.ic_bi_sun)
            textView.text = context.getString(R.string.light_mode)
        } else {
            imageView.setImageResource(R.drawable.item9)
            textView.text = context.getString(R.string.dark_mode_1)
        }
    }


    /**
     * Only in light mode on API 23 and above. There it replaces all systemUiVisibility flags with
     * the light status bar flag, so the status bar icons are drawn dark. In dark mode nothing is
     * changed.
     */
    fun statusBarColor(activity: Activity) {
        if (!isDarkModeOn(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR // set status text dark
            }
        }
    }

}
