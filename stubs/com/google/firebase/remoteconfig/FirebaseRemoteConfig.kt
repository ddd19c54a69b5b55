// Stands in for Firebase Remote Config (a Google server): holds the XML defaults (a
// <defaultsMap> of <entry><key/><value/></entry>) and activates them; there is no server to fetch.
package com.google.firebase.remoteconfig

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context) {
    private val defaults = HashMap<String, String>()
    private val active = HashMap<String, String>()
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = context.resources.getXml(resourceId)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> if (tag == "key") key = parser.text.trim()
                    else if (tag == "value" && key != null) defaults[key!!] = parser.text.trim()
            }
        }
        parser.close()
        return Tasks.forResult(null)
    }

    /** With no server, the fetched values are the defaults; activating makes them readable. */
    fun fetchAndActivate(): Task<Boolean> {
        Log.i(TAG, "fetch interval ${settings.minimumFetchIntervalInSeconds}s: activating defaults")
        active.clear()
        active.putAll(defaults)
        return Tasks.forResult(true)
    }

    fun getString(key: String): String = active[key] ?: ""

    companion object {
        private const val TAG = "FirebaseRemoteConfig"
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = application().let { app ->
            instance?.takeIf { it.context === app } ?: FirebaseRemoteConfig(app).also { instance = it }
        }

        // The real library takes the application from FirebaseApp; this one asks the process.
        private fun application(): Context =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
    }
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200
        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
