/*
 * Drives WebActivity under Robolectric. It checks that the page loaded carries "op=docs", then
 * feeds the web view's file chooser a picked file and a cancel, and checks what reaches the page's
 * callback each time. Last, it checks that the back button finishes the screen.
 */
package com.lanlevio.language.misc

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import com.lanlevio.language.activity.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WebTest : MiscTest() {
    /**
     * Parameters for opening one file of any type, passed to every onShowFileChooser call.
     */
    private val params = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("*/*")
        override fun isCaptureEnabled() = false
        override fun getTitle() = null
        override fun getFilenameHint() = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
    }

    @Test
    fun documentPageGetsTheChosenFileOrNullAndBackCloses() {
        val screen = start<WebActivity>()
        val web = shadowOf(screen.binding.webview)
        assertTrue(web.lastLoadedUrl.contains("op=docs"))
        val handed = mutableListOf<List<Uri>?>()
        fun choose(code: Int, result: Intent?) {
            // The callback passed in turns the Uri array into a list, or keeps null, and appends
            // it to handed.
            web.webChromeClient.onShowFileChooser(screen.binding.webview, { handed += it?.toList() }, params)
            val request = shadowOf(screen).nextStartedActivityForResult
            assertEquals(Intent.ACTION_CHOOSER, request.intent.action)
            shadowOf(screen).receiveResult(request.intent, code, result)
        }
        val file = Uri.parse("content://docs/report.pdf")
        choose(Activity.RESULT_OK, Intent().setData(file))
        choose(Activity.RESULT_CANCELED, null)
        // The callback gets the file for RESULT_OK and null for the cancel, in call order, so
        // handed holds exactly these two entries.
        assertEquals(listOf(listOf(file), null), handed)

        screen.binding.back.performClick()
        assertTrue(screen.isFinishing)
    }
}
