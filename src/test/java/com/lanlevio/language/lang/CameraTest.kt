package com.lanlevio.language.lang

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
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
import org.robolectric.shadows.ShadowToast

class CameraTest : PremTest() {
    private val sentence = "the weather is good today"

    /** A cropped picture file showing [text] in print. */
    private fun picture(text: String): Uri {
        val bitmap = Bitmap.createBitmap(900, 160, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawText(text, 30f, 100f, Paint().apply { textSize = 60f; isAntiAlias = true; color = Color.BLACK })
        }
        val file = File(app.cacheDir, "crop.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Lets Dexter's permission screen run; a refused permission is answered as the user refuses. */
    private fun permissionScreen(granted: Boolean) {
        var intent: Intent? = null
        waitUntil { intent = nextStarted<DexterActivity>(); intent != null }
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, intent).setup().get()
        idle()
        if (!granted) shadowOf(dexter).lastRequestedPermission.let {
            dexter.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        idle()
    }

    /** Answers the cropper that [activity] started with a picture of [text]. */
    private fun crop(activity: Activity, text: String) {
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CropImageActivity::class.java.name, request.intent.component!!.className)
        val result = CropImage.ActivityResult(null, picture(text), null, null, null, 0, null, 1)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    private fun homeCamera(granted: Boolean): HomeActivity {
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        else shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        return start<HomeActivity>().also {
            it.binding.cameraButton.performClick()
            permissionScreen(granted)
        }
    }

    /** J7 from the home camera button: the picture's text and language open the translator. */
    @Test
    fun homeCameraOpensTranslatorWithRecognizedText() {
        val home = homeCamera(true)
        crop(home, sentence)
        var intent: Intent? = null
        waitUntil { intent = nextStarted<TranslatorActivity>(); intent != null }
        assertEquals(sentence, intent!!.getStringExtra("TextRez"))
        assertEquals("en", intent!!.getStringExtra("langCode"))
        assertEquals(sentence, start<TranslatorActivity>(intent!!).binding!!.etInput.text.toString())
    }

    /** J7 from the translator's photo button: the recognized text fills the input. */
    @Test
    fun translatorPhotoButtonFillsInput() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val translator = start<TranslatorActivity>()
        translator.binding!!.photoButton.performClick()
        permissionScreen(true)
        crop(translator, sentence)
        waitUntil { translator.binding!!.etInput.text.toString() == sentence }
    }

    @Test
    fun pictureWithoutTextIsUnknownLanguage() {
        crop(homeCamera(true), "")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Unknown language" }
        assertNull(nextStarted<TranslatorActivity>())
    }

    @Test
    fun refusedPermissionStartsNoCrop() {
        val home = homeCamera(false)
        assertNull(shadowOf(home).nextStartedActivityForResult)
    }
}
