/*
 * Decides on each call to checkAppUpdate whether to offer an update dialog, using Play's app
 * update info and counters kept in shared preferences. Every check bumps a check counter; the
 * dialog's skip button hides one version code, and its later button sets a reminder point four
 * checks ahead. The async success callback stores the offered version code in latestVersion, which
 * the dialog then shows and uses for its skip key.
 */
package com.lanlevio.language.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.Window
import com.lanlevio.language.R
import com.lanlevio.language.databinding.DialogRequestUpdateBinding
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.gms.tasks.Task

class UpdateUtil(val context: Context){

    private var preferences: SharedPreferences
    /**
     * Made once in init and reused; each check and each button calls apply on it.
     */
    private var editor: SharedPreferences.Editor
    private val mAppUpdateManager: AppUpdateManager
    /**
     * Replaced by the available version code before the dialog can open, since
     * showUpdRequestDialog is only called from the success callback.
     */
    private var latestVersion = "1.0"
    private val prefVersionCheck = "version_checks"

    init {
        mAppUpdateManager = AppUpdateManagerFactory.create(context)
        preferences = context.getSharedPreferences(
            "UPD_PREFS",
            Context.MODE_PRIVATE
        )
        editor = preferences.edit()
    }

    private fun showUpdRequestDialog(context: Context) {
        val upd =
            Dialog(context, R.style.ThemeOverlay_AppCompat_Light)
        val binding: DialogRequestUpdateBinding =
            DialogRequestUpdateBinding.inflate(LayoutInflater.from(context))
        upd.requestWindowFeature(Window.FEATURE_NO_TITLE)
        upd.window?.setBackgroundDrawable(
            ColorDrawable(Color.parseColor("#81000000"))
        )
        upd.setContentView(binding.root)
        binding.newAppVersion.text = "Latest version $latestVersion"
        binding.updateBtn.setOnClickListener {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
                )
            )
            upd.dismiss()
        }
        binding.skip.setOnClickListener {
            // This key matches the one read in checkAppUpdate because both are built from the same
            // version code, e.g. skipped_42.
            editor.putBoolean("skipped_$latestVersion", true)
            editor.apply()
            upd.dismiss()
        }
        binding.later.setOnClickListener {
            // Reads the count that checkAppUpdate already raised for this check: at 3 the reminder
            // point becomes 7.
            val skipInt = preferences.getInt(prefVersionCheck, 0)
            editor.putInt("later", skipInt + 4)
            editor.apply()
            upd.dismiss()
        }
        upd.show()
    }

    fun checkAppUpdate() {
        // Counted before the async lookup, so the count rises even when the lookup fails or no
        // update exists.
        val skipInt = preferences.getInt(prefVersionCheck, 0)
        editor.putInt(prefVersionCheck, skipInt + 1)
        editor.apply()

        val appUpdateInfoTask: Task<AppUpdateInfo> = mAppUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            latestVersion = appUpdateInfo.availableVersionCode().toString()
            // true suppresses the dialog; it is only considered when the reminder point is
            // reached or no reminder is set, and a skipped version stays hidden without a reminder
            var hideDialog = true
            val appUpdate = appUpdateInfo.availableVersionCode()
            // True when no reminder point has ever been set with the later button.
            val remindForNextVersion = preferences.getInt("later", -1) == -1
            val skipValue = preferences.getBoolean("skipped_$appUpdate", false)
            // With later = 7, checks 4 to 6 keep the dialog hidden. From check 7 on it shows, even
            // for a skipped version, because a reminder is set.
            if (preferences.getInt(prefVersionCheck, 0) >= preferences.getInt(
                    "later",
                    -1
                ) || remindForNextVersion
            ) hideDialog = skipValue && remindForNextVersion
            // No dialog appears while an update is only in progress or unavailable; just
            // UPDATE_AVAILABLE qualifies.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && (!hideDialog)
            ) {
                showUpdRequestDialog(context)
            }
        }
    }
}
