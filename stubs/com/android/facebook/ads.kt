// Stands in for the com.android.facebook.ads ad service: get(context) only logs the call.
package com.android.facebook

import android.content.Context
import android.util.Log

object ads {
    fun get(context: Context) {
        Log.i("ads", "get from ${context.javaClass.simpleName}")
    }
}
