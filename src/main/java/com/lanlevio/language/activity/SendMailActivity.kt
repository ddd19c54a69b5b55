/*
 * Contact form screen. Tapping send reads the address and message fields. Only when both are
 * non-empty does it show the progress view and EmailDialog, then send the mail through
 * MyApplication.instance.sendEmail on a background coroutine. The back button just delegates to
 * onBackPressed.
 */
package com.lanlevio.language.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lanlevio.language.databinding.ActivitySendMailBinding
import com.lanlevio.language.share.MyApplication
import com.lanlevio.language.utils.other.DarkLightTheme
import com.lanlevio.language.utils.other.EmailDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SendMailActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySendMailBinding
    lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySendMailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        firebaseAnalytics = Firebase.analytics
       DarkLightTheme.statusBarColor(this)

        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        binding.sendButton.setOnClickListener {
            // Logged on every tap, before the empty-field check runs.
            firebaseAnalytics.logEvent("contact_send", null)
            val mail = binding.mailField.text.toString()
            val mess = binding.messageField.text.toString()

            // If either field is empty, the tap does nothing beyond the logged event, and no
            // message is shown.
            if (mail != "" && mess != "") {
                binding.progress.visibility = View.VISIBLE
                EmailDialog.show(this)
                try {
                    // A new scope is made for each tap on the IO dispatcher and is not tied to the
                    // activity lifecycle, so sending continues after the screen closes.
                    CoroutineScope(Dispatchers.IO + Job()).launch {
                        // The message text gets a trailing period appended, so "Hi" is sent as
                        // "Hi.".
                        MyApplication.instance.sendEmail("client email: $mail", "$mess.", "contact@mail.example")
                    }
                } catch (e: Throwable) {
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()

    }


}
