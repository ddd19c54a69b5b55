// Stands in for Firebase ML Vision's FirebaseVisionText (com.google.firebase.ml.vision.text): the
// text a recognizer read.
package com.google.firebase.ml.vision.text

class FirebaseVisionText(val text: String)
