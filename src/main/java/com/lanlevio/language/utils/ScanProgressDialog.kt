/*
 * Shows a full-screen dialog with a given bitmap and a line view that sweeps up and down over it
 * without end. show(bitmap) stores the image, and onCreate, which runs on the first show, inflates
 * the layout, sets the image and starts the sweep; the two slide methods then hand off to each
 * other from their end callbacks.
 */
package com.lanlevio.language.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.lanlevio.language.R
import com.lanlevio.language.databinding.DialogScanBinding

class ScanProgressDialog(context: Context) : Dialog(context, R.style.Theme_AppCompat_Light) {
    private var bitmap: Bitmap? = null
    private lateinit var binding: DialogScanBinding

    /**
     * The bitmap has to be stored before show() because onCreate reads it from the field when the
     * dialog is first created.
     */
    fun show(bitmap: Bitmap?) {
        this.bitmap = bitmap
        show()
    }

    /**
     * Each slide's end callback starts the opposite slide, so the line keeps bouncing for as long
     * as the view animates.
     */
    private fun slideToAbove() {
        val slide = AnimationUtils.loadAnimation(context, R.anim.bottom_to_top)
        slide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                slideToDown()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        binding.lineAnim.startAnimation(slide)
    }

    private fun slideToDown() {
        val slide = AnimationUtils.loadAnimation(context, R.anim.top_to_bottom)
        slide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                slideToAbove()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        binding.lineAnim.startAnimation(slide)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogScanBinding.inflate(layoutInflater)
        // Must come before setContentView, which the platform requires for window features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)
        binding.image.setImageBitmap(bitmap)
        slideToAbove()
    }
}
