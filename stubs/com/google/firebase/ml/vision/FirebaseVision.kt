// Stands in for Firebase ML Vision's entry point (com.google.firebase.ml.vision.FirebaseVision):
// hands out the cloud text recognizer, whose server can't be had (see FirebaseVisionTextRecognizer).
package com.google.firebase.ml.vision

import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer

class FirebaseVision private constructor() {
    val cloudTextRecognizer: FirebaseVisionTextRecognizer
        get() = FirebaseVisionTextRecognizer()

    companion object {
        private val instance = FirebaseVision()

        @JvmStatic
        fun getInstance() = instance
    }
}
