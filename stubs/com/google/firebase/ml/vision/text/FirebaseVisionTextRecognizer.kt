// Stands in for Firebase ML Vision's cloud text recognizer (a server that can't be had): reads the
// text of the picture for real with Tesseract through tess4j, off the main thread, answering
// through a gms Task. The tessdata folder is the setting "tessdata.path" (else TESSDATA_PREFIX,
// else Debian's /usr/share/tesseract-ocr/5/tessdata); the language is "tesseract.lang" ("eng").
package com.google.firebase.ml.vision.text

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import java.awt.image.BufferedImage
import java.util.concurrent.Executors
import net.sourceforge.tess4j.Tesseract

class FirebaseVisionTextRecognizer internal constructor() {

    fun processImage(image: FirebaseVisionImage): Task<FirebaseVisionText> {
        val bitmap = image.bitmap
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        return Tasks.call(executor) {
            val picture = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
            // Transparent pixels are laid on white, as the picture would show on screen.
            for (i in pixels.indices) {
                val p = pixels[i]
                val a = p ushr 24
                fun ch(shift: Int) = (((p shr shift) and 0xff) * a + 255 * (255 - a)) / 255
                picture.setRGB(i % w, i / w, (ch(16) shl 16) or (ch(8) shl 8) or ch(0))
            }
            val tesseract = Tesseract().apply {
                setDatapath(
                    System.getProperty("tessdata.path") ?: System.getenv("TESSDATA_PREFIX")
                    ?: "/usr/share/tesseract-ocr/5/tessdata"
                )
                setLanguage(System.getProperty("tesseract.lang", "eng"))
            }
            FirebaseVisionText(tesseract.doOCR(picture).trim())
        }
    }

    private companion object {
        val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "text-recognizer").apply { isDaemon = true } }
    }
}
