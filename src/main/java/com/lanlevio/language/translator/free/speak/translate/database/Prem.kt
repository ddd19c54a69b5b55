package com.lanlevio.language.translator.free.speak.translate.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The single stored premium flag (row id 0): prIdNeeded is true while the user has not bought
 * premium.
 */
@Entity(tableName = "prem")
data class Prem(
    @PrimaryKey val id: Int,
    val prIdNeeded: Boolean,
)
