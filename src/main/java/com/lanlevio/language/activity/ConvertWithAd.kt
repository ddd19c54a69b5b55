package com.lanlevio.language.activity

import kotlin.jvm.internal.Ref

suspend fun TranslatorActivity.convertWithAd(count: Ref.IntRef) {
    // The ad shows when count is a multiple of 3, for example 0, 3 or 6.
    if ( count.element == 0 || count.element % 3 == 0) {
        adHelper.showInterstitial(this, 75) {
            convert()
        }
    } else {
        convert()
    }
    count.element++
}
