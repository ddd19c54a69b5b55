package com.lanlevio.language.activity

suspend fun TranslatorActivity.convertWithAd() {
    // The ad shows when convertCount is a multiple of 3, for example 0, 3 or 6.
    if (convertCount % 3 == 0) {
        adHelper.showInterstitial(this, 75) {
            convert()
        }
    } else {
        convert()
    }
    convertCount++
}
