/*
 * Hosts a WebView showing a Google Translate documents page and connects the page's file inputs to
 * Android's file picker. When the page asks for a file, the chrome client stores the page's
 * callback and launches a chooser. onActivityResult then passes the picked URI back to that stored
 * callback, or null if the chooser was cancelled. A page-finished hook hides the progress
 * indicator.
 */
package com.lanlevio.language.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.lanlevio.language.databinding.ActivityWebBinding
import com.lanlevio.language.utils.other.DarkLightTheme

class WebActivity : BaseActivity() {

    /**
     * Callback from the latest file-chooser request; it stays null until the page first asks for a
     * file.
     */
    private var mUploadMessage: ValueCallback<Array<Uri>>? = null

    private val FILECHOOSER_RESULTCODE = 1


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // With no stored callback waiting for a chooser result, the base class handles the result.
        if (requestCode == FILECHOOSER_RESULTCODE && null == mUploadMessage) {
            super.onActivityResult(requestCode, resultCode, intent)
            return
        }
        // A cancelled chooser delivers no data; the callback then gets null
        val dataString = intent?.dataString
        val result = if (dataString == null) null else Uri.parse(dataString)
        Log.d("WebActivity", "!!  -->  $result")
        mUploadMessage?.onReceiveValue(if (result == null) null else arrayOf(result))
    }


    lateinit var binding: ActivityWebBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DarkLightTheme.statusBarColor(this@WebActivity)
        initAd()

        binding.back.setOnClickListener { onBackPressed() }
        binding.webview.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowContentAccess = true
            settings.allowFileAccess = true

        }
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The progress indicator stays visible until a page load finishes.
                binding.webProgress.visibility = View.INVISIBLE
            }
        }
        binding.webview.webChromeClient = object : WebChromeClient() {


            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {

                // Replaces any earlier callback, so only the newest request gets an answer.
                mUploadMessage = filePathCallback
                val intent = fileChooserParams?.createIntent()
                startActivityForResult(
                    Intent.createChooser(intent, "File Chooser"),
                    FILECHOOSER_RESULTCODE
                );
                // Returning true tells WebView that the app will answer through filePathCallback.
                return true
            }
        }
        binding.webview.loadUrl("https://translate.google.com/#view=home&op=docs&sl=auto&tl=en")
    }
}
