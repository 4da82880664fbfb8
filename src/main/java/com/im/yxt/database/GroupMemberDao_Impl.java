/*
 * Stores, changes, deletes and reads rows of the SQLite table group_members through Room, turning
 * each row into a GroupMemberBean built from fifteen columns. The constructor builds one insertion
 * adapter and four reusable statements. The suspending write methods run those statements through
 * CoroutinesRoom.execute, each inside its own database transaction. The read methods bind a pooled
 * RoomSQLiteQuery and copy cursor rows into beans field by field. The quit, activelyQuit and
 * online columns pass through one shared GroupConverters instance both when written and when read.
 * Flow readers re-run their query whenever Room reports group_members as changed; the one-shot
 * readers release their query as soon as they are done.
 */
package com.im.yxt.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.im.yxt.common.network.entity.GroupMemberBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements GroupMemberDao against a single RoomDatabase. All SQL text is fixed here, so a
 * renamed column in the table breaks these queries at run time, not at build time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupMemberDao_Impl implements GroupMemberDao {
  // Database that every statement, cursor and transaction in this class goes through. The
  // constructor receives it and nothing here replaces it.
  private final RoomDatabase __db;

  // Writes a whole bean with INSERT OR REPLACE. It is used by both upsert and upsertAll, so a
  // change to its column list or bind order affects both.
  private final EntityInsertionAdapter<GroupMemberBean> __insertionAdapterOfGroupMemberBean;

  // One converter instance shared by the insert binding and by every row reader. The same object
  // therefore handles the boolean-like columns in both directions.
  private final GroupConverters __groupConverters = new GroupConverters();

  // Reusable compiled UPDATE for the mute flag. Each use pairs acquire with release so another
  // call can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfSetMuted;

  // Reusable DELETE for a single member, matched by the pair of group and user.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable DELETE for every member row of one group.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByGroup;

  // Reusable DELETE with no WHERE clause, which empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // Builds all the fixed statements up front. They are created here, but Room compiles a
  // SharedSQLiteStatement only when it is first acquired.
  public GroupMemberDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter pairs the SQL from createQuery with bind, which copies one bean into the
    // statement's placeholders.
    this.__insertionAdapterOfGroupMemberBean = new EntityInsertionAdapter<GroupMemberBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, SQLite deletes any existing row that clashes on the primary key or a
        // unique constraint and then inserts the new one. An upsert therefore replaces every
        // column of that row, not only the non-null ones.
        return "INSERT OR REPLACE INTO `group_members` (`groupId`,`userId`,`showNickName`,`remarkNickName`,`avatar`,`sex`,`joinTime`,`quit`,`activelyQuit`,`online`,`showGroupName`,`remarkGroupName`,`permissionType`,`isMuted`,`deptId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GroupMemberBean entity) {
        // Placeholders are numbered 1 to 15 in the order of the column list above. For example,
        // avatar is the fifth column, so it binds to index 5. Inserting a column means renumbering
        // every binding after it.
        statement.bindLong(1, entity.getGroupId());
        statement.bindLong(2, entity.getUserId());
        // Each nullable getter is checked first so a null field is written as SQL NULL. The typed
        // bind calls take a value, not null.
        if (entity.getShowNickName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getShowNickName());
        }
        if (entity.getRemarkNickName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRemarkNickName());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAvatar());
        }
        if (entity.getSex() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getSex());
        }
        if (entity.getJoinTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getJoinTime());
        }
        // quit, activelyQuit and online go through the converter, and the Integer it returns is
        // bound as a number. A null result from the converter is stored as NULL.
        final Integer _tmp = __groupConverters.booleanToInt(entity.getQuit());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        final Integer _tmp_1 = __groupConverters.booleanToInt(entity.getActivelyQuit());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        final Integer _tmp_2 = __groupConverters.booleanToInt(entity.getOnline());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        if (entity.getShowGroupName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getShowGroupName());
        }
        if (entity.getRemarkGroupName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getRemarkGroupName());
        }
        if (entity.getPermissionType() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getPermissionType());
        }
        // isMuted is already an integer and is bound directly, without the converter. The same
        // column is what setMuted updates.
        if (entity.isMuted() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.isMuted());
        }
        if (entity.getDeptId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getDeptId());
        }
      }
    };
    // The placeholder order in this SQL is isMuted first, then groupId, then userId. setMuted
    // binds in that same order.
    this.__preparedStmtOfSetMuted = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE group_members SET isMuted = ? WHERE groupId = ? AND userId = ?";
        return _query;
      }
    };
    // Both keys must match, so at most the rows of one member in one group are removed.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM group_members WHERE groupId = ? AND userId = ?";
        return _query;
      }
    };
    // Removes the rows of one group only; rows of other groups stay.
    this.__preparedStmtOfDeleteByGroup = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM group_members WHERE groupId = ?";
        return _query;
      }
    };
    // No placeholders, so this statement needs no binding before it runs.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM group_members";
        return _query;
      }
    };
  }

  // Suspends while Room runs the insert. The true flag passed to execute asks Room to run the work
  // on its transaction executor.
  @Override
  public Object upsert(final GroupMemberBean member, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped, and endTransaction in the finally
        // block then rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfGroupMemberBean.insert(member);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes the whole list in one transaction. If one insert throws, the rows already written in
  // this call are rolled back too. An empty list commits a transaction with no changes.
  @Override
  public Object upsertAll(final List<GroupMemberBean> members,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter rebinds the same compiled statement for each bean. A later bean whose key
          // matches an earlier one in the list replaces it, because of OR REPLACE.
          __insertionAdapterOfGroupMemberBean.insert(members);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Changes only the isMuted column of one member. If no row matches the group and user, the
  // update affects nothing and no error is raised.
  @Override
  public Object setMuted(final long groupId, final long userId, final int muted,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Borrows the shared compiled UPDATE. If another call is still holding it, Room gives out
        // a separate statement instead.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetMuted.acquire();
        int _argIndex = 1;
        // Trace: setMuted(7, 42, 1) binds 1 to isMuted at index 1, 7 to groupId at index 2 and 42
        // to userId at index 3, matching the SQL text, not the parameter order.
        _stmt.bindLong(_argIndex, muted);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, groupId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, userId);
        // The outer try returns the statement through release whether the inner transaction
        // commits or throws.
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
          // Releasing hands the statement back for the next caller. Without it, every later call
          // would compile a fresh statement.
          __preparedStmtOfSetMuted.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes the row of one user in one group. If no row matches, the call still completes
  // normally.
  @Override
  public Object delete(final long groupId, final long userId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Index 1 is groupId and index 2 is userId, the same order as in the DELETE text.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, groupId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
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
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  // Clears one group's member list in a single statement, inside its own transaction.
  @Override
  public Object deleteByGroup(final long groupId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByGroup.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, groupId);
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
          __preparedStmtOfDeleteByGroup.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes every row of group_members, whatever the group.
  @Override
  public Object clearAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Nothing is bound, because the DELETE has no placeholders.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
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
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a cold Flow. It runs the lookup on collection and again after each write to
  // group_members, including writes to other members' rows. It emits null when the member is
  // absent.
  @Override
  public Flow<GroupMemberBean> observeMember(final long groupId, final long userId) {
    final String _sql = "SELECT * FROM group_members WHERE groupId = ? AND userId = ? LIMIT 1";
    // The query is acquired once and bound here, outside the Callable. Every re-run of the Flow
    // reuses these two bound arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    // false means the read runs without a transaction. The table array names what Room watches for
    // invalidation, so writes to other tables do not trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"group_members"}, new Callable<GroupMemberBean>() {
      @Override
      @Nullable
      public GroupMemberBean call() throws Exception {
        // Each emission opens a new cursor over the same bound query. The finally block below
        // closes it even when mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name rather than by position, so a SELECT * column
          // order different from the bean's still maps correctly. CursorUtil throws if a named
          // column is missing.
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfShowNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "showNickName");
          final int _cursorIndexOfRemarkNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkNickName");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "joinTime");
          final int _cursorIndexOfQuit = CursorUtil.getColumnIndexOrThrow(_cursor, "quit");
          final int _cursorIndexOfActivelyQuit = CursorUtil.getColumnIndexOrThrow(_cursor, "activelyQuit");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfShowGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "showGroupName");
          final int _cursorIndexOfRemarkGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkGroupName");
          final int _cursorIndexOfPermissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionType");
          final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
          final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "deptId");
          final GroupMemberBean _result;
          // LIMIT 1 yields at most one row. moveToFirst returns false on an empty result, which
          // leads to the null branch.
          if (_cursor.moveToFirst()) {
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpShowNickName;
            // Each nullable column is tested with isNull before it is read, so a SQL NULL becomes
            // a Java null rather than a default number or string.
            if (_cursor.isNull(_cursorIndexOfShowNickName)) {
              _tmpShowNickName = null;
            } else {
              _tmpShowNickName = _cursor.getString(_cursorIndexOfShowNickName);
            }
            final String _tmpRemarkNickName;
            if (_cursor.isNull(_cursorIndexOfRemarkNickName)) {
              _tmpRemarkNickName = null;
            } else {
              _tmpRemarkNickName = _cursor.getString(_cursorIndexOfRemarkNickName);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final Integer _tmpSex;
            if (_cursor.isNull(_cursorIndexOfSex)) {
              _tmpSex = null;
            } else {
              _tmpSex = _cursor.getInt(_cursorIndexOfSex);
            }
            final String _tmpJoinTime;
            if (_cursor.isNull(_cursorIndexOfJoinTime)) {
              _tmpJoinTime = null;
            } else {
              _tmpJoinTime = _cursor.getString(_cursorIndexOfJoinTime);
            }
            final Boolean _tmpQuit;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfQuit)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfQuit);
            }
            // The converter gets the raw Integer, which may be null, and its result becomes the
            // bean's Boolean. How null and each number map is decided by GroupConverters.
            _tmpQuit = __groupConverters.intToBoolean(_tmp);
            final Boolean _tmpActivelyQuit;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfActivelyQuit)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfActivelyQuit);
            }
            _tmpActivelyQuit = __groupConverters.intToBoolean(_tmp_1);
            final Boolean _tmpOnline;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOnline)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfOnline);
            }
            _tmpOnline = __groupConverters.intToBoolean(_tmp_2);
            final String _tmpShowGroupName;
            if (_cursor.isNull(_cursorIndexOfShowGroupName)) {
              _tmpShowGroupName = null;
            } else {
              _tmpShowGroupName = _cursor.getString(_cursorIndexOfShowGroupName);
            }
            final String _tmpRemarkGroupName;
            if (_cursor.isNull(_cursorIndexOfRemarkGroupName)) {
              _tmpRemarkGroupName = null;
            } else {
              _tmpRemarkGroupName = _cursor.getString(_cursorIndexOfRemarkGroupName);
            }
            final Integer _tmpPermissionType;
            if (_cursor.isNull(_cursorIndexOfPermissionType)) {
              _tmpPermissionType = null;
            } else {
              _tmpPermissionType = _cursor.getInt(_cursorIndexOfPermissionType);
            }
            final Integer _tmpIsMuted;
            if (_cursor.isNull(_cursorIndexOfIsMuted)) {
              _tmpIsMuted = null;
            } else {
              _tmpIsMuted = _cursor.getInt(_cursorIndexOfIsMuted);
            }
            final Long _tmpDeptId;
            if (_cursor.isNull(_cursorIndexOfDeptId)) {
              _tmpDeptId = null;
            } else {
              _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
            }
            // The constructor arguments follow the table's column order: groupId, userId, the two
            // nickname fields, avatar and so on up to deptId. Adding a field means changing this
            // call in every reader.
            _result = new GroupMemberBean(_tmpGroupId,_tmpUserId,_tmpShowNickName,_tmpRemarkNickName,_tmpAvatar,_tmpSex,_tmpJoinTime,_tmpQuit,_tmpActivelyQuit,_tmpOnline,_tmpShowGroupName,_tmpRemarkGroupName,_tmpPermissionType,_tmpIsMuted,_tmpDeptId);
          } else {
            // No matching member gives null, which the Flow emits as is.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query must stay usable for as long as the Flow can re-run. It is therefore released
      // only when the Callable object is finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot, suspending lookup of a single member. It returns null when the group and user pair
  // has no row.
  @Override
  public Object getMember(final long groupId, final long userId,
      final Continuation<? super GroupMemberBean> $completion) {
    final String _sql = "SELECT * FROM group_members WHERE groupId = ? AND userId = ? LIMIT 1";
    // Two arguments are reserved because the SQL has two placeholders; index 1 is groupId and
    // index 2 is userId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    // The signal is created for this call and passed to execute together with the read Callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false makes this a plain read with no transaction. Room runs it on its query executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GroupMemberBean>() {
      @Override
      @Nullable
      public GroupMemberBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfShowNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "showNickName");
          final int _cursorIndexOfRemarkNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkNickName");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "joinTime");
          final int _cursorIndexOfQuit = CursorUtil.getColumnIndexOrThrow(_cursor, "quit");
          final int _cursorIndexOfActivelyQuit = CursorUtil.getColumnIndexOrThrow(_cursor, "activelyQuit");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfShowGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "showGroupName");
          final int _cursorIndexOfRemarkGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkGroupName");
          final int _cursorIndexOfPermissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionType");
          final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
          final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "deptId");
          final GroupMemberBean _result;
          // The same mapping as in observeMember. A missing row yields null here as well.
          if (_cursor.moveToFirst()) {
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpShowNickName;
            if (_cursor.isNull(_cursorIndexOfShowNickName)) {
              _tmpShowNickName = null;
            } else {
              _tmpShowNickName = _cursor.getString(_cursorIndexOfShowNickName);
            }
            final String _tmpRemarkNickName;
            if (_cursor.isNull(_cursorIndexOfRemarkNickName)) {
              _tmpRemarkNickName = null;
            } else {
              _tmpRemarkNickName = _cursor.getString(_cursorIndexOfRemarkNickName);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final Integer _tmpSex;
            if (_cursor.isNull(_cursorIndexOfSex)) {
              _tmpSex = null;
            } else {
              _tmpSex = _cursor.getInt(_cursorIndexOfSex);
            }
            final String _tmpJoinTime;
            if (_cursor.isNull(_cursorIndexOfJoinTime)) {
              _tmpJoinTime = null;
            } else {
              _tmpJoinTime = _cursor.getString(_cursorIndexOfJoinTime);
            }
            final Boolean _tmpQuit;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfQuit)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfQuit);
            }
            _tmpQuit = __groupConverters.intToBoolean(_tmp);
            final Boolean _tmpActivelyQuit;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfActivelyQuit)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfActivelyQuit);
            }
            _tmpActivelyQuit = __groupConverters.intToBoolean(_tmp_1);
            final Boolean _tmpOnline;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOnline)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfOnline);
            }
            _tmpOnline = __groupConverters.intToBoolean(_tmp_2);
            final String _tmpShowGroupName;
            if (_cursor.isNull(_cursorIndexOfShowGroupName)) {
              _tmpShowGroupName = null;
            } else {
              _tmpShowGroupName = _cursor.getString(_cursorIndexOfShowGroupName);
            }
            final String _tmpRemarkGroupName;
            if (_cursor.isNull(_cursorIndexOfRemarkGroupName)) {
              _tmpRemarkGroupName = null;
            } else {
              _tmpRemarkGroupName = _cursor.getString(_cursorIndexOfRemarkGroupName);
            }
            final Integer _tmpPermissionType;
            if (_cursor.isNull(_cursorIndexOfPermissionType)) {
              _tmpPermissionType = null;
            } else {
              _tmpPermissionType = _cursor.getInt(_cursorIndexOfPermissionType);
            }
            final Integer _tmpIsMuted;
            if (_cursor.isNull(_cursorIndexOfIsMuted)) {
              _tmpIsMuted = null;
            } else {
              _tmpIsMuted = _cursor.getInt(_cursorIndexOfIsMuted);
            }
            final Long _tmpDeptId;
            if (_cursor.isNull(_cursorIndexOfDeptId)) {
              _tmpDeptId = null;
            } else {
              _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
            }
            _result = new GroupMemberBean(_tmpGroupId,_tmpUserId,_tmpShowNickName,_tmpRemarkNickName,_tmpAvatar,_tmpSex,_tmpJoinTime,_tmpQuit,_tmpActivelyQuit,_tmpOnline,_tmpShowGroupName,_tmpRemarkGroupName,_tmpPermissionType,_tmpIsMuted,_tmpDeptId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Because this query runs only once, it goes back to Room's pool right after the cursor
          // closes, in the same finally block.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits the full member list of a group, ordered, and emits again after any change to
  // group_members. A group with no rows gives an empty list, never null.
  @Override
  public Flow<List<GroupMemberBean>> observeMembers(final long groupId) {
    // SQLite sorts NULL before any number in ascending order, so members with no permissionType
    // come first. NOCASE folds only ASCII letters. Example: (2, "bob"), (1, "Zed"), (1, "amy")
    // come out as amy, Zed, bob.
    final String _sql = "\n"
            + "        SELECT * FROM group_members\n"
            + "        WHERE groupId = ?\n"
            + "        ORDER BY permissionType ASC, showNickName COLLATE NOCASE ASC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    // Re-runs the whole query and rebuilds the whole list on each invalidation. Collectors always
    // get a new list, not a changed copy of an older one.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"group_members"}, new Callable<List<GroupMemberBean>>() {
      @Override
      @NonNull
      public List<GroupMemberBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfShowNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "showNickName");
          final int _cursorIndexOfRemarkNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkNickName");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "joinTime");
          final int _cursorIndexOfQuit = CursorUtil.getColumnIndexOrThrow(_cursor, "quit");
          final int _cursorIndexOfActivelyQuit = CursorUtil.getColumnIndexOrThrow(_cursor, "activelyQuit");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfShowGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "showGroupName");
          final int _cursorIndexOfRemarkGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkGroupName");
          final int _cursorIndexOfPermissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionType");
          final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
          final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "deptId");
          // The cursor's row count presizes the list so it does not grow while rows are added.
          final List<GroupMemberBean> _result = new ArrayList<GroupMemberBean>(_cursor.getCount());
          // moveToNext starts before the first row, so each row is visited once, and an empty
          // result skips the loop.
          while (_cursor.moveToNext()) {
            final GroupMemberBean _item;
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpShowNickName;
            if (_cursor.isNull(_cursorIndexOfShowNickName)) {
              _tmpShowNickName = null;
            } else {
              _tmpShowNickName = _cursor.getString(_cursorIndexOfShowNickName);
            }
            final String _tmpRemarkNickName;
            if (_cursor.isNull(_cursorIndexOfRemarkNickName)) {
              _tmpRemarkNickName = null;
            } else {
              _tmpRemarkNickName = _cursor.getString(_cursorIndexOfRemarkNickName);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final Integer _tmpSex;
            if (_cursor.isNull(_cursorIndexOfSex)) {
              _tmpSex = null;
            } else {
              _tmpSex = _cursor.getInt(_cursorIndexOfSex);
            }
            final String _tmpJoinTime;
            if (_cursor.isNull(_cursorIndexOfJoinTime)) {
              _tmpJoinTime = null;
            } else {
              _tmpJoinTime = _cursor.getString(_cursorIndexOfJoinTime);
            }
            final Boolean _tmpQuit;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfQuit)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfQuit);
            }
            _tmpQuit = __groupConverters.intToBoolean(_tmp);
            final Boolean _tmpActivelyQuit;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfActivelyQuit)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfActivelyQuit);
            }
            _tmpActivelyQuit = __groupConverters.intToBoolean(_tmp_1);
            final Boolean _tmpOnline;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOnline)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfOnline);
            }
            _tmpOnline = __groupConverters.intToBoolean(_tmp_2);
            final String _tmpShowGroupName;
            if (_cursor.isNull(_cursorIndexOfShowGroupName)) {
              _tmpShowGroupName = null;
            } else {
              _tmpShowGroupName = _cursor.getString(_cursorIndexOfShowGroupName);
            }
            final String _tmpRemarkGroupName;
            if (_cursor.isNull(_cursorIndexOfRemarkGroupName)) {
              _tmpRemarkGroupName = null;
            } else {
              _tmpRemarkGroupName = _cursor.getString(_cursorIndexOfRemarkGroupName);
            }
            final Integer _tmpPermissionType;
            if (_cursor.isNull(_cursorIndexOfPermissionType)) {
              _tmpPermissionType = null;
            } else {
              _tmpPermissionType = _cursor.getInt(_cursorIndexOfPermissionType);
            }
            final Integer _tmpIsMuted;
            if (_cursor.isNull(_cursorIndexOfIsMuted)) {
              _tmpIsMuted = null;
            } else {
              _tmpIsMuted = _cursor.getInt(_cursorIndexOfIsMuted);
            }
            final Long _tmpDeptId;
            if (_cursor.isNull(_cursorIndexOfDeptId)) {
              _tmpDeptId = null;
            } else {
              _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
            }
            // Each row becomes a new bean, added in cursor order, so the list keeps the ORDER BY
            // sequence.
            _item = new GroupMemberBean(_tmpGroupId,_tmpUserId,_tmpShowNickName,_tmpRemarkNickName,_tmpAvatar,_tmpSex,_tmpJoinTime,_tmpQuit,_tmpActivelyQuit,_tmpOnline,_tmpShowGroupName,_tmpRemarkGroupName,_tmpPermissionType,_tmpIsMuted,_tmpDeptId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in observeMember, the pooled query lives until this Callable is collected, because the
      // Flow may run it again at any time.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking variant of observeMembers that returns the list directly on the calling thread. It
  // uses the same SQL and the same ordering.
  @Override
  public List<GroupMemberBean> getMembers(final long groupId) {
    final String _sql = "\n"
            + "        SELECT * FROM group_members\n"
            + "        WHERE groupId = ?\n"
            + "        ORDER BY permissionType ASC, showNickName COLLATE NOCASE ASC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    // Room checks that this blocking call is not made from inside a suspending transaction, where
    // it could not join that transaction.
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread. Callers therefore need a thread on which Room allows
    // database access.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfShowNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "showNickName");
      final int _cursorIndexOfRemarkNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkNickName");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "joinTime");
      final int _cursorIndexOfQuit = CursorUtil.getColumnIndexOrThrow(_cursor, "quit");
      final int _cursorIndexOfActivelyQuit = CursorUtil.getColumnIndexOrThrow(_cursor, "activelyQuit");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfShowGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "showGroupName");
      final int _cursorIndexOfRemarkGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkGroupName");
      final int _cursorIndexOfPermissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionType");
      final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
      final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "deptId");
      // An empty group yields an empty ArrayList of capacity zero.
      final List<GroupMemberBean> _result = new ArrayList<GroupMemberBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupMemberBean _item;
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpShowNickName;
        if (_cursor.isNull(_cursorIndexOfShowNickName)) {
          _tmpShowNickName = null;
        } else {
          _tmpShowNickName = _cursor.getString(_cursorIndexOfShowNickName);
        }
        final String _tmpRemarkNickName;
        if (_cursor.isNull(_cursorIndexOfRemarkNickName)) {
          _tmpRemarkNickName = null;
        } else {
          _tmpRemarkNickName = _cursor.getString(_cursorIndexOfRemarkNickName);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final Integer _tmpSex;
        if (_cursor.isNull(_cursorIndexOfSex)) {
          _tmpSex = null;
        } else {
          _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        }
        final String _tmpJoinTime;
        if (_cursor.isNull(_cursorIndexOfJoinTime)) {
          _tmpJoinTime = null;
        } else {
          _tmpJoinTime = _cursor.getString(_cursorIndexOfJoinTime);
        }
        final Boolean _tmpQuit;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfQuit)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfQuit);
        }
        _tmpQuit = __groupConverters.intToBoolean(_tmp);
        final Boolean _tmpActivelyQuit;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfActivelyQuit)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfActivelyQuit);
        }
        _tmpActivelyQuit = __groupConverters.intToBoolean(_tmp_1);
        final Boolean _tmpOnline;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfOnline)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfOnline);
        }
        _tmpOnline = __groupConverters.intToBoolean(_tmp_2);
        final String _tmpShowGroupName;
        if (_cursor.isNull(_cursorIndexOfShowGroupName)) {
          _tmpShowGroupName = null;
        } else {
          _tmpShowGroupName = _cursor.getString(_cursorIndexOfShowGroupName);
        }
        final String _tmpRemarkGroupName;
        if (_cursor.isNull(_cursorIndexOfRemarkGroupName)) {
          _tmpRemarkGroupName = null;
        } else {
          _tmpRemarkGroupName = _cursor.getString(_cursorIndexOfRemarkGroupName);
        }
        final Integer _tmpPermissionType;
        if (_cursor.isNull(_cursorIndexOfPermissionType)) {
          _tmpPermissionType = null;
        } else {
          _tmpPermissionType = _cursor.getInt(_cursorIndexOfPermissionType);
        }
        final Integer _tmpIsMuted;
        if (_cursor.isNull(_cursorIndexOfIsMuted)) {
          _tmpIsMuted = null;
        } else {
          _tmpIsMuted = _cursor.getInt(_cursorIndexOfIsMuted);
        }
        final Long _tmpDeptId;
        if (_cursor.isNull(_cursorIndexOfDeptId)) {
          _tmpDeptId = null;
        } else {
          _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
        }
        _item = new GroupMemberBean(_tmpGroupId,_tmpUserId,_tmpShowNickName,_tmpRemarkNickName,_tmpAvatar,_tmpSex,_tmpJoinTime,_tmpQuit,_tmpActivelyQuit,_tmpOnline,_tmpShowGroupName,_tmpRemarkGroupName,_tmpPermissionType,_tmpIsMuted,_tmpDeptId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query returns to the pool, and both happen even if mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Filters one group's members by nickname with LIKE and re-emits after changes to group_members.
  // The result uses the same order as observeMembers.
  @Override
  public Flow<List<GroupMemberBean>> searchMembers(final long groupId, final String kw) {
    // A row matches when either nickname matches the pattern. A NULL nickname never matches LIKE,
    // so that column alone cannot select the row.
    final String _sql = "\n"
            + "        SELECT * FROM group_members\n"
            + "        WHERE groupId = ?\n"
            + "          AND (\n"
            + "              showNickName    LIKE ?\n"
            + "           OR remarkNickName  LIKE ?\n"
            + "          )\n"
            + "        ORDER BY permissionType ASC, showNickName COLLATE NOCASE ASC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    // kw is bound unchanged to both LIKE placeholders. The caller supplies any % or _ wildcards,
    // e.g. "%an%" finds "Dana" and "Ann". Without wildcards the whole nickname must match,
    // ignoring ASCII case.
    _statement.bindString(_argIndex, kw);
    _argIndex = 3;
    _statement.bindString(_argIndex, kw);
    // The three arguments are bound once, so a new keyword needs a new call and a new Flow, not a
    // re-collection of the old one.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"group_members"}, new Callable<List<GroupMemberBean>>() {
      @Override
      @NonNull
      public List<GroupMemberBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfShowNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "showNickName");
          final int _cursorIndexOfRemarkNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkNickName");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "joinTime");
          final int _cursorIndexOfQuit = CursorUtil.getColumnIndexOrThrow(_cursor, "quit");
          final int _cursorIndexOfActivelyQuit = CursorUtil.getColumnIndexOrThrow(_cursor, "activelyQuit");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfShowGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "showGroupName");
          final int _cursorIndexOfRemarkGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkGroupName");
          final int _cursorIndexOfPermissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionType");
          final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
          final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "deptId");
          final List<GroupMemberBean> _result = new ArrayList<GroupMemberBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GroupMemberBean _item;
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpShowNickName;
            if (_cursor.isNull(_cursorIndexOfShowNickName)) {
              _tmpShowNickName = null;
            } else {
              _tmpShowNickName = _cursor.getString(_cursorIndexOfShowNickName);
            }
            final String _tmpRemarkNickName;
            if (_cursor.isNull(_cursorIndexOfRemarkNickName)) {
              _tmpRemarkNickName = null;
            } else {
              _tmpRemarkNickName = _cursor.getString(_cursorIndexOfRemarkNickName);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final Integer _tmpSex;
            if (_cursor.isNull(_cursorIndexOfSex)) {
              _tmpSex = null;
            } else {
              _tmpSex = _cursor.getInt(_cursorIndexOfSex);
            }
            final String _tmpJoinTime;
            if (_cursor.isNull(_cursorIndexOfJoinTime)) {
              _tmpJoinTime = null;
            } else {
              _tmpJoinTime = _cursor.getString(_cursorIndexOfJoinTime);
            }
            final Boolean _tmpQuit;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfQuit)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfQuit);
            }
            _tmpQuit = __groupConverters.intToBoolean(_tmp);
            final Boolean _tmpActivelyQuit;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfActivelyQuit)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfActivelyQuit);
            }
            _tmpActivelyQuit = __groupConverters.intToBoolean(_tmp_1);
            final Boolean _tmpOnline;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOnline)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfOnline);
            }
            _tmpOnline = __groupConverters.intToBoolean(_tmp_2);
            final String _tmpShowGroupName;
            if (_cursor.isNull(_cursorIndexOfShowGroupName)) {
              _tmpShowGroupName = null;
            } else {
              _tmpShowGroupName = _cursor.getString(_cursorIndexOfShowGroupName);
            }
            final String _tmpRemarkGroupName;
            if (_cursor.isNull(_cursorIndexOfRemarkGroupName)) {
              _tmpRemarkGroupName = null;
            } else {
              _tmpRemarkGroupName = _cursor.getString(_cursorIndexOfRemarkGroupName);
            }
            final Integer _tmpPermissionType;
            if (_cursor.isNull(_cursorIndexOfPermissionType)) {
              _tmpPermissionType = null;
            } else {
              _tmpPermissionType = _cursor.getInt(_cursorIndexOfPermissionType);
            }
            final Integer _tmpIsMuted;
            if (_cursor.isNull(_cursorIndexOfIsMuted)) {
              _tmpIsMuted = null;
            } else {
              _tmpIsMuted = _cursor.getInt(_cursorIndexOfIsMuted);
            }
            final Long _tmpDeptId;
            if (_cursor.isNull(_cursorIndexOfDeptId)) {
              _tmpDeptId = null;
            } else {
              _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
            }
            _item = new GroupMemberBean(_tmpGroupId,_tmpUserId,_tmpShowNickName,_tmpRemarkNickName,_tmpAvatar,_tmpSex,_tmpJoinTime,_tmpQuit,_tmpActivelyQuit,_tmpOnline,_tmpShowGroupName,_tmpRemarkGroupName,_tmpPermissionType,_tmpIsMuted,_tmpDeptId);
            _result.add(_item);
          }
          return _result;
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

  // Deletes chosen members of one group in a single statement. The SQL is built per call because
  // the number of placeholders depends on the list size.
  @Override
  public Object deleteMembers(final long groupId, final List<Long> userIds,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL is built inside the Callable, so the size of userIds is read on the database
        // thread when the work runs.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM group_members WHERE groupId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND userId IN (");
        final int _inputSize = userIds.size();
        // Adds one ? per id, separated by commas. Example: userIds [3, 5, 9] gives "DELETE FROM
        // group_members WHERE groupId = ? AND userId IN (?,?,?)".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Each call compiles a new statement rather than using a shared one, since the SQL text
        // changes with the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, groupId);
        _argIndex = 2;
        // Ids bind from index 2 onward in list order, after groupId at index 1. For [3, 5, 9], the
        // ids go to indexes 2, 3 and 4.
        for (long _item : userIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // The delete runs in its own transaction and is rolled back if executeUpdateDelete throws.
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

  // Room asks for the converters that must be supplied from outside the DAO. The list is empty
  // because GroupConverters is created directly in a field of this class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
