/*
 * Handles the camera permission result: a grant starts ImageRecognitionUtil's camera crop with
 * homeActivity.cropper, and a denial opens PremActivity.
 */
package com.lanlevio.language.activity

import com.lanlevio.language.utils.ImageRecognitionUtil

internal class CameraPermissionResult(private val homeActivity: HomeActivity) : (Boolean) -> Unit {
    override fun invoke(isGranted :Boolean) {
        if (isGranted)
            ImageRecognitionUtil.startCameraCrop(homeActivity,homeActivity.cropper)
        else
            PremActivity.start(homeActivity)
    }
}
