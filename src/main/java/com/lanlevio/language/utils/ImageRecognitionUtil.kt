/*
 * Turns a cropped camera photo into recognized text plus a language code. startCameraCrop asks for
 * the camera permission and, if it is granted, opens the cropper through the launcher that
 * createCropper registered on the activity. The crop result is decoded to a bitmap and shown in a
 * progress dialog. The bitmap is then sent to cloud text recognition after a fixed wait, and the
 * text's language is identified before both are passed to the caller's action.
 */
package com.lanlevio.language.utils

import android.Manifest
import android.app.Activity
import android.graphics.BitmapFactory
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ImageRecognitionUtil {

    /**
     * When a rationale is due, the request continues but action(false) is reported at once.
     */
    private fun checkPerm(activity: Activity, action: (Boolean) -> Unit) {
        Dexter.withContext(activity)
            .withPermission(Manifest.permission.CAMERA)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(p0: PermissionGrantedResponse?) {
                    action(true)
                }

                override fun onPermissionDenied(p0: PermissionDeniedResponse?) {
                    action(false)
                }

                override fun onPermissionRationaleShouldBeShown(
                    p0: PermissionRequest?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                    action(false)
                }
            }).check()
    }

    /**
     * The returned deferred always completes: an undetermined result ("und") and a failure both
     * yield an empty string. The client is closed once the task finishes.
     */
    private fun getLangText(text: String): CompletableDeferred<String> {
        val def = CompletableDeferred<String>()
        val languageIdentifier = LanguageIdentification.getClient()
        languageIdentifier.identifyLanguage(text).addOnSuccessListener { languageCode ->
            if (languageCode == "und") {
                def.complete("")
            } else {
                def.complete(languageCode)
            }
        }.addOnFailureListener {
            def.complete("")
        }.addOnCompleteListener { languageIdentifier.close() }
        return def
    }

    /**
     * Returns the launcher that startCameraCrop expects, and registration must happen before the
     * activity starts.
     */
    fun AppCompatActivity.createCropper(
        localScope: CoroutineScope,
        action: (text: String, lang: String) -> Unit
    ) =
        registerForActivityResult(
            CropImageContract()
        ) { result ->
            val dialog = ScanProgressDialog(this)
            if (result.isSuccessful) {
                // With no file path for the crop, the flow ends without calling action.
                val file = result.getUriFilePath(this) ?: run {
                    dialog.dismiss()
                    return@registerForActivityResult
                }
                val bitmap = BitmapFactory.decodeFile(file)
                val image = FirebaseVisionImage.fromBitmap(bitmap);
                val detector = FirebaseVision.getInstance().cloudTextRecognizer
                dialog.show(bitmap)
                lifecycleScope.launch {
                    // Recognition starts 3000 ms after the dialog appears, and the wait is
                    // cancelled along with the activity's lifecycle scope.
                    delay(3000)
                    detector.processImage(image)
                        .addOnSuccessListener { firebaseVisionText ->
                            dialog.dismiss()
                            localScope.launch {
                                getLangText(firebaseVisionText.text).await().let {
                                    // "zh" is widened to "zh-CN", and an empty code means no
                                    // language was found.
                                    action(firebaseVisionText.text, if (it == "zh") "zh-CN" else it)
                                }
                            }
                        }
                        .addOnFailureListener { e ->
                            dialog.dismiss()
                            // A recognition failure gives action empty text and an empty language.
                            action("", "")
                        }
                }

            } else {
                // A failed crop never calls action, and the error only goes to the log.
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show()
                dialog.dismiss()
                Log.d("imageCropperError", "error: : ${result.error}")
            }
        }

    fun startCameraCrop(
        activity: Activity,
        cropImage: ActivityResultLauncher<CropImageContractOptions>,
    ) {
        checkPerm(activity) {
            if (it) {
                // Launched only after the permission is granted, with guidelines shown while
                // cropping.
                cropImage.launch(
                    CropImageContractOptions(null, CropImageOptions(guidelines = CropImageView.Guidelines.ON))
                )
            }
        }
    }
}
