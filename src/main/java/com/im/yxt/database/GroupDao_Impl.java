/*
 * Stores and reads group records in the SQLite table `groups` through Room, turning each row into
 * a GroupBean built from 33 columns. Writes either go through one insert-or-replace adapter or
 * through four reusable UPDATE/DELETE statements, and each write runs inside its own transaction
 * on Room's coroutine executor. Reads come in two forms. Suspend one-shot queries hand their query
 * object back as soon as they finish. Flows re-run the same query whenever the `groups` table
 * changes and keep their query object until the callable is finalized. The insert binder and every
 * row reader share one GroupConverters instance for notices, manager lists and flags.
 */
package com.im.yxt.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.im.yxt.common.network.entity.GroupBean;
import com.im.yxt.common.network.entity.GroupMemberBean;
import com.im.yxt.common.network.entity.GroupNoticeBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements GroupDao for the single RoomDatabase passed to the constructor. The adapter and the
 * compiled statements are tied to that database, so one instance serves only that database.
 * Unchecked and deprecation warnings are silenced for the anonymous Room helper subclasses
 * declared inside the constructor and the query methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupDao_Impl implements GroupDao {
  // The database that every query, shared statement and transaction in this class runs against. It
  // also supplies the beginTransaction, setTransactionSuccessful and endTransaction calls that
  // wrap each write method below.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the binder that copies a GroupBean's 33 properties into
  // it. Both upsert and upsertAll use it, so any change to its column list or bind order affects
  // both methods.
  private final EntityInsertionAdapter<GroupBean> __insertionAdapterOfGroupBean;

  // One converter object shared by the insert binder and every row reader in this class. The text
  // or integers it writes for notices, managers and flags are exactly what the readers later hand
  // back to it, so both directions must go through this same converter.
  private final GroupConverters __groupConverters = new GroupConverters();

  // Reusable UPDATE for the top column. Each use is bracketed by acquire() and release() so the
  // compiled statement can serve later calls of setTop.
  private final SharedSQLiteStatement __preparedStmtOfSetTop;

  // Reusable UPDATE for the isDnd column. setDnd binds 1 or 0 at index 1 and the group id at index
  // 2.
  private final SharedSQLiteStatement __preparedStmtOfSetDnd;

  // Reusable DELETE of the row whose id matches the single bound argument. An id with no row
  // deletes nothing and raises no error.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable DELETE with no WHERE clause and no arguments. It empties the whole `groups` table in
  // one statement.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // Creates the insertion adapter and the four shared statements, all bound to the given database.
  // Each one gets its SQL text from its own createQuery override, so that text lives next to the
  // object that runs it.
  public GroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // In this anonymous adapter, createQuery supplies the SQL and bind copies one GroupBean onto
    // its placeholders. insert(single) and insert(list) both reuse this one pair.
    this.__insertionAdapterOfGroupBean = new EntityInsertionAdapter<GroupBean>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE turns this into an upsert. When a row conflicts on a unique key, SQLite
        // deletes the old row and inserts the new one, so all 33 columns are rewritten from the
        // bean, and a null property clears the stored value instead of keeping it. The column
        // order here fixes the placeholder indexes used in bind. For example, `notice` is 12th in
        // the list, so it binds at index 12.
        return "INSERT OR REPLACE INTO `groups` (`id`,`name`,`description`,`ownerId`,`deptId`,`type`,`ownerName`,`memberCount`,`createTime`,`avatar`,`avatarThumb`,`notice`,`groupNoticeJson`,`groupNoticeId`,`hasGroupNotice`,`showNickName`,`remarkNickName`,`showGroupName`,`remarkGroupName`,`dissolve`,`quit`,`isBanned`,`reason`,`canPrivateChat`,`canUpload`,`canJoinGroup`,`canRemarkNickname`,`forbiddenSpeech`,`canJoinFriend`,`isDnd`,`top`,`managersJson`,`memberUserId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds indexes 1 through 33 in the same order as the column list above. Adding, removing or
      // reordering a column means shifting every later index and every reader's constructor call
      // with it, or values land in the wrong columns.
      @Override
      protected void bind(SupportSQLiteStatement stmt, GroupBean value) {
        // The id is read as a primitive long, so it is bound directly with no null branch, unlike
        // the nullable properties that follow.
        stmt.bindLong(1, value.getId());
        // Every nullable property uses this pattern. Null becomes SQL NULL through bindNull, and
        // any other value is bound with the matching type. A later read can therefore tell an
        // unset value apart from an empty string or zero.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getOwnerId());
        }
        if (value.getDeptId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDeptId());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          // Integer properties such as type are bound with bindLong, so they are widened without
          // loss. For example, a type of 3 is stored as 3L and read back with getInt as 3.
          stmt.bindLong(6, value.getType());
        }
        if (value.getOwnerName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOwnerName());
        }
        if (value.getMemberCount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getMemberCount());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(9);
        } else {
          // createTime is bound as text exactly as the bean holds it. Nothing parses or reformats
          // it on write or on read.
          stmt.bindString(9, value.getCreateTime());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAvatar());
        }
        if (value.getAvatarThumb() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAvatarThumb());
        }
        if (value.getNotice() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNotice());
        }
        // The notice object is turned into a String by the converter before binding. Whatever
        // comes back, null included, is stored in groupNoticeJson, and the readers turn it back
        // with toGroupNotice.
        final String _tmp = __groupConverters.fromGroupNotice(value.getGroupNotice());
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp);
        }
        if (value.getGroupNoticeId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getGroupNoticeId());
        }
        // Flag properties are passed through booleanToInt instead of being written as a literal
        // 1/0. A null result from the converter is stored as SQL NULL.
        final Integer _tmp_1 = __groupConverters.booleanToInt(value.getHasGroupNotice());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_1);
        }
        // showNickName, remarkNickName, showGroupName and remarkGroupName take indexes 16 to 19 as
        // plain text. search later matches its keyword against showGroupName and remarkGroupName.
        if (value.getShowNickName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getShowNickName());
        }
        if (value.getRemarkNickName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRemarkNickName());
        }
        if (value.getShowGroupName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getShowGroupName());
        }
        if (value.getRemarkGroupName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRemarkGroupName());
        }
        // dissolve, quit and isBanned use the same flag pattern at indexes 20, 21 and 22: the
        // converter result, then bindNull or bindLong.
        final Integer _tmp_2 = __groupConverters.booleanToInt(value.getDissolve());
        if (_tmp_2 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_2);
        }
        final Integer _tmp_3 = __groupConverters.booleanToInt(value.getQuit());
        if (_tmp_3 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_3);
        }
        final Integer _tmp_4 = __groupConverters.booleanToInt(value.isBanned());
        if (_tmp_4 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_4);
        }
        // reason is a text column placed between the flags at index 23, so the flag indexes jump
        // from 22 to 24 around it.
        if (value.getReason() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getReason());
        }
        // canPrivateChat, canUpload, canJoinGroup, canRemarkNickname, forbiddenSpeech and
        // canJoinFriend take indexes 24 to 29 in column-list order. Each is converted and
        // null-checked on its own, so one null flag does not affect the others.
        final Integer _tmp_5 = __groupConverters.booleanToInt(value.getCanPrivateChat());
        if (_tmp_5 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_5);
        }
        final Integer _tmp_6 = __groupConverters.booleanToInt(value.getCanUpload());
        if (_tmp_6 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_6);
        }
        final Integer _tmp_7 = __groupConverters.booleanToInt(value.getCanJoinGroup());
        if (_tmp_7 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_7);
        }
        final Integer _tmp_8 = __groupConverters.booleanToInt(value.getCanRemarkNickname());
        if (_tmp_8 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_8);
        }
        final Integer _tmp_9 = __groupConverters.booleanToInt(value.getForbiddenSpeech());
        if (_tmp_9 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_9);
        }
        final Integer _tmp_10 = __groupConverters.booleanToInt(value.getCanJoinFriend());
        if (_tmp_10 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_10);
        }
        // isDnd and top are written here through booleanToInt. setDnd and setTop write the same
        // two columns with a literal 1 or 0.
        final Integer _tmp_11 = __groupConverters.booleanToInt(value.isDnd());
        if (_tmp_11 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_11);
        }
        final Integer _tmp_12 = __groupConverters.booleanToInt(value.getTop());
        if (_tmp_12 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, _tmp_12);
        }
        // fromManagers turns the whole managers list into one String column. Every upsert rewrites
        // that column from the bean's list, so the stored managers are exactly the list that was
        // passed in.
        final String _tmp_13 = __groupConverters.fromManagers(value.getManagers());
        if (_tmp_13 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_13);
        }
        // memberUserId is the last placeholder, index 33, which matches the 33 question marks in
        // the query.
        if (value.getMemberUserId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getMemberUserId());
        }
      }
    };
    // Of the four shared statements built from here on, setTop and setDnd take two arguments,
    // delete takes one and clearAll takes none.
    this.__preparedStmtOfSetTop = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // top takes the first placeholder and the id takes the second. setTop binds them in that
        // order, at indexes 1 and 2.
        final String _query = "UPDATE `groups` SET top = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetDnd = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape as the top update, but it changes isDnd only, leaving top and all other
        // columns untouched.
        final String _query = "UPDATE `groups` SET isDnd = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the row whose id equals the single argument. Other rows and tables are not
        // touched.
        final String _query = "DELETE FROM `groups` WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause every row is removed. Flows watching `groups` then re-run and see
        // an empty result.
        final String _query = "DELETE FROM `groups`";
        return _query;
      }
    };
  }

  // Suspends until the bean is stored and returns Unit, not the row id. Because of OR REPLACE,
  // calling it with an existing id overwrites that row instead of failing.
  @Override
  public Object upsert(final GroupBean group, final Continuation<? super Unit> $completion) {
    // true asks Room to run this callable on the executor it uses for transactions, off the
    // calling thread. The result reaches the caller through the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is never reached, so the endTransaction in
        // finally rolls the write back and the exception reaches the caller through the
        // continuation.
        __db.beginTransaction();
        try {
          __insertionAdapterOfGroupBean.insert(group);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes the whole list inside one transaction. If any bean fails, none of the list is kept. An
  // empty list opens and commits a transaction that writes nothing. If two beans in one list share
  // a key, the later one wins, because its insert replaces the row the earlier one wrote.
  @Override
  public Object upsertAll(final List<GroupBean> groups,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert with a list binds and runs the same compiled statement once per bean, in list
          // order, all inside the transaction opened above.
          __insertionAdapterOfGroupBean.insert(groups);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Changes only the top column of one row and leaves the rest of it as stored, unlike upsert,
  // which rewrites every column. If no row has this id, the UPDATE matches nothing and the call
  // still completes normally.
  @Override
  public Object setTop(final long groupId, final boolean top,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Borrows the compiled UPDATE. The arguments are bound before the transaction starts, and
        // the outer finally hands the statement back whether or not the update succeeds.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetTop.acquire();
        int _argIndex = 1;
        // Writes 1 for true and 0 for false directly. For example, setTop(42, true) runs UPDATE
        // `groups` SET top = 1 WHERE id = 42, and observeAll's ORDER BY top DESC then lists group
        // 42 ahead of rows holding 0.
        _stmt.bindLong(_argIndex, top ? 1 : 0);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, groupId);
        // The outer try owns the borrowed statement and the inner try owns the transaction. The
        // transaction ends first and the statement is released afterwards, even when the update or
        // the commit throws.
        try {
          __db.beginTransaction();
          try {
            // The count of affected rows returned here is discarded, so callers cannot tell from
            // this method whether the id existed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetTop.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets the isDnd column of one row to 1 or 0 without touching the rest of the row. It follows
  // the same acquire, bind, transaction and release order as setTop, and a missing id is a silent
  // no-op.
  @Override
  public Object setDnd(final long groupId, final boolean dnd,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetDnd.acquire();
        int _argIndex = 1;
        // Same 1/0 encoding as setTop. For example, setDnd(7, false) stores isDnd = 0 for id 7,
        // while top and the other columns of row 7 stay as they were.
        _stmt.bindLong(_argIndex, dnd ? 1 : 0);
        _argIndex = 2;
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
          // Hands the shared statement back in the outer finally so that later setDnd calls can
          // reuse the compiled statement.
          __preparedStmtOfSetDnd.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes one group by id inside a transaction. Calling it twice for the same id is harmless,
  // because the second call removes zero rows.
  @Override
  public Object delete(final long groupId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // The statement has only one placeholder, so only index 1 is bound.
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
          // Released after the transaction has ended, whether the delete committed or threw.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empties the table in one transaction. After it commits, the Flows from observeAll and search
  // emit an empty list, and observeGroup and getGroupFlow emit null for any id.
  @Override
  public Object clearAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Nothing is bound after acquire, because this statement has no placeholders.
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

  // Returns a Flow of one group that queries again whenever Room reports a change to the `groups`
  // table, and emits null while no row with this id exists. The id is bound once, when the Flow is
  // built, so this Flow always watches that same id.
  @Override
  public Flow<GroupBean> observeGroup(final long groupId) {
    // LIMIT 1 caps the cursor at one row, so the reader below only ever looks at the first row it
    // returns.
    final String _sql = "SELECT * FROM `groups` WHERE id = ? LIMIT 1";
    // Borrows a pooled query object sized for one argument. It stays bound to groupId for the
    // whole life of the Flow and goes back to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    // false means each re-run is not wrapped in a transaction. The table array names what to
    // watch, so changes to other tables never cause a new emission here.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"groups"}, new Callable<GroupBean>() {
      @Override
      public GroupBean call() throws Exception {
        // Runs the bound SELECT without copying the cursor and without a cancellation signal. The
        // finally below closes the cursor even if mapping a column throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name instead of being assumed, because SELECT *
          // returns columns in table order. A column that is missing from the table makes this
          // lookup throw instead of reading the wrong slot.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "deptId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
          final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfAvatarThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarThumb");
          final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
          final int _cursorIndexOfGroupNoticeJson = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNoticeJson");
          final int _cursorIndexOfGroupNoticeId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNoticeId");
          final int _cursorIndexOfHasGroupNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "hasGroupNotice");
          final int _cursorIndexOfShowNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "showNickName");
          final int _cursorIndexOfRemarkNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkNickName");
          final int _cursorIndexOfShowGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "showGroupName");
          final int _cursorIndexOfRemarkGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkGroupName");
          final int _cursorIndexOfDissolve = CursorUtil.getColumnIndexOrThrow(_cursor, "dissolve");
          final int _cursorIndexOfQuit = CursorUtil.getColumnIndexOrThrow(_cursor, "quit");
          final int _cursorIndexOfIsBanned = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanned");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfCanPrivateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "canPrivateChat");
          final int _cursorIndexOfCanUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "canUpload");
          final int _cursorIndexOfCanJoinGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "canJoinGroup");
          final int _cursorIndexOfCanRemarkNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "canRemarkNickname");
          final int _cursorIndexOfForbiddenSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "forbiddenSpeech");
          final int _cursorIndexOfCanJoinFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "canJoinFriend");
          final int _cursorIndexOfIsDnd = CursorUtil.getColumnIndexOrThrow(_cursor, "isDnd");
          final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
          final int _cursorIndexOfManagersJson = CursorUtil.getColumnIndexOrThrow(_cursor, "managersJson");
          final int _cursorIndexOfMemberUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberUserId");
          final GroupBean _result;
          // moveToFirst returns false on an empty cursor, which is how a missing id becomes a null
          // emission rather than an exception.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            // id is read with getLong and no null check, matching the primitive long it was bound
            // from.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Long _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              // Nullable numbers check isNull first, because getLong on a NULL column still
              // returns a number. Without this check an unset ownerId would come back as a
              // real-looking value.
              _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
            }
            final Long _tmpDeptId;
            if (_cursor.isNull(_cursorIndexOfDeptId)) {
              _tmpDeptId = null;
            } else {
              _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              // type is read with getInt, so it fits the 32-bit range of the Integer property it
              // fills.
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final String _tmpOwnerName;
            if (_cursor.isNull(_cursorIndexOfOwnerName)) {
              _tmpOwnerName = null;
            } else {
              _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
            }
            final Integer _tmpMemberCount;
            if (_cursor.isNull(_cursorIndexOfMemberCount)) {
              _tmpMemberCount = null;
            } else {
              _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
            }
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpAvatarThumb;
            if (_cursor.isNull(_cursorIndexOfAvatarThumb)) {
              _tmpAvatarThumb = null;
            } else {
              _tmpAvatarThumb = _cursor.getString(_cursorIndexOfAvatarThumb);
            }
            final String _tmpNotice;
            if (_cursor.isNull(_cursorIndexOfNotice)) {
              _tmpNotice = null;
            } else {
              _tmpNotice = _cursor.getString(_cursorIndexOfNotice);
            }
            // The stored notice text is read into a temporary first. toGroupNotice is called even
            // when that text is null, which leaves the converter to decide what a missing notice
            // becomes.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGroupNoticeJson)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGroupNoticeJson);
            }
            final GroupNoticeBean _tmpGroupNotice;
            _tmpGroupNotice = __groupConverters.toGroupNotice(_tmp);
            final Long _tmpGroupNoticeId;
            if (_cursor.isNull(_cursorIndexOfGroupNoticeId)) {
              _tmpGroupNoticeId = null;
            } else {
              _tmpGroupNoticeId = _cursor.getLong(_cursorIndexOfGroupNoticeId);
            }
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHasGroupNotice)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasGroupNotice);
            }
            final Boolean _tmpHasGroupNotice;
            // Flags are read as Integer so that NULL stays distinct from 0, and intToBoolean then
            // turns that Integer into the Boolean the bean takes.
            _tmpHasGroupNotice = __groupConverters.intToBoolean(_tmp_1);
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
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDissolve)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDissolve);
            }
            final Boolean _tmpDissolve;
            // dissolve, quit and isBanned follow the same Integer-then-intToBoolean path, so a
            // NULL in any of these columns reaches intToBoolean as null.
            _tmpDissolve = __groupConverters.intToBoolean(_tmp_2);
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfQuit)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfQuit);
            }
            final Boolean _tmpQuit;
            _tmpQuit = __groupConverters.intToBoolean(_tmp_3);
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsBanned)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsBanned);
            }
            final Boolean _tmpIsBanned;
            _tmpIsBanned = __groupConverters.intToBoolean(_tmp_4);
            final String _tmpReason;
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCanPrivateChat)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCanPrivateChat);
            }
            final Boolean _tmpCanPrivateChat;
            _tmpCanPrivateChat = __groupConverters.intToBoolean(_tmp_5);
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCanUpload)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfCanUpload);
            }
            final Boolean _tmpCanUpload;
            _tmpCanUpload = __groupConverters.intToBoolean(_tmp_6);
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCanJoinGroup)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfCanJoinGroup);
            }
            final Boolean _tmpCanJoinGroup;
            _tmpCanJoinGroup = __groupConverters.intToBoolean(_tmp_7);
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfCanRemarkNickname)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfCanRemarkNickname);
            }
            final Boolean _tmpCanRemarkNickname;
            _tmpCanRemarkNickname = __groupConverters.intToBoolean(_tmp_8);
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfForbiddenSpeech)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfForbiddenSpeech);
            }
            final Boolean _tmpForbiddenSpeech;
            _tmpForbiddenSpeech = __groupConverters.intToBoolean(_tmp_9);
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCanJoinFriend)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfCanJoinFriend);
            }
            final Boolean _tmpCanJoinFriend;
            _tmpCanJoinFriend = __groupConverters.intToBoolean(_tmp_10);
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfIsDnd)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsDnd);
            }
            final Boolean _tmpIsDnd;
            _tmpIsDnd = __groupConverters.intToBoolean(_tmp_11);
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfTop)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfTop);
            }
            final Boolean _tmpTop;
            // top goes through intToBoolean on read even though setTop stored a literal 1 or 0, so
            // the Boolean the bean receives depends on how the converter maps those integers.
            _tmpTop = __groupConverters.intToBoolean(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfManagersJson)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfManagersJson);
            }
            final List<GroupMemberBean> _tmpManagers;
            // toManagers runs on every read, so each emission carries whatever list the converter
            // builds from the current text in managersJson.
            _tmpManagers = __groupConverters.toManagers(_tmp_13);
            final Long _tmpMemberUserId;
            if (_cursor.isNull(_cursorIndexOfMemberUserId)) {
              _tmpMemberUserId = null;
            } else {
              _tmpMemberUserId = _cursor.getLong(_cursorIndexOfMemberUserId);
            }
            // The constructor arguments follow the same 33-column order as the insert list.
            // GroupBean's constructor signature and this call have to change together.
            _result = new GroupBean(_tmpId,_tmpName,_tmpDescription,_tmpOwnerId,_tmpDeptId,_tmpType,_tmpOwnerName,_tmpMemberCount,_tmpCreateTime,_tmpAvatar,_tmpAvatarThumb,_tmpNotice,_tmpGroupNotice,_tmpGroupNoticeId,_tmpHasGroupNotice,_tmpShowNickName,_tmpRemarkNickName,_tmpShowGroupName,_tmpRemarkGroupName,_tmpDissolve,_tmpQuit,_tmpIsBanned,_tmpReason,_tmpCanPrivateChat,_tmpCanUpload,_tmpCanJoinGroup,_tmpCanRemarkNickname,_tmpForbiddenSpeech,_tmpCanJoinFriend,_tmpIsDnd,_tmpTop,_tmpManagers,_tmpMemberUserId);
          } else {
            // With no row the Flow emits null rather than throwing. Collectors must handle that
            // value for deleted or not-yet-stored groups.
            _result = null;
          }
          return _result;
        } finally {
          // Each run closes its cursor, but the query object is kept for the next re-run of this
          // callable.
          _cursor.close();
        }
      }

      // The query has to outlive single runs because the Flow may re-query any number of times. It
      // is returned to the pool only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot read of a single group: it suspends, runs the same SELECT once and returns the bean,
  // or null if no row has this id. Unlike observeGroup, it does not follow later changes.
  @Override
  public Object getGroup(final long groupId, final Continuation<? super GroupBean> $completion) {
    final String _sql = "SELECT * FROM `groups` WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    // The signal is handed to execute so that cancelling the calling coroutine can cancel the
    // running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false makes this a plain read, not run inside a transaction. The callable's result becomes
    // the suspend function's return value.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GroupBean>() {
      @Override
      public GroupBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "deptId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
          final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfAvatarThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarThumb");
          final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
          final int _cursorIndexOfGroupNoticeJson = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNoticeJson");
          final int _cursorIndexOfGroupNoticeId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNoticeId");
          final int _cursorIndexOfHasGroupNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "hasGroupNotice");
          final int _cursorIndexOfShowNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "showNickName");
          final int _cursorIndexOfRemarkNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkNickName");
          final int _cursorIndexOfShowGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "showGroupName");
          final int _cursorIndexOfRemarkGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkGroupName");
          final int _cursorIndexOfDissolve = CursorUtil.getColumnIndexOrThrow(_cursor, "dissolve");
          final int _cursorIndexOfQuit = CursorUtil.getColumnIndexOrThrow(_cursor, "quit");
          final int _cursorIndexOfIsBanned = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanned");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfCanPrivateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "canPrivateChat");
          final int _cursorIndexOfCanUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "canUpload");
          final int _cursorIndexOfCanJoinGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "canJoinGroup");
          final int _cursorIndexOfCanRemarkNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "canRemarkNickname");
          final int _cursorIndexOfForbiddenSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "forbiddenSpeech");
          final int _cursorIndexOfCanJoinFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "canJoinFriend");
          final int _cursorIndexOfIsDnd = CursorUtil.getColumnIndexOrThrow(_cursor, "isDnd");
          final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
          final int _cursorIndexOfManagersJson = CursorUtil.getColumnIndexOrThrow(_cursor, "managersJson");
          final int _cursorIndexOfMemberUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberUserId");
          final GroupBean _result;
          // A single moveToFirst is enough because LIMIT 1 allows at most one row. An empty cursor
          // leads to the null branch below.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Long _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
            }
            final Long _tmpDeptId;
            if (_cursor.isNull(_cursorIndexOfDeptId)) {
              _tmpDeptId = null;
            } else {
              _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final String _tmpOwnerName;
            if (_cursor.isNull(_cursorIndexOfOwnerName)) {
              _tmpOwnerName = null;
            } else {
              _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
            }
            final Integer _tmpMemberCount;
            if (_cursor.isNull(_cursorIndexOfMemberCount)) {
              _tmpMemberCount = null;
            } else {
              _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
            }
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpAvatarThumb;
            if (_cursor.isNull(_cursorIndexOfAvatarThumb)) {
              _tmpAvatarThumb = null;
            } else {
              _tmpAvatarThumb = _cursor.getString(_cursorIndexOfAvatarThumb);
            }
            final String _tmpNotice;
            if (_cursor.isNull(_cursorIndexOfNotice)) {
              _tmpNotice = null;
            } else {
              _tmpNotice = _cursor.getString(_cursorIndexOfNotice);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGroupNoticeJson)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGroupNoticeJson);
            }
            final GroupNoticeBean _tmpGroupNotice;
            // The notice is rebuilt from its stored text exactly as in observeGroup, so both
            // readers return equal notices for the same row.
            _tmpGroupNotice = __groupConverters.toGroupNotice(_tmp);
            final Long _tmpGroupNoticeId;
            if (_cursor.isNull(_cursorIndexOfGroupNoticeId)) {
              _tmpGroupNoticeId = null;
            } else {
              _tmpGroupNoticeId = _cursor.getLong(_cursorIndexOfGroupNoticeId);
            }
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHasGroupNotice)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasGroupNotice);
            }
            final Boolean _tmpHasGroupNotice;
            _tmpHasGroupNotice = __groupConverters.intToBoolean(_tmp_1);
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
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDissolve)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDissolve);
            }
            final Boolean _tmpDissolve;
            _tmpDissolve = __groupConverters.intToBoolean(_tmp_2);
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfQuit)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfQuit);
            }
            final Boolean _tmpQuit;
            _tmpQuit = __groupConverters.intToBoolean(_tmp_3);
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsBanned)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsBanned);
            }
            final Boolean _tmpIsBanned;
            _tmpIsBanned = __groupConverters.intToBoolean(_tmp_4);
            final String _tmpReason;
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCanPrivateChat)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCanPrivateChat);
            }
            final Boolean _tmpCanPrivateChat;
            _tmpCanPrivateChat = __groupConverters.intToBoolean(_tmp_5);
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCanUpload)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfCanUpload);
            }
            final Boolean _tmpCanUpload;
            _tmpCanUpload = __groupConverters.intToBoolean(_tmp_6);
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCanJoinGroup)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfCanJoinGroup);
            }
            final Boolean _tmpCanJoinGroup;
            _tmpCanJoinGroup = __groupConverters.intToBoolean(_tmp_7);
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfCanRemarkNickname)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfCanRemarkNickname);
            }
            final Boolean _tmpCanRemarkNickname;
            _tmpCanRemarkNickname = __groupConverters.intToBoolean(_tmp_8);
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfForbiddenSpeech)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfForbiddenSpeech);
            }
            final Boolean _tmpForbiddenSpeech;
            _tmpForbiddenSpeech = __groupConverters.intToBoolean(_tmp_9);
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCanJoinFriend)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfCanJoinFriend);
            }
            final Boolean _tmpCanJoinFriend;
            _tmpCanJoinFriend = __groupConverters.intToBoolean(_tmp_10);
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfIsDnd)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsDnd);
            }
            final Boolean _tmpIsDnd;
            _tmpIsDnd = __groupConverters.intToBoolean(_tmp_11);
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfTop)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfTop);
            }
            final Boolean _tmpTop;
            _tmpTop = __groupConverters.intToBoolean(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfManagersJson)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfManagersJson);
            }
            final List<GroupMemberBean> _tmpManagers;
            _tmpManagers = __groupConverters.toManagers(_tmp_13);
            final Long _tmpMemberUserId;
            if (_cursor.isNull(_cursorIndexOfMemberUserId)) {
              _tmpMemberUserId = null;
            } else {
              _tmpMemberUserId = _cursor.getLong(_cursorIndexOfMemberUserId);
            }
            _result = new GroupBean(_tmpId,_tmpName,_tmpDescription,_tmpOwnerId,_tmpDeptId,_tmpType,_tmpOwnerName,_tmpMemberCount,_tmpCreateTime,_tmpAvatar,_tmpAvatarThumb,_tmpNotice,_tmpGroupNotice,_tmpGroupNoticeId,_tmpHasGroupNotice,_tmpShowNickName,_tmpRemarkNickName,_tmpShowGroupName,_tmpRemarkGroupName,_tmpDissolve,_tmpQuit,_tmpIsBanned,_tmpReason,_tmpCanPrivateChat,_tmpCanUpload,_tmpCanJoinGroup,_tmpCanRemarkNickname,_tmpForbiddenSpeech,_tmpCanJoinFriend,_tmpIsDnd,_tmpTop,_tmpManagers,_tmpMemberUserId);
          } else {
            _result = null;
          }
          // The result is either a fully built bean or null. No partially filled bean is ever
          // returned, because any converter failure throws before the constructor runs.
          return _result;
        } finally {
          // The cursor and the query object are both released after this single run, since nothing
          // re-runs this callable.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Runs the same query and mapping as observeGroup, so both return equivalent Flows for the same
  // id. A change to one method's SQL or row mapping needs the matching change in the other to keep
  // them in step.
  @Override
  public Flow<GroupBean> getGroupFlow(final long groupId) {
    final String _sql = "SELECT * FROM `groups` WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    // Watches only the `groups` table, as observeGroup does. Writes to other tables never cause
    // this Flow to emit.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"groups"}, new Callable<GroupBean>() {
      @Override
      public GroupBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "deptId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
          final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfAvatarThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarThumb");
          final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
          final int _cursorIndexOfGroupNoticeJson = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNoticeJson");
          final int _cursorIndexOfGroupNoticeId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNoticeId");
          final int _cursorIndexOfHasGroupNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "hasGroupNotice");
          final int _cursorIndexOfShowNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "showNickName");
          final int _cursorIndexOfRemarkNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkNickName");
          final int _cursorIndexOfShowGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "showGroupName");
          final int _cursorIndexOfRemarkGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkGroupName");
          final int _cursorIndexOfDissolve = CursorUtil.getColumnIndexOrThrow(_cursor, "dissolve");
          final int _cursorIndexOfQuit = CursorUtil.getColumnIndexOrThrow(_cursor, "quit");
          final int _cursorIndexOfIsBanned = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanned");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfCanPrivateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "canPrivateChat");
          final int _cursorIndexOfCanUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "canUpload");
          final int _cursorIndexOfCanJoinGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "canJoinGroup");
          final int _cursorIndexOfCanRemarkNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "canRemarkNickname");
          final int _cursorIndexOfForbiddenSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "forbiddenSpeech");
          final int _cursorIndexOfCanJoinFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "canJoinFriend");
          final int _cursorIndexOfIsDnd = CursorUtil.getColumnIndexOrThrow(_cursor, "isDnd");
          final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
          final int _cursorIndexOfManagersJson = CursorUtil.getColumnIndexOrThrow(_cursor, "managersJson");
          final int _cursorIndexOfMemberUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberUserId");
          final GroupBean _result;
          // A missing id yields null here as well, matching the other single-row readers.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Long _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
            }
            final Long _tmpDeptId;
            if (_cursor.isNull(_cursorIndexOfDeptId)) {
              _tmpDeptId = null;
            } else {
              _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final String _tmpOwnerName;
            if (_cursor.isNull(_cursorIndexOfOwnerName)) {
              _tmpOwnerName = null;
            } else {
              _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
            }
            final Integer _tmpMemberCount;
            if (_cursor.isNull(_cursorIndexOfMemberCount)) {
              _tmpMemberCount = null;
            } else {
              _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
            }
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpAvatarThumb;
            if (_cursor.isNull(_cursorIndexOfAvatarThumb)) {
              _tmpAvatarThumb = null;
            } else {
              _tmpAvatarThumb = _cursor.getString(_cursorIndexOfAvatarThumb);
            }
            final String _tmpNotice;
            if (_cursor.isNull(_cursorIndexOfNotice)) {
              _tmpNotice = null;
            } else {
              _tmpNotice = _cursor.getString(_cursorIndexOfNotice);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGroupNoticeJson)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGroupNoticeJson);
            }
            final GroupNoticeBean _tmpGroupNotice;
            // Same converter call for the notice as in the other readers, so this Flow emits the
            // same GroupNoticeBean value observeGroup would.
            _tmpGroupNotice = __groupConverters.toGroupNotice(_tmp);
            final Long _tmpGroupNoticeId;
            if (_cursor.isNull(_cursorIndexOfGroupNoticeId)) {
              _tmpGroupNoticeId = null;
            } else {
              _tmpGroupNoticeId = _cursor.getLong(_cursorIndexOfGroupNoticeId);
            }
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHasGroupNotice)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasGroupNotice);
            }
            final Boolean _tmpHasGroupNotice;
            _tmpHasGroupNotice = __groupConverters.intToBoolean(_tmp_1);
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
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDissolve)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDissolve);
            }
            final Boolean _tmpDissolve;
            _tmpDissolve = __groupConverters.intToBoolean(_tmp_2);
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfQuit)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfQuit);
            }
            final Boolean _tmpQuit;
            _tmpQuit = __groupConverters.intToBoolean(_tmp_3);
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsBanned)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsBanned);
            }
            final Boolean _tmpIsBanned;
            _tmpIsBanned = __groupConverters.intToBoolean(_tmp_4);
            final String _tmpReason;
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCanPrivateChat)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCanPrivateChat);
            }
            final Boolean _tmpCanPrivateChat;
            _tmpCanPrivateChat = __groupConverters.intToBoolean(_tmp_5);
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCanUpload)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfCanUpload);
            }
            final Boolean _tmpCanUpload;
            _tmpCanUpload = __groupConverters.intToBoolean(_tmp_6);
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCanJoinGroup)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfCanJoinGroup);
            }
            final Boolean _tmpCanJoinGroup;
            _tmpCanJoinGroup = __groupConverters.intToBoolean(_tmp_7);
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfCanRemarkNickname)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfCanRemarkNickname);
            }
            final Boolean _tmpCanRemarkNickname;
            _tmpCanRemarkNickname = __groupConverters.intToBoolean(_tmp_8);
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfForbiddenSpeech)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfForbiddenSpeech);
            }
            final Boolean _tmpForbiddenSpeech;
            _tmpForbiddenSpeech = __groupConverters.intToBoolean(_tmp_9);
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCanJoinFriend)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfCanJoinFriend);
            }
            final Boolean _tmpCanJoinFriend;
            _tmpCanJoinFriend = __groupConverters.intToBoolean(_tmp_10);
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfIsDnd)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsDnd);
            }
            final Boolean _tmpIsDnd;
            _tmpIsDnd = __groupConverters.intToBoolean(_tmp_11);
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfTop)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfTop);
            }
            final Boolean _tmpTop;
            _tmpTop = __groupConverters.intToBoolean(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfManagersJson)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfManagersJson);
            }
            final List<GroupMemberBean> _tmpManagers;
            _tmpManagers = __groupConverters.toManagers(_tmp_13);
            final Long _tmpMemberUserId;
            if (_cursor.isNull(_cursorIndexOfMemberUserId)) {
              _tmpMemberUserId = null;
            } else {
              _tmpMemberUserId = _cursor.getLong(_cursorIndexOfMemberUserId);
            }
            _result = new GroupBean(_tmpId,_tmpName,_tmpDescription,_tmpOwnerId,_tmpDeptId,_tmpType,_tmpOwnerName,_tmpMemberCount,_tmpCreateTime,_tmpAvatar,_tmpAvatarThumb,_tmpNotice,_tmpGroupNotice,_tmpGroupNoticeId,_tmpHasGroupNotice,_tmpShowNickName,_tmpRemarkNickName,_tmpShowGroupName,_tmpRemarkGroupName,_tmpDissolve,_tmpQuit,_tmpIsBanned,_tmpReason,_tmpCanPrivateChat,_tmpCanUpload,_tmpCanJoinGroup,_tmpCanRemarkNickname,_tmpForbiddenSpeech,_tmpCanJoinFriend,_tmpIsDnd,_tmpTop,_tmpManagers,_tmpMemberUserId);
          } else {
            _result = null;
          }
          // The value returned here becomes one emission of the Flow. Room runs this callable
          // again on the next change to `groups`.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Held across re-runs and given back only when the callable is finalized, as in
        // observeGroup.
        _statement.release();
      }
    });
  }

  // Flow of every group, read again in full whenever `groups` changes. Each emission is a new list
  // built by scanning the whole table.
  @Override
  public Flow<List<GroupBean>> observeAll() {
    // Groups with top = 1 come first, then the rest. Within each group of rows, names are compared
    // with NOCASE, which folds only ASCII letters. For example, rows (1, "beta"), (0, "Alpha") and
    // (1, "alpha") come out as "alpha", "beta", "Alpha". A NULL top sorts after 0 under DESC.
    final String _sql = "SELECT * FROM `groups` ORDER BY top DESC, name COLLATE NOCASE ASC";
    // There are zero arguments, so nothing is bound. The pooled query object is still kept until
    // finalize, as in the other Flows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Subscribes to changes on `groups` only. The list is rebuilt and emitted after each reported
    // change.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"groups"}, new Callable<List<GroupBean>>() {
      @Override
      public List<GroupBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "deptId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
          final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfAvatarThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarThumb");
          final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
          final int _cursorIndexOfGroupNoticeJson = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNoticeJson");
          final int _cursorIndexOfGroupNoticeId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNoticeId");
          final int _cursorIndexOfHasGroupNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "hasGroupNotice");
          final int _cursorIndexOfShowNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "showNickName");
          final int _cursorIndexOfRemarkNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkNickName");
          final int _cursorIndexOfShowGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "showGroupName");
          final int _cursorIndexOfRemarkGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkGroupName");
          final int _cursorIndexOfDissolve = CursorUtil.getColumnIndexOrThrow(_cursor, "dissolve");
          final int _cursorIndexOfQuit = CursorUtil.getColumnIndexOrThrow(_cursor, "quit");
          final int _cursorIndexOfIsBanned = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanned");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfCanPrivateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "canPrivateChat");
          final int _cursorIndexOfCanUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "canUpload");
          final int _cursorIndexOfCanJoinGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "canJoinGroup");
          final int _cursorIndexOfCanRemarkNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "canRemarkNickname");
          final int _cursorIndexOfForbiddenSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "forbiddenSpeech");
          final int _cursorIndexOfCanJoinFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "canJoinFriend");
          final int _cursorIndexOfIsDnd = CursorUtil.getColumnIndexOrThrow(_cursor, "isDnd");
          final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
          final int _cursorIndexOfManagersJson = CursorUtil.getColumnIndexOrThrow(_cursor, "managersJson");
          final int _cursorIndexOfMemberUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberUserId");
          // The list is pre-sized to the row count. An empty table yields an empty list, not null.
          final List<GroupBean> _result = new ArrayList<GroupBean>(_cursor.getCount());
          // moveToNext starts before the first row, so the first call lands on row one and the
          // loop stops after the last. List order follows the ORDER BY.
          while(_cursor.moveToNext()) {
            final GroupBean _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Long _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
            }
            final Long _tmpDeptId;
            if (_cursor.isNull(_cursorIndexOfDeptId)) {
              _tmpDeptId = null;
            } else {
              _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final String _tmpOwnerName;
            if (_cursor.isNull(_cursorIndexOfOwnerName)) {
              _tmpOwnerName = null;
            } else {
              _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
            }
            final Integer _tmpMemberCount;
            if (_cursor.isNull(_cursorIndexOfMemberCount)) {
              _tmpMemberCount = null;
            } else {
              _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
            }
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpAvatarThumb;
            if (_cursor.isNull(_cursorIndexOfAvatarThumb)) {
              _tmpAvatarThumb = null;
            } else {
              _tmpAvatarThumb = _cursor.getString(_cursorIndexOfAvatarThumb);
            }
            final String _tmpNotice;
            if (_cursor.isNull(_cursorIndexOfNotice)) {
              _tmpNotice = null;
            } else {
              _tmpNotice = _cursor.getString(_cursorIndexOfNotice);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGroupNoticeJson)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGroupNoticeJson);
            }
            final GroupNoticeBean _tmpGroupNotice;
            _tmpGroupNotice = __groupConverters.toGroupNotice(_tmp);
            final Long _tmpGroupNoticeId;
            if (_cursor.isNull(_cursorIndexOfGroupNoticeId)) {
              _tmpGroupNoticeId = null;
            } else {
              _tmpGroupNoticeId = _cursor.getLong(_cursorIndexOfGroupNoticeId);
            }
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHasGroupNotice)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasGroupNotice);
            }
            final Boolean _tmpHasGroupNotice;
            _tmpHasGroupNotice = __groupConverters.intToBoolean(_tmp_1);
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
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDissolve)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDissolve);
            }
            final Boolean _tmpDissolve;
            _tmpDissolve = __groupConverters.intToBoolean(_tmp_2);
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfQuit)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfQuit);
            }
            final Boolean _tmpQuit;
            _tmpQuit = __groupConverters.intToBoolean(_tmp_3);
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsBanned)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsBanned);
            }
            final Boolean _tmpIsBanned;
            _tmpIsBanned = __groupConverters.intToBoolean(_tmp_4);
            final String _tmpReason;
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCanPrivateChat)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCanPrivateChat);
            }
            final Boolean _tmpCanPrivateChat;
            _tmpCanPrivateChat = __groupConverters.intToBoolean(_tmp_5);
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCanUpload)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfCanUpload);
            }
            final Boolean _tmpCanUpload;
            _tmpCanUpload = __groupConverters.intToBoolean(_tmp_6);
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCanJoinGroup)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfCanJoinGroup);
            }
            final Boolean _tmpCanJoinGroup;
            _tmpCanJoinGroup = __groupConverters.intToBoolean(_tmp_7);
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfCanRemarkNickname)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfCanRemarkNickname);
            }
            final Boolean _tmpCanRemarkNickname;
            _tmpCanRemarkNickname = __groupConverters.intToBoolean(_tmp_8);
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfForbiddenSpeech)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfForbiddenSpeech);
            }
            final Boolean _tmpForbiddenSpeech;
            _tmpForbiddenSpeech = __groupConverters.intToBoolean(_tmp_9);
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCanJoinFriend)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfCanJoinFriend);
            }
            final Boolean _tmpCanJoinFriend;
            _tmpCanJoinFriend = __groupConverters.intToBoolean(_tmp_10);
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfIsDnd)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsDnd);
            }
            final Boolean _tmpIsDnd;
            _tmpIsDnd = __groupConverters.intToBoolean(_tmp_11);
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfTop)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfTop);
            }
            final Boolean _tmpTop;
            _tmpTop = __groupConverters.intToBoolean(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfManagersJson)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfManagersJson);
            }
            final List<GroupMemberBean> _tmpManagers;
            _tmpManagers = __groupConverters.toManagers(_tmp_13);
            final Long _tmpMemberUserId;
            if (_cursor.isNull(_cursorIndexOfMemberUserId)) {
              _tmpMemberUserId = null;
            } else {
              _tmpMemberUserId = _cursor.getLong(_cursorIndexOfMemberUserId);
            }
            _item = new GroupBean(_tmpId,_tmpName,_tmpDescription,_tmpOwnerId,_tmpDeptId,_tmpType,_tmpOwnerName,_tmpMemberCount,_tmpCreateTime,_tmpAvatar,_tmpAvatarThumb,_tmpNotice,_tmpGroupNotice,_tmpGroupNoticeId,_tmpHasGroupNotice,_tmpShowNickName,_tmpRemarkNickName,_tmpShowGroupName,_tmpRemarkGroupName,_tmpDissolve,_tmpQuit,_tmpIsBanned,_tmpReason,_tmpCanPrivateChat,_tmpCanUpload,_tmpCanJoinGroup,_tmpCanRemarkNickname,_tmpForbiddenSpeech,_tmpCanJoinFriend,_tmpIsDnd,_tmpTop,_tmpManagers,_tmpMemberUserId);
            // Items are added in cursor order, so the list keeps the top-then-name ordering from
            // the SQL.
            _result.add(_item);
          }
          // Returns the list built in this run. The next change to the table produces a separate
          // list in a new emission.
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

  // One-shot version of observeAll with the same ordering. It returns one snapshot list and
  // releases its query after that single run.
  @Override
  public Object getAll(final Continuation<? super List<GroupBean>> $completion) {
    final String _sql = "SELECT * FROM `groups` ORDER BY top DESC, name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to execute so that cancelling the caller can stop a long scan of the
    // table.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GroupBean>>() {
      @Override
      public List<GroupBean> call() throws Exception {
        // The ORDER BY is applied by SQLite, so no sorting happens in Java afterwards.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "deptId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
          final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfAvatarThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarThumb");
          final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
          final int _cursorIndexOfGroupNoticeJson = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNoticeJson");
          final int _cursorIndexOfGroupNoticeId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNoticeId");
          final int _cursorIndexOfHasGroupNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "hasGroupNotice");
          final int _cursorIndexOfShowNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "showNickName");
          final int _cursorIndexOfRemarkNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkNickName");
          final int _cursorIndexOfShowGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "showGroupName");
          final int _cursorIndexOfRemarkGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkGroupName");
          final int _cursorIndexOfDissolve = CursorUtil.getColumnIndexOrThrow(_cursor, "dissolve");
          final int _cursorIndexOfQuit = CursorUtil.getColumnIndexOrThrow(_cursor, "quit");
          final int _cursorIndexOfIsBanned = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanned");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfCanPrivateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "canPrivateChat");
          final int _cursorIndexOfCanUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "canUpload");
          final int _cursorIndexOfCanJoinGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "canJoinGroup");
          final int _cursorIndexOfCanRemarkNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "canRemarkNickname");
          final int _cursorIndexOfForbiddenSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "forbiddenSpeech");
          final int _cursorIndexOfCanJoinFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "canJoinFriend");
          final int _cursorIndexOfIsDnd = CursorUtil.getColumnIndexOrThrow(_cursor, "isDnd");
          final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
          final int _cursorIndexOfManagersJson = CursorUtil.getColumnIndexOrThrow(_cursor, "managersJson");
          final int _cursorIndexOfMemberUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberUserId");
          // An empty table returns an empty list here too, never null.
          final List<GroupBean> _result = new ArrayList<GroupBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupBean _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Long _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
            }
            final Long _tmpDeptId;
            if (_cursor.isNull(_cursorIndexOfDeptId)) {
              _tmpDeptId = null;
            } else {
              _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final String _tmpOwnerName;
            if (_cursor.isNull(_cursorIndexOfOwnerName)) {
              _tmpOwnerName = null;
            } else {
              _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
            }
            final Integer _tmpMemberCount;
            if (_cursor.isNull(_cursorIndexOfMemberCount)) {
              _tmpMemberCount = null;
            } else {
              _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
            }
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpAvatarThumb;
            if (_cursor.isNull(_cursorIndexOfAvatarThumb)) {
              _tmpAvatarThumb = null;
            } else {
              _tmpAvatarThumb = _cursor.getString(_cursorIndexOfAvatarThumb);
            }
            final String _tmpNotice;
            if (_cursor.isNull(_cursorIndexOfNotice)) {
              _tmpNotice = null;
            } else {
              _tmpNotice = _cursor.getString(_cursorIndexOfNotice);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGroupNoticeJson)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGroupNoticeJson);
            }
            final GroupNoticeBean _tmpGroupNotice;
            _tmpGroupNotice = __groupConverters.toGroupNotice(_tmp);
            final Long _tmpGroupNoticeId;
            if (_cursor.isNull(_cursorIndexOfGroupNoticeId)) {
              _tmpGroupNoticeId = null;
            } else {
              _tmpGroupNoticeId = _cursor.getLong(_cursorIndexOfGroupNoticeId);
            }
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHasGroupNotice)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasGroupNotice);
            }
            final Boolean _tmpHasGroupNotice;
            _tmpHasGroupNotice = __groupConverters.intToBoolean(_tmp_1);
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
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDissolve)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDissolve);
            }
            final Boolean _tmpDissolve;
            _tmpDissolve = __groupConverters.intToBoolean(_tmp_2);
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfQuit)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfQuit);
            }
            final Boolean _tmpQuit;
            _tmpQuit = __groupConverters.intToBoolean(_tmp_3);
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsBanned)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsBanned);
            }
            final Boolean _tmpIsBanned;
            _tmpIsBanned = __groupConverters.intToBoolean(_tmp_4);
            final String _tmpReason;
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCanPrivateChat)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCanPrivateChat);
            }
            final Boolean _tmpCanPrivateChat;
            _tmpCanPrivateChat = __groupConverters.intToBoolean(_tmp_5);
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCanUpload)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfCanUpload);
            }
            final Boolean _tmpCanUpload;
            _tmpCanUpload = __groupConverters.intToBoolean(_tmp_6);
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCanJoinGroup)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfCanJoinGroup);
            }
            final Boolean _tmpCanJoinGroup;
            _tmpCanJoinGroup = __groupConverters.intToBoolean(_tmp_7);
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfCanRemarkNickname)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfCanRemarkNickname);
            }
            final Boolean _tmpCanRemarkNickname;
            _tmpCanRemarkNickname = __groupConverters.intToBoolean(_tmp_8);
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfForbiddenSpeech)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfForbiddenSpeech);
            }
            final Boolean _tmpForbiddenSpeech;
            _tmpForbiddenSpeech = __groupConverters.intToBoolean(_tmp_9);
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCanJoinFriend)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfCanJoinFriend);
            }
            final Boolean _tmpCanJoinFriend;
            _tmpCanJoinFriend = __groupConverters.intToBoolean(_tmp_10);
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfIsDnd)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsDnd);
            }
            final Boolean _tmpIsDnd;
            _tmpIsDnd = __groupConverters.intToBoolean(_tmp_11);
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfTop)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfTop);
            }
            final Boolean _tmpTop;
            _tmpTop = __groupConverters.intToBoolean(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfManagersJson)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfManagersJson);
            }
            final List<GroupMemberBean> _tmpManagers;
            _tmpManagers = __groupConverters.toManagers(_tmp_13);
            final Long _tmpMemberUserId;
            if (_cursor.isNull(_cursorIndexOfMemberUserId)) {
              _tmpMemberUserId = null;
            } else {
              _tmpMemberUserId = _cursor.getLong(_cursorIndexOfMemberUserId);
            }
            _item = new GroupBean(_tmpId,_tmpName,_tmpDescription,_tmpOwnerId,_tmpDeptId,_tmpType,_tmpOwnerName,_tmpMemberCount,_tmpCreateTime,_tmpAvatar,_tmpAvatarThumb,_tmpNotice,_tmpGroupNotice,_tmpGroupNoticeId,_tmpHasGroupNotice,_tmpShowNickName,_tmpRemarkNickName,_tmpShowGroupName,_tmpRemarkGroupName,_tmpDissolve,_tmpQuit,_tmpIsBanned,_tmpReason,_tmpCanPrivateChat,_tmpCanUpload,_tmpCanJoinGroup,_tmpCanRemarkNickname,_tmpForbiddenSpeech,_tmpCanJoinFriend,_tmpIsDnd,_tmpTop,_tmpManagers,_tmpMemberUserId);
            _result.add(_item);
          }
          // Returns the snapshot. Later writes to `groups` do not change this list.
          return _result;
        } finally {
          _cursor.close();
          // The query goes back to the pool right after the cursor closes, because this callable
          // runs only once.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Flow of groups whose name, showGroupName or remarkGroupName matches kw under LIKE. It re-runs
  // on every change to `groups` and sorts like observeAll.
  @Override
  public Flow<List<GroupBean>> search(final String kw) {
    // The embedded newlines and spaces make no difference to SQLite. Only the three placeholders
    // and the clauses matter.
    final String _sql = "\n"
            + "        SELECT * FROM `groups`\n"
            + "        WHERE name LIKE ? \n"
            + "           OR showGroupName LIKE ? \n"
            + "           OR remarkGroupName LIKE ?\n"
            + "        ORDER BY top DESC, name COLLATE NOCASE ASC\n"
            + "    ";
    // Three placeholders, all filled with the same kw, one for each searched column.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // kw goes to LIKE as given, with no wildcards added here. "dev" matches only a value equal to
    // "dev", ignoring ASCII case, while "%dev%" also matches "Dev team". A literal % or _ inside
    // kw acts as a wildcard, since no ESCAPE clause is given.
    _statement.bindString(_argIndex, kw);
    _argIndex = 2;
    _statement.bindString(_argIndex, kw);
    _argIndex = 3;
    _statement.bindString(_argIndex, kw);
    // The keyword is fixed when the Flow is built. A new search term needs a new call to search.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"groups"}, new Callable<List<GroupBean>>() {
      @Override
      public List<GroupBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "deptId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
          final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfAvatarThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarThumb");
          final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
          final int _cursorIndexOfGroupNoticeJson = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNoticeJson");
          final int _cursorIndexOfGroupNoticeId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNoticeId");
          final int _cursorIndexOfHasGroupNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "hasGroupNotice");
          final int _cursorIndexOfShowNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "showNickName");
          final int _cursorIndexOfRemarkNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkNickName");
          final int _cursorIndexOfShowGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "showGroupName");
          final int _cursorIndexOfRemarkGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkGroupName");
          final int _cursorIndexOfDissolve = CursorUtil.getColumnIndexOrThrow(_cursor, "dissolve");
          final int _cursorIndexOfQuit = CursorUtil.getColumnIndexOrThrow(_cursor, "quit");
          final int _cursorIndexOfIsBanned = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanned");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfCanPrivateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "canPrivateChat");
          final int _cursorIndexOfCanUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "canUpload");
          final int _cursorIndexOfCanJoinGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "canJoinGroup");
          final int _cursorIndexOfCanRemarkNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "canRemarkNickname");
          final int _cursorIndexOfForbiddenSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "forbiddenSpeech");
          final int _cursorIndexOfCanJoinFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "canJoinFriend");
          final int _cursorIndexOfIsDnd = CursorUtil.getColumnIndexOrThrow(_cursor, "isDnd");
          final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
          final int _cursorIndexOfManagersJson = CursorUtil.getColumnIndexOrThrow(_cursor, "managersJson");
          final int _cursorIndexOfMemberUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberUserId");
          // An empty list here means that nothing matched the keyword.
          final List<GroupBean> _result = new ArrayList<GroupBean>(_cursor.getCount());
          // A row that matches in more than one column still appears once, because OR filters rows
          // rather than joining them.
          while(_cursor.moveToNext()) {
            final GroupBean _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Long _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
            }
            final Long _tmpDeptId;
            if (_cursor.isNull(_cursorIndexOfDeptId)) {
              _tmpDeptId = null;
            } else {
              _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final String _tmpOwnerName;
            if (_cursor.isNull(_cursorIndexOfOwnerName)) {
              _tmpOwnerName = null;
            } else {
              _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
            }
            final Integer _tmpMemberCount;
            if (_cursor.isNull(_cursorIndexOfMemberCount)) {
              _tmpMemberCount = null;
            } else {
              _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
            }
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpAvatarThumb;
            if (_cursor.isNull(_cursorIndexOfAvatarThumb)) {
              _tmpAvatarThumb = null;
            } else {
              _tmpAvatarThumb = _cursor.getString(_cursorIndexOfAvatarThumb);
            }
            final String _tmpNotice;
            if (_cursor.isNull(_cursorIndexOfNotice)) {
              _tmpNotice = null;
            } else {
              _tmpNotice = _cursor.getString(_cursorIndexOfNotice);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGroupNoticeJson)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGroupNoticeJson);
            }
            final GroupNoticeBean _tmpGroupNotice;
            _tmpGroupNotice = __groupConverters.toGroupNotice(_tmp);
            final Long _tmpGroupNoticeId;
            if (_cursor.isNull(_cursorIndexOfGroupNoticeId)) {
              _tmpGroupNoticeId = null;
            } else {
              _tmpGroupNoticeId = _cursor.getLong(_cursorIndexOfGroupNoticeId);
            }
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHasGroupNotice)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasGroupNotice);
            }
            final Boolean _tmpHasGroupNotice;
            _tmpHasGroupNotice = __groupConverters.intToBoolean(_tmp_1);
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
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDissolve)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDissolve);
            }
            final Boolean _tmpDissolve;
            _tmpDissolve = __groupConverters.intToBoolean(_tmp_2);
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfQuit)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfQuit);
            }
            final Boolean _tmpQuit;
            _tmpQuit = __groupConverters.intToBoolean(_tmp_3);
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsBanned)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsBanned);
            }
            final Boolean _tmpIsBanned;
            _tmpIsBanned = __groupConverters.intToBoolean(_tmp_4);
            final String _tmpReason;
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCanPrivateChat)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCanPrivateChat);
            }
            final Boolean _tmpCanPrivateChat;
            _tmpCanPrivateChat = __groupConverters.intToBoolean(_tmp_5);
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCanUpload)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfCanUpload);
            }
            final Boolean _tmpCanUpload;
            _tmpCanUpload = __groupConverters.intToBoolean(_tmp_6);
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCanJoinGroup)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfCanJoinGroup);
            }
            final Boolean _tmpCanJoinGroup;
            _tmpCanJoinGroup = __groupConverters.intToBoolean(_tmp_7);
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfCanRemarkNickname)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfCanRemarkNickname);
            }
            final Boolean _tmpCanRemarkNickname;
            _tmpCanRemarkNickname = __groupConverters.intToBoolean(_tmp_8);
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfForbiddenSpeech)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfForbiddenSpeech);
            }
            final Boolean _tmpForbiddenSpeech;
            _tmpForbiddenSpeech = __groupConverters.intToBoolean(_tmp_9);
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCanJoinFriend)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfCanJoinFriend);
            }
            final Boolean _tmpCanJoinFriend;
            _tmpCanJoinFriend = __groupConverters.intToBoolean(_tmp_10);
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfIsDnd)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsDnd);
            }
            final Boolean _tmpIsDnd;
            _tmpIsDnd = __groupConverters.intToBoolean(_tmp_11);
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfTop)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfTop);
            }
            final Boolean _tmpTop;
            _tmpTop = __groupConverters.intToBoolean(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfManagersJson)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfManagersJson);
            }
            final List<GroupMemberBean> _tmpManagers;
            _tmpManagers = __groupConverters.toManagers(_tmp_13);
            final Long _tmpMemberUserId;
            if (_cursor.isNull(_cursorIndexOfMemberUserId)) {
              _tmpMemberUserId = null;
            } else {
              _tmpMemberUserId = _cursor.getLong(_cursorIndexOfMemberUserId);
            }
            // Matched rows are mapped exactly like the rows in observeAll, so a search result and
            // an observeAll result hold equal beans for the same id.
            _item = new GroupBean(_tmpId,_tmpName,_tmpDescription,_tmpOwnerId,_tmpDeptId,_tmpType,_tmpOwnerName,_tmpMemberCount,_tmpCreateTime,_tmpAvatar,_tmpAvatarThumb,_tmpNotice,_tmpGroupNotice,_tmpGroupNoticeId,_tmpHasGroupNotice,_tmpShowNickName,_tmpRemarkNickName,_tmpShowGroupName,_tmpRemarkGroupName,_tmpDissolve,_tmpQuit,_tmpIsBanned,_tmpReason,_tmpCanPrivateChat,_tmpCanUpload,_tmpCanJoinGroup,_tmpCanRemarkNickname,_tmpForbiddenSpeech,_tmpCanJoinFriend,_tmpIsDnd,_tmpTop,_tmpManagers,_tmpMemberUserId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query stays bound to kw for the next re-run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Gives the three-argument query back to the pool once the Flow's callable is
        // garbage-collected.
        _statement.release();
      }
    });
  }

  // Reports no converters that must be supplied from outside, since this class creates
  // GroupConverters itself in its field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
