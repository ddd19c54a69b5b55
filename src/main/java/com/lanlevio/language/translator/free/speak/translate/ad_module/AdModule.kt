/*
 * Koin keeps one AdHelperImpl as the AdHelper and one AppOpenAds.
 */
package com.lanlevio.language.translator.free.speak.translate.ad_module

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val adModule = module {
    single<AdHelper> { AdHelperImpl(androidContext(), get()) }
    single { AppOpenAds(androidApplication(), get()) }
}
