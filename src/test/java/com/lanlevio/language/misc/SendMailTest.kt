/*
 * Runs the contact form against a GreenMail SMTP server on a free local port. The Before step
 * starts the server, then sets the mail system properties to its port and to the same credentials
 * registered on the server. send fills both fields, clicks send and idles the looper. The first
 * test checks the progress view, the thanks dialog and the one received message. The second checks
 * that an empty message sends nothing.
 */
package com.lanlevio.language.misc

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.GreenMailUtil
import com.icegreen.greenmail.util.ServerSetup
import com.lanlevio.language.R
import com.lanlevio.language.activity.SendMailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The contact form against a real SMTP server on 127.0.0.1. */
class SendMailTest : MiscTest() {
    /**
     * Port 0 with dynamicPort lets the server pick a free port, which is known only after start().
     */
    private val smtp = GreenMail(ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort())

    @Before
    fun startSmtp() {
        smtp.start()
        System.setProperty("mail.user", "app@mail.example")
        System.setProperty("mail.password", "test-password")
        smtp.setUser("app@mail.example", "test-password")
        System.setProperty("mail.smtp.host", "127.0.0.1")
        // The port is read from the running server, so it must be set after smtp.start().
        System.setProperty("mail.smtp.port", smtp.smtp.port.toString())
    }

    /**
     * Stopping after each test frees the port for the next server.
     */
    @After
    fun stopSmtp() = smtp.stop()

    private fun send(mail: String, message: String) = start<SendMailActivity>().apply {
        findViewById<EditText>(R.id.mailField).setText(mail)
        findViewById<EditText>(R.id.messageField).setText(message)
        findViewById<View>(R.id.sendButton).performClick()
        idle()
    }

    @Test
    fun sendMailsTheMessageAndThanks() {
        val screen = send("reader@mail.example", "The app works")
        // The progress view is shown once the send has begun.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.progress).visibility)
        val thanks = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(app.getString(R.string.tnx_f_ur_ms), thanks.text.toString())
        // Delivery is not tied to the looper, so the test waits up to 5 seconds for one message.
        assertTrue(smtp.waitForIncomingEmail(5000, 1))
        val message = smtp.receivedMessages.single()
        assertEquals("contact@mail.example", message.allRecipients.single().toString())
        assertEquals("client email: reader@mail.example", message.subject)
        // The body arrives with a period added; trim drops the trailing line ending.
        assertEquals("The app works.", GreenMailUtil.getBody(message).trim())
    }

    @Test
    fun anEmptyFieldSendsNothing() {
        val screen = send("reader@mail.example", "")
        // An empty message never shows progress or the dialog.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.progress).visibility)
        assertNull(ShadowDialog.getLatestDialog())
        // Nothing may arrive within 300 ms.
        assertFalse(smtp.waitForIncomingEmail(300, 1))
    }
}
