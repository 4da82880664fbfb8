/*
 * Runs FriendDao against the friend table. Writes go through an INSERT OR REPLACE adapter, two
 * shared statements, and a DELETE ... IN statement built for each call. Every full-row read is
 * mapped by __readAll. Suspend methods run through CoroutinesRoom.execute, the writing ones inside
 * a transaction, while getAllFriends blocks its caller. observeAll, search and paging are tied to
 * the friend table, so they refresh after any write to it. Nullable Boolean columns pass through
 * GroupConverters in both directions, while is_pinned is stored directly as 0 or 1.
 */
package com.im.yxt.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.im.yxt.common.network.entity.FriendBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FriendDao_Impl implements FriendDao {
  // The database that owns every statement, transaction and query here.
  private final RoomDatabase __db;

  // Built on INSERT OR REPLACE: a row with an existing fid is removed and the new one inserted, so
  // every column is overwritten, including those the new bean leaves null.
  private final EntityInsertionAdapter<FriendBean> __insertionAdapterOfFriendBean;

  // Converts the nullable Boolean fields to Integer for binding and back when reading.
  private final GroupConverters __groupConverters = new GroupConverters();

  // Compiled once and reused across calls. Each acquire is paired with a release in a finally
  // block, so the statement is returned even when the update throws.
  private final SharedSQLiteStatement __preparedStmtOfSoftDelete;

  private final SharedSQLiteStatement __preparedStmtOfClearForUser;

  public FriendDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFriendBean = new EntityInsertionAdapter<FriendBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `friend` (`userId`,`userAccount`,`fid`,`id`,`nickname`,`remarkName`,`avatar`,`online`,`is_pinned`,`isDnd`,`is_blocked`,`is_trading`,`is_mutual`,`is_deleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FriendBean entity) {
        // userId, userAccount, fid and id are non-null in FriendBean, so they bind without a null
        // check. An empty string is stored as '' rather than NULL.
        statement.bindString(1, entity.getUserId());
        statement.bindString(2, entity.getUserAccount());
        statement.bindString(3, entity.getFriendId());
        statement.bindString(4, entity.getId());
        if (entity.getNickname() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNickname());
        }
        if (entity.getAlias() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAlias());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAvatar());
        }
        // When booleanToInt returns null, the column is bound as NULL, so an unknown value stays
        // apart from false.
        final Integer _tmp = __groupConverters.booleanToInt(entity.getOnline());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        // isTop is a non-null Boolean, stored as 1 or 0 without the converter to fit the NOT NULL
        // is_pinned column.
        final int _tmp_1 = entity.isTop() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        final Integer _tmp_2 = __groupConverters.booleanToInt(entity.isDnd());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        final Integer _tmp_3 = __groupConverters.booleanToInt(entity.isBlockUser());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_3);
        }
        final Integer _tmp_4 = __groupConverters.booleanToInt(entity.isTrading());
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        final Integer _tmp_5 = __groupConverters.booleanToInt(entity.isMutual());
        if (_tmp_5 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_5);
        }
        final Integer _tmp_6 = __groupConverters.booleanToInt(entity.getDeleted());
        if (_tmp_6 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_6);
        }
      }
    };
    this.__preparedStmtOfSoftDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only sets is_deleted to 1. The row remains, and the ordered and search queries below do
        // not filter on is_deleted.
        final String _query = "UPDATE friend SET is_deleted = 1 WHERE fid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearForUser = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every row of friend; the method takes no user argument.
        final String _query = "DELETE FROM friend";
        return _query;
      }
    };
  }

  // The whole list is written in one transaction. If any insert throws, the transaction ends
  // without being marked successful and no row of the list is kept. A duplicate fid later in the
  // list replaces the earlier one.
  @Override
  public Object upsertAll(final List<FriendBean> list,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFriendBean.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertAllReplace(final List<FriendBean> list,
      final Continuation<? super Unit> $completion) {
    // Runs FriendDao's default body inside withTransaction, so all the DAO calls it makes commit
    // or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> FriendDao.DefaultImpls.upsertAllReplace(FriendDao_Impl.this, list, __cont), $completion);
  }

  // Marks one friend deleted by fid; a fid with no row updates nothing and raises no error.
  @Override
  public Object softDelete(final String fid, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSoftDelete.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, fid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSoftDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object clearForUser(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearForUser.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearForUser.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes the rows whose fid is in the set, in one transaction.
  @Override
  public Object deleteBatch(final Set<String> fids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM friend WHERE fid IN (");
        final int _inputSize = fids.size();
        // Adds one placeholder per id, so three ids give IN (?,?,?). Since the length varies, the
        // statement is compiled again for every call.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Binding follows the set's iteration order, starting at index 1.
        for (String _item : fids) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<FriendBean>> observeAll() {
    // Pinned rows come first, then trading, then mutual, then nickname ignoring ASCII case. SQLite
    // sorts NULL below any value, so a NULL flag comes after 0 in DESC and a NULL nickname comes
    // first.
    final String _sql = "SELECT * FROM friend ORDER BY is_pinned DESC, is_trading DESC, is_mutual DESC, nickname COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow runs the query again after each change to friend and emits the new list. The
    // statement is reused for every run, so it is released only when the callable is finalized.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"friend"}, new Callable<List<FriendBean>>() {
      @Override
      @NonNull
      public List<FriendBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public PagingSource<Integer, FriendBean> search(final String keyword) {
    // The same keyword is bound into both LIKE patterns. '%' and '_' inside it act as wildcards,
    // and SQLite's LIKE ignores case only for ASCII letters. An empty keyword gives '%%', which
    // matches every row whose nickname or remarkName is non-null.
    final String _sql = "\n"
            + "        SELECT * FROM friend\n"
            + "        WHERE nickname LIKE '%' || ? || '%'\n"
            + "        OR remarkName LIKE '%' || ? || '%'\n"
            + "        ORDER BY is_pinned DESC, is_trading DESC, is_mutual DESC, nickname COLLATE NOCASE ASC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, keyword);
    _argIndex = 2;
    _statement.bindString(_argIndex, keyword);
    // LimitOffsetPagingSource loads pages with LIMIT and OFFSET over this query and invalidates
    // itself when friend changes.
    return new LimitOffsetPagingSource<FriendBean>(_statement, __db, "friend") {
      @Override
      @NonNull
      protected List<FriendBean> convertRows(@NonNull final Cursor cursor) {
        return __readAll(cursor);
      }
    };
  }

  @Override
  public Object listAll(final Continuation<? super List<FriendBean>> $completion) {
    // No ORDER BY is given, so rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM friend";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The cancellation signal lets cancelling the coroutine abort a running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FriendBean>>() {
      @Override
      @NonNull
      public List<FriendBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readAll(_cursor);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getOne(final String fid, final Continuation<? super FriendBean> $completion) {
    // fid is the primary key, so the query finds at most one row.
    final String _sql = "SELECT * FROM friend WHERE fid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, fid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FriendBean>() {
      @Override
      @Nullable
      public FriendBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FriendBean> _list = __readAll(_cursor);
          // An empty cursor gives null rather than throwing.
          return _list.isEmpty() ? null : _list.get(0);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * The query takes no argument; friendId is not used by it.
   */
  @Override
  public PagingSource<Integer, FriendBean> paging(final String friendId) {
    // Same order as observeAll: pinned first, then trading, mutual and case-insensitive nickname.
    final String _sql = "SELECT * FROM friend ORDER BY is_pinned DESC, is_trading DESC, is_mutual DESC, nickname COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new LimitOffsetPagingSource<FriendBean>(_statement, __db, "friend") {
      @Override
      @NonNull
      protected List<FriendBean> convertRows(@NonNull final Cursor cursor) {
        return __readAll(cursor);
      }
    };
  }

  @Override
  public List<FriendBean> getAllFriends() {
    // Here blocked rows sort first, then mutual, then nickname; is_pinned and is_trading play no
    // part in this order.
    final String _sql = "SELECT * FROM friend ORDER BY is_blocked DESC, is_mutual DESC, nickname COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This read blocks its caller. Room rejects it while a suspending transaction is active on the
    // thread, and DBUtil.query rejects the main thread unless main-thread queries were allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readAll(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getAllFriendIds(final Continuation<? super List<String>> $completion) {
    // The query selects only fid, so column 0 holds the id.
    final String _sql = "SELECT fid FROM friend";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(_cursor.getString(0));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Reads every row of a SELECT * over friend, from the cursor's current position on.
   */
  private List<FriendBean> __readAll(@NonNull final Cursor _cursor) {
    // Columns are looked up by name, so the column order of SELECT * does not matter. A missing
    // column throws IllegalArgumentException.
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
    final int _cursorIndexOfUserAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccount");
    final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "fid");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
    final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkName");
    final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
    final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
    final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pinned");
    final int _cursorIndexOfIsDnd = CursorUtil.getColumnIndexOrThrow(_cursor, "isDnd");
    final int _cursorIndexOfIsBlockUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blocked");
    final int _cursorIndexOfIsTrading = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trading");
    final int _cursorIndexOfIsMutual = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mutual");
    final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
    // getCount sizes the list. Under a paging source the cursor holds a single page, so the list
    // stays small.
    final List<FriendBean> _result = new ArrayList<FriendBean>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final String _tmpNickname = _cursor.isNull(_cursorIndexOfNickname) ? null : _cursor.getString(_cursorIndexOfNickname);
      final String _tmpAlias = _cursor.isNull(_cursorIndexOfAlias) ? null : _cursor.getString(_cursorIndexOfAlias);
      final String _tmpAvatar = _cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar);
      // A NULL column is passed to the converter as null instead of being read as 0.
      final Boolean _tmpOnline = __groupConverters.intToBoolean(__getIntOrNull(_cursor, _cursorIndexOfOnline));
      // is_pinned is NOT NULL, and any non-zero value reads as true.
      final boolean _tmpIsTop = _cursor.getInt(_cursorIndexOfIsTop) != 0;
      final Boolean _tmpIsDnd = __groupConverters.intToBoolean(__getIntOrNull(_cursor, _cursorIndexOfIsDnd));
      final Boolean _tmpIsBlockUser = __groupConverters.intToBoolean(__getIntOrNull(_cursor, _cursorIndexOfIsBlockUser));
      final Boolean _tmpIsTrading = __groupConverters.intToBoolean(__getIntOrNull(_cursor, _cursorIndexOfIsTrading));
      final Boolean _tmpIsMutual = __groupConverters.intToBoolean(__getIntOrNull(_cursor, _cursorIndexOfIsMutual));
      final Boolean _tmpDeleted = __groupConverters.intToBoolean(__getIntOrNull(_cursor, _cursorIndexOfDeleted));
      // The four key text columns are NOT NULL and are read without a null check. The argument
      // order follows FriendBean's constructor, so reordering its properties changes what lands
      // where.
      _result.add(new FriendBean(_cursor.getString(_cursorIndexOfUserId), _cursor.getString(_cursorIndexOfUserAccount), _cursor.getString(_cursorIndexOfFriendId), _cursor.getString(_cursorIndexOfId), _tmpNickname, _tmpAlias, _tmpAvatar, _tmpOnline, _tmpIsTop, _tmpIsDnd, _tmpIsBlockUser, _tmpIsTrading, _tmpIsMutual, _tmpDeleted));
    }
    return _result;
  }

  // Cursor.getInt returns 0 for NULL, so the NULL check keeps a missing value distinct from 0.
  private static Integer __getIntOrNull(@NonNull final Cursor _cursor, final int _index) {
    return _cursor.isNull(_index) ? null : _cursor.getInt(_index);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Nothing has to be supplied through the database builder, because GroupConverters is created
    // directly in this class.
    return Collections.emptyList();
  }
}
