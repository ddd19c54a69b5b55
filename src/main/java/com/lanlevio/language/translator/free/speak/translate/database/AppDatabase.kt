package com.lanlevio.language.translator.free.speak.translate.database

import androidx.room.Database
import androidx.room.RoomDatabase

/** Room finds its hand-kept AppDatabase_Impl by name; no annotation processor runs. */
@Database(entities = [Prem::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun premDao(): PremDao
}
