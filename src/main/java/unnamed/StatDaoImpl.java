/*
 * Stores and reads Stat rows through Room: an insertion adapter binds the seven Stat fields to
 * positional parameters, two shared statements back the parameterless update methods, two queries
 * map cursor rows to results, and two list-driven updates build their SQL around one placeholder
 * per id. All SQL text comes from StringDecoder.decode calls. Each write method checks the
 * transaction context, then runs inside beginTransaction/endTransaction, so it commits only if
 * setTransactionSuccessful is reached. Each method also brackets its work with two
 * System.currentTimeMillis readings and prints the difference only when it exceeds a fixed
 * constant.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"}) public final class StatDaoImpl implements StatDao {
  // Single database handle used for every transaction, compiled statement and query in this class.
  private final RoomDatabase databaseCompat;

  // Turns Stat objects into executed insert statements, taking its SQL from createQuery and its
  // values from bindValues.
  private final EntityInsertionAdapter<Stat> insertionAdapterOfStat;

  // Reusable compiled statement for deleteUploaded; callers must pair each acquire with a release
  // so the compiled form can be handed out again.
  private final SharedSQLiteStatement sharedSQLiteStatementCompat;

  // Reusable compiled statement for resetUploadFlags, kept separate from the one used by
  // deleteUploaded.
  private final SharedSQLiteStatement sharedSQLiteStatementCompat_1;

  // Only wires up the adapters; Room asks each createQuery for its SQL when a statement is first
  // needed, not during construction.
  public StatDaoImpl(RoomDatabase __db) {
    this.databaseCompat = __db;
    this.insertionAdapterOfStat = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
          // A and C bracket the work; the println runs only when C minus A is greater than the
          // constant.
          long A = System.currentTimeMillis();
          String a = StringDecoder.decode(new byte[]{}, new byte[]{});
          long C = System.currentTimeMillis();
          if ((C-A) > 1710758469899L) System.out.println((C-A) + StringDecoder.decode(new byte[]{}, new byte[]{}));
          return a;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
          long A = System.currentTimeMillis();
          // The cast throws ClassCastException if the adapter is handed anything other than a
          // Stat.
          bindValues(stmt, (Stat)value);
          long C = System.currentTimeMillis();
          if ((C-A) > 1710758469899L) System.out.println((C-A) + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      public void bindValues(SupportSQLiteStatement stmt, Stat entity) {
          long A = System.currentTimeMillis();
        // Parameter positions 1 to 7 must line up with the column order of the insert SQL returned
        // by createQuery.
        stmt.bindLong(1, entity.id);;
        // Nullable string fields are routed to bindNull, so a null field is stored as NULL instead
        // of reaching bindString.
        if (entity.sessionId == null) {
            stmt.bindNull(2);;
        } else {
            stmt.bindString(2, entity.sessionId);;
        }
        if (entity.eventName == null) {
            stmt.bindNull(3);;
        } else {
            stmt.bindString(3, entity.eventName);;
        }
        if (entity.content == null) {
            stmt.bindNull(4);;
        } else {
            stmt.bindString(4, entity.content);;
        }
        stmt.bindLong(5, entity.statCacheTime);;
        // Booleans are stored as 1 or 0; getPendingStats turns any non-zero value back into true.
        final int _tmp = entity.uploadEnable ? 1 : 0;;
        stmt.bindLong(6, _tmp);;
        final int _tmp_1 = entity.uploadSuccess ? 1 : 0;;
        stmt.bindLong(7, _tmp_1);;
          long C = System.currentTimeMillis();
          if ((C-A) > 1710758469899L) System.out.println((C-A) + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    };
    this.sharedSQLiteStatementCompat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
          long A = System.currentTimeMillis();
          StringDecoder.decode(new byte[]{}, new byte[]{});
          String a = StringDecoder.decode(new byte[]{}, new byte[]{});
          long C = System.currentTimeMillis();
          if ((C-A) > 1710758469900L) System.out.println((C-A) + StringDecoder.decode(new byte[]{}, new byte[]{}));
          return a;
      }
    };
    this.sharedSQLiteStatementCompat_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
          long A = System.currentTimeMillis();
          StringDecoder.decode(new byte[]{}, new byte[]{});
          String a = StringDecoder.decode(new byte[]{}, new byte[]{});
          long C = System.currentTimeMillis();
          if ((C-A) > 1710758469900L) System.out.println((C-A) + StringDecoder.decode(new byte[]{}, new byte[]{}));
          return a;
      }
    };
  }

  @Override
  public void insertStat(final Stat stat) {
    long A = System.currentTimeMillis();
    // Room's guard that this blocking call is not made from inside a suspending transaction.
    this.databaseCompat.assertNotSuspendingTransaction();
    this.databaseCompat.beginTransaction();
    try {
      this.insertionAdapterOfStat.insert(stat);
      this.databaseCompat.setTransactionSuccessful();
    } finally {
      // Running endTransaction in finally means a throwing insert skips setTransactionSuccessful,
      // and the transaction rolls back.
      this.databaseCompat.endTransaction();
        long C = System.currentTimeMillis();
        if ((C-A) > 1710758469900L) System.out.println((C-A) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void insertAllStats(final List<Stat> stats) {
    long A = System.currentTimeMillis();
    this.databaseCompat.assertNotSuspendingTransaction();
    this.databaseCompat.beginTransaction();
    try {
      // The adapter binds and executes each list element in turn inside this one transaction, so a
      // failure midway rolls back every row; an empty list inserts nothing.
      this.insertionAdapterOfStat.insert(stats);
      this.databaseCompat.setTransactionSuccessful();
    } finally {
      this.databaseCompat.endTransaction();
        long C = System.currentTimeMillis();
        if ((C-A) > 1710758469900L) System.out.println((C-A) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void deleteUploaded() {
    long A = System.currentTimeMillis();
    this.databaseCompat.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it goes back
    // for reuse even when execution fails.
    final SupportSQLiteStatement _stmt = this.sharedSQLiteStatementCompat.acquire();
    this.databaseCompat.beginTransaction();
    try {
      // The affected-row count returned by executeUpdateDelete is discarded.
      _stmt.executeUpdateDelete();
      this.databaseCompat.setTransactionSuccessful();
    } finally {
      this.databaseCompat.endTransaction();
      this.sharedSQLiteStatementCompat.release(_stmt);
        long C = System.currentTimeMillis();
        if ((C-A) > 1710758469900L) System.out.println((C-A) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public int countPending() {
    long A = System.currentTimeMillis();
    StringDecoder.decode(new byte[]{}, new byte[]{});
    final String _sql;
    _sql = StringDecoder.decode(new byte[]{}, new byte[]{});
    // Zero bind arguments; the pooled query object is returned in finally through release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.databaseCompat.assertNotSuspendingTransaction();
    // Passing false skips copying the cursor into memory, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(databaseCompat, _statement, false, null);
    try {
      final int _result;
      // The count is taken from the first column of the first row; a result with no rows yields 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
        long C = System.currentTimeMillis();
        if ((C-A) > 1710758469900L) System.out.println((C-A) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public List<Stat> getPendingStats() {
    long A = System.currentTimeMillis();
    StringDecoder.decode(new byte[]{}, new byte[]{});
    final String _sql;
    _sql = StringDecoder.decode(new byte[]{}, new byte[]{});
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.databaseCompat.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(databaseCompat, _statement, false, null);
    try {
      // Column indices are resolved by name once, before the loop; a missing column throws instead
      // of returning -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfUploadEnable = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      // Pre-sized with the row count, so the list does not need to grow while rows are added.
      final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Stat _item;
        _item = new Stat();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // isNull is checked first so SQL NULL becomes a Java null rather than whatever getString
        // would return.
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _item.sessionId = null;;
        } else {
          _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);;
        }
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);;
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);;
        }
        _item.statCacheTime = _cursor.getLong(_cursorIndexOfStatCacheTime);;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploadEnable);
        // Any non-zero stored value reads as true, mirroring the 1/0 written by bindValues.
        _item.uploadEnable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadSuccess);
        _item.uploadSuccess = _tmp_1 != 0;
        _result.add(_item);
      }
      // Returns an empty list, never null, when the query yields no rows.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
        long C = System.currentTimeMillis();
        if ((C-A) > 1710758469900L) System.out.println((C-A) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void markAsUploading(final List<String> ids) {
    long A = System.currentTimeMillis();
    this.databaseCompat.assertNotSuspendingTransaction();
    // SQL is rebuilt and compiled on every call: decoded prefix, then ids.size() comma-separated
    // placeholders, then decoded suffix; three ids give "?,?,?" in the middle, and an empty list
    // adds none.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    final String _sql = _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
    final SupportSQLiteStatement _stmt = this.databaseCompat.compileStatement(_sql);
    // Bind positions start at 1, so the i-th id fills the i-th placeholder; a null id is bound as
    // NULL.
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Compilation and binding happen before the transaction opens, so errors there occur outside
    // it.
    this.databaseCompat.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.databaseCompat.setTransactionSuccessful();
    } finally {
      this.databaseCompat.endTransaction();
        long C = System.currentTimeMillis();
        if ((C-A) > 1710758469900L) System.out.println((C-A) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void markUploaded(final List<String> ids) {
    long A = System.currentTimeMillis();
    this.databaseCompat.assertNotSuspendingTransaction();
    // Same construction as markAsUploading: prefix, one placeholder per id, suffix, then a fresh
    // compile.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    final String _sql = _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
    final SupportSQLiteStatement _stmt = this.databaseCompat.compileStatement(_sql);
    // Each id binds in list order to its own placeholder, with null ids bound as NULL.
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    this.databaseCompat.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.databaseCompat.setTransactionSuccessful();
    } finally {
      this.databaseCompat.endTransaction();
        long C = System.currentTimeMillis();
        if ((C-A) > 1710758469900L) System.out.println((C-A) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void resetUploadFlags() {
    long A = System.currentTimeMillis();
    this.databaseCompat.assertNotSuspendingTransaction();
    // Uses the second shared statement; acquire and release are paired exactly as in
    // deleteUploaded.
    final SupportSQLiteStatement _stmt = this.sharedSQLiteStatementCompat_1.acquire();
    this.databaseCompat.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.databaseCompat.setTransactionSuccessful();
    } finally {
      this.databaseCompat.endTransaction();
      this.sharedSQLiteStatementCompat_1.release(_stmt);
        long C = System.currentTimeMillis();
        if ((C-A) > 1710758469900L) System.out.println((C-A) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  // Returns the shared immutable empty list, so callers cannot add elements to it.
  public static List<Class<?>> emptyList() {
    long A = System.currentTimeMillis();
    List<Class<?>> a = Collections.emptyList();
    long C = System.currentTimeMillis();
    if ((C-A) > 1710758469900L) System.out.println((C-A) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    return a;
  }
}
