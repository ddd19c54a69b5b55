/*
 * On a JavReward result, starts camera cropping with the activity's cropImage when statusOk is
 * true, and otherwise opens PremActivity.
 */
package com.lanlevio.language.activity

import com.lanlevio.language.JavReward
import com.lanlevio.language.utils.ImageRecognitionUtil

class CameraRewardListener(private val activity: TranslatorActivity) : JavReward {
    override fun showReward(statusOk: Boolean) {
        if (statusOk) {
            ImageRecognitionUtil.startCameraCrop(activity, activity.cropImage)
        } else {
            PremActivity.start(activity)
        }
    }
}
