/*
 * Room DAO for the prem table; AppDatabase_Impl builds it as PremDao_Impl.
 */
package com.lanlevio.language.translator.free.speak.translate.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface PremDao {
    /**
     * REPLACE overwrites the row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updatePrem(prem: Prem)

    /** Null until a row has been written. */
    @Query("SELECT * FROM prem")
    suspend fun getPrem(): Prem?

    @Query("SELECT * FROM prem")
    fun getPremFlow(): Flow<Prem?>
}
