/*
 * Chooses between Google Play's flexible and immediate in-app update flows using a string read
 * from Firebase Remote Config. Construction starts the config fetch, and until it succeeds the
 * choice stays "flexible". triggerUpdate asks Play whether an update is available and starts the
 * chosen flow, while onResume asks again and either installs an update that has already downloaded
 * or restarts a flow already in progress. Flexible flows share one install-state listener, which
 * is registered before the flow starts and unregistered when the download finishes, after which
 * completeUpdate installs it.
 */
package com.lanlevio.language.utils

import android.app.Activity
import android.util.Log
import com.lanlevio.language.R
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

class InAppUpdates(private val activity: Activity) {

    private var firebaseRemoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
    private val configSettings = remoteConfigSettings {
        // A fetch made within 120 seconds of the last successful one may be answered from the
        // cache instead of the server.
        minimumFetchIntervalInSeconds = 120
    }
    /**
     * Replaced only when a fetch succeeds, so a triggerUpdate before or without that fetch runs
     * the flexible flow; the comparison is exact, so "Flexible" would count as invalid.
     */
    private var  actualUpdateType = FLEXIBLE

    /**
     * Built on first use, so no manager exists until an update method or onResume runs.
     */
    private val appUpdateManager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(activity)
    }

    /**
     * Called for every install-state change but acts only on DOWNLOADED; it is registered only for
     * flexible flows.
     */
    private val listener: InstallStateUpdatedListener =
        InstallStateUpdatedListener { installState ->
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                onUpdateDownloaded()
            }
        }

    init {
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // The fetch is asynchronous, and the callback is scoped to the activity, so it is dropped
        // if the activity stops before the fetch completes.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(activity) { task ->
            if (task.isSuccessful) {
                // With defaults set, the XML default is returned when the server has no value; any
                // string other than the two known ones makes triggerUpdate and onResume only log
                // an error.
                val updated: String = firebaseRemoteConfig.getString(REMOTE_CONFIG_KEY)
                actualUpdateType = updated
                Log.d(TAG, "Config params: $updated")
            } else {
                Log.e(TAG, "Config params update failed")
            }
        }
    }

    /**
     * Does nothing unless an update is available and Play allows the flexible type for it; the
     * outcome arrives asynchronously.
     */
    private fun checkForFlexibleInappUpdate() {
        Log.d(TAG, "checkForFlexibleInappUpdate")
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        // Registered before the flow starts so the DOWNLOADED state cannot be
                        // missed.
                        appUpdateManager.registerListener(listener)
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.FLEXIBLE,
                            activity,
                            FLEXIBLE_UPDATE_REQUEST_CODE
                        )
                    }
                }
            }.addOnFailureListener { e ->
                Log.d(TAG, "checkForImmediateAppUpdate error $e")
            }
    }

    /**
     * Same check for the immediate type; no listener is registered because Play runs this flow
     * itself until the install ends.
     */
    private fun checkForImmediateAppUpdate() {
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            activity,
                            IMMEDIATE_UPDATE_REQUEST_CODE
                        )
                    }
                }
            }.addOnFailureListener { e ->
                Log.d(TAG, "checkForImmediateAppUpdate error $e")
            }
    }

    private fun onUpdateDownloaded() {
        // Unregistered first so the shared listener stops receiving states once the download is
        // done.
        appUpdateManager.unregisterListener(listener)

        // If the activity is finishing, the downloaded update stays pending and the next onResume
        // sees DOWNLOADED and comes back here.
        if (!activity.isFinishing) {
            showDialogForCompleteUpdate()
        }
    }

    private fun showDialogForCompleteUpdate() {
        // completeUpdate installs the downloaded flexible update, which restarts the app.
        appUpdateManager.completeUpdate()
    }

    fun onResume() {
        // Two cases: an update already downloaded is installed; an update flow already in progress
        // is restarted with the type currently configured.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            Log.e(TAG, info.updateAvailability().toString())
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                Log.e(TAG, "InstallStatus.DOWNLOADED")
                onUpdateDownloaded()
            } else if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                Log.e(TAG, "UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS")
                // Uses the current config value, which can differ from the type that started the
                // update in progress.
                if (actualUpdateType == FLEXIBLE) {
                    appUpdateManager.registerListener(listener)
                    appUpdateManager.startUpdateFlowForResult(
                        info,
                        AppUpdateType.FLEXIBLE,
                        activity,
                        FLEXIBLE_UPDATE_REQUEST_CODE
                    )
                } else if (actualUpdateType == IMMEDIATE) {
                    appUpdateManager.startUpdateFlowForResult(
                        info,
                        AppUpdateType.IMMEDIATE,
                        activity,
                        IMMEDIATE_UPDATE_REQUEST_CODE
                    )
                } else Log.e(TAG,"Config params invalid")
            }
        }
    }

    fun triggerUpdate() {
        if (actualUpdateType == FLEXIBLE) {
            checkForFlexibleInappUpdate()
        } else if(actualUpdateType == IMMEDIATE) {
            checkForImmediateAppUpdate()
        } else Log.e(TAG,"Config params invalid")
    }

    companion object {
        private const val TAG = "InAppUpdates"
        /**
         * Passed to startUpdateFlowForResult so the activity's result callback can tell the two
         * flows apart.
         */
        const val FLEXIBLE_UPDATE_REQUEST_CODE = 1003
        const val IMMEDIATE_UPDATE_REQUEST_CODE = 1004
        private const val FLEXIBLE = "flexible"
        private const val IMMEDIATE = "immediate"
        private const val REMOTE_CONFIG_KEY = "in_app_update_type"
    }
}
