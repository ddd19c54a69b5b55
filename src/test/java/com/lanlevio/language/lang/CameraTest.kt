/*
 * Drives the picture-to-translation flow under Robolectric: a camera button checks the camera
 * permission, the screen starts the cropper for a result, and the test answers that request with a
 * PNG it draws itself. The recognized text and language then travel to the translator, either as
 * extras of a new TranslatorActivity intent or straight into the open translator's input. Helpers
 * run in order: homeCamera or a photo-button click first, then crop, which waits for the cropper
 * request. A refused permission goes through Dexter's own activity, where the test answers the
 * request with a denial.
 */
package com.lanlevio.language.lang

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.karumi.dexter.DexterActivity
import com.lanlevio.language.activity.HomeActivity
import com.lanlevio.language.activity.TranslatorActivity
import com.lanlevio.language.premium.PremTest
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/**
 * Native graphics makes drawText put real pixels into the bitmap, which text recognition then
 * reads.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraTest : PremTest() {
    /**
     * Recognition of this sentence is expected to report the language code "en".
     */
    private val sentence = "the weather is good today"

    /** A cropped picture file showing [text] in print. */
    private fun picture(text: String): Uri {
        // One line of 60-pixel text with its baseline at y 100 fits in the 160-pixel height;
        // starting at x 30 leaves a margin.
        val bitmap = Bitmap.createBitmap(900, 160, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawText(text, 30f, 100f, Paint().apply { textSize = 60f; isAntiAlias = true; color = Color.BLACK })
        }
        // Every call writes to the same cache file, so each test crops only one picture.
        val file = File(app.cacheDir, "crop.png")
        // PNG ignores the quality of 100; use closes the stream before the Uri is handed to the
        // screen.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Refuses the camera on Dexter's permission screen, as the user does. */
    private fun refuseOnPermissionScreen() {
        var intent: Intent? = null
        // Robolectric records started activities without running them, so the test polls for
        // Dexter's intent and builds that activity itself.
        waitUntil { intent = nextStarted<DexterActivity>(); intent != null }
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, intent).setup().get()
        idle()
        // Replays the permission request Dexter made, answering it as denied.
        val request = shadowOf(dexter).lastRequestedPermission
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
    }

    /**
     * Drains the queue of activities started for a result until it returns null and keeps only
     * cropper intents; draining consumes them, so a later call sees only newer ones.
     */
    private fun startedCrops(activity: Activity) = generateSequence { shadowOf(activity).nextStartedActivityForResult }
        .filter { it.intent.component?.className == CropImageActivity::class.java.name }.toList()

    /** Answers the cropper that [activity] started with a picture of [text]. */
    private fun crop(activity: Activity, text: String) {
        var crops = emptyList<ShadowActivity.IntentForResult>()
        waitUntil { crops = startedCrops(activity); crops.isNotEmpty() }
        // single() fails if the screen started the cropper more than once.
        val request = crops.single()
        // The scan line's animation repeats for good: frames wait for the clock, not for idle().
        ShadowChoreographer.setPaused(true)
        // The result carries only the picture Uri; the other fields are empty, with a sample size
        // of 1.
        val result = CropImage.ActivityResult(null, picture(text), null, floatArrayOf(), Rect(), 0, Rect(), 1)
        // Answering with the original request intent and RESULT_OK lets the screen's result
        // handler match it.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
        // Runs main-looper work due within the next 3 seconds of simulated time, giving
        // recognition room to post its outcome.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    private fun homeCamera(granted: Boolean): HomeActivity {
        // The permission is set before the screen starts, so its check on the click sees it.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        else shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        return start<HomeActivity>().also {
            it.binding.cameraButton.performClick()
            // When granted, the click carries straight on and idle() runs it; when refused,
            // Dexter's screen must be answered.
            if (granted) idle() else refuseOnPermissionScreen()
        }
    }

    /** From the home camera button: the picture's text and language open the translator. */
    @Test
    fun homeCameraOpensTranslatorWithRecognizedText() {
        val home = homeCamera(true)
        crop(home, sentence)
        var intent: Intent? = null
        waitUntil { intent = nextStarted<TranslatorActivity>(); intent != null }
        // The translator gets the text under "TextRez" and the language code under "langCode".
        assertEquals(sentence, intent!!.getStringExtra("TextRez"))
        assertEquals("en", intent!!.getStringExtra("langCode"))
        // Starting the translator with that intent shows the text in its input.
        assertEquals(sentence, start<TranslatorActivity>(intent!!).binding!!.etInput.text.toString())
    }

    /** From the translator's photo button: the recognized text fills the input. */
    @Test
    fun translatorPhotoButtonFillsInput() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val translator = start<TranslatorActivity>()
        translator.binding!!.photoButton.performClick()
        idle()
        crop(translator, sentence)
        // Recognition finishes asynchronously, so the input is polled rather than checked once.
        waitUntil { translator.binding!!.etInput.text.toString() == sentence }
    }

    @Test
    fun pictureWithoutTextIsUnknownLanguage() {
        // A picture with no text drawn on it yields a toast and no translator.
        crop(homeCamera(true), "")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Unknown language" }
        assertNull(nextStarted<TranslatorActivity>())
    }

    @Test
    fun refusedPermissionStartsNoCrop() {
        // A refused permission leaves no cropper request in the queue.
        assertEquals(emptyList<Any>(), startedCrops(homeCamera(false)))
    }
}
