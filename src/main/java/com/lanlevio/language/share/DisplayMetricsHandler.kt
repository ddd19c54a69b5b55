package com.lanlevio.language.share

import android.content.res.Resources

/**
 * Screen size in pixels, read from the system display metrics.
 */
object DisplayMetricsHandler {
    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}
