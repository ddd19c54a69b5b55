/*
 * Koin keeps one Room AppDatabase for the app, stored in the database file app_database.
 */
package com.lanlevio.language.translator.free.speak.translate.database

import androidx.room.Room
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val databaseModule = module {
    single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, "app_database").build() }
}
