/*
 * Koin singles; PurchaseService's two get calls resolve AppDatabase and the
 * UpdatePurchaseStatusUseCase defined here.
 */
package com.lanlevio.language.translator.free.speak.translate.purchase_module

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val purchaseModule = module {
    single { UpdatePurchaseStatusUseCase(get()) }
    single { PurchaseService(androidContext(), get(), get()) }
}
