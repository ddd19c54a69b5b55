/*
 * Room data-access code for the single-table `prem`. Writes go through one insertion adapter that
 * replaces a conflicting row inside a transaction. Reads come two ways: a suspend one-shot query,
 * and a Flow that runs the same query again whenever the `prem` table changes. Both reads map only
 * the first row into a `Prem` and store the boolean column as an integer 0/1.
 */
package com.lanlevio.language.translator.free.speak.translate.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PremDao_Impl implements PremDao {
  // The same database handle backs the insertion adapter, the transaction calls and both queries,
  // so they all see one connection pool and one invalidation tracker.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Prem> __insertionAdapterOfPrem;

  public PremDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrem = new EntityInsertionAdapter<Prem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE replaces a conflicting row instead of failing, so updatePrem works as an
        // upsert rather than adding duplicates.
        return "INSERT OR REPLACE INTO `prem` (`id`,`prIdNeeded`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Prem value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. Both readers turn it
        // back with `!= 0`, so any non-zero value reads as true.
        _tmp = value.getPrIdNeeded() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
  }

  @Override
  public Object updatePrem(final Prem prem, final Continuation<? super Unit> arg1) {
    // The `true` argument runs the callable inside a transaction on Room's executor, and the
    // caller's Continuation is resumed with Unit when it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful must come before endTransaction in finally. If insert throws,
        // the flag is never set and endTransaction rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPrem.insert(prem);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object getPrem(final Continuation<? super Prem> arg0) {
    final String _sql = "SELECT * FROM prem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Prem>() {
      @Override
      public Prem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPrIdNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "prIdNeeded");
          final Prem _result;
          // Only the first row is mapped and any further rows are ignored. An empty table gives
          // null, so callers must handle a missing row.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpPrIdNeeded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPrIdNeeded);
            _tmpPrIdNeeded = _tmp != 0;
            _result = new Prem(_tmpId,_tmpPrIdNeeded);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled statement is used once here, so it is released together with the cursor.
          _statement.release();
        }
      }
    }, arg0);
  }

  @Override
  public Flow<Prem> getPremFlow() {
    final String _sql = "SELECT * FROM prem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow watches the "prem" table and calls call() again after every invalidation, for
    // example after updatePrem, emitting the new first row or null.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"prem"}, new Callable<Prem>() {
      @Override
      public Prem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPrIdNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "prIdNeeded");
          final Prem _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpPrIdNeeded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPrIdNeeded);
            _tmpPrIdNeeded = _tmp != 0;
            _result = new Prem(_tmpId,_tmpPrIdNeeded);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because each re-run of the Flow reuses the same
          // statement.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to the pool only when this callable is finalized, that is, after
        // the Flow is no longer referenced.
        _statement.release();
      }
    });
  }

  // The DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
