// Stands in for Firebase ML Vision's FirebaseVisionImage (com.google.firebase.ml.vision.common):
// the picture handed to a recognizer.
package com.google.firebase.ml.vision.common

import android.graphics.Bitmap

class FirebaseVisionImage private constructor(val bitmap: Bitmap) {
    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap) = FirebaseVisionImage(bitmap)
    }
}
