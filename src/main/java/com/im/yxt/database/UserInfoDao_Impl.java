/*
 * Implements the UserInfoDao contract over the user_info table of a Room database. On the way in
 * it turns UserInfoBean objects into SQL parameters, and on the way out it turns cursor rows back
 * into UserInfoBean objects. Writes go through three entity adapters (insert-or-replace, delete by
 * id, full-row update by id) or through shared partial-update statements. Every write runs inside
 * an explicit transaction on Room's coroutine executor. Reads bind a pooled RoomSQLiteQuery and
 * map each row through the same 28-column layout: one-shot reads resume the continuation, and the
 * observe and paging methods re-run whenever user_info changes. One GroupConverters instance
 * converts the flag and list columns both ways.
 */
package com.im.yxt.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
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

import com.im.yxt.common.network.entity.UserInfoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds one database reference and one prebuilt adapter or shared statement per write operation.
 * All of them are created once in the constructor and reused for the life of the DAO. Read
 * queries, in contrast, are built per call, because their bound arguments differ on every call.
 * The only state shared between methods is these final fields. Concurrent callers are coordinated
 * by the adapters and shared statements themselves, not by locking in this class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserInfoDao_Impl implements UserInfoDao {
  // Database that every adapter, shared statement and query here is bound to. Its
  // beginTransaction, setTransactionSuccessful and endTransaction calls frame each write.
  // CoroutinesRoom uses it to choose the executor for each suspend call and to track table changes
  // for the Flows.
  private final RoomDatabase __db;

  // Writes whole UserInfoBean rows with INSERT OR REPLACE. Both insert and insertAll use it, and
  // each opens its own transaction around the call.
  private final EntityInsertionAdapter<UserInfoBean> __insertionAdapterOfUserInfoBean;

  // Single converter instance shared by every bind and every cursor read in this class. The eight
  // Boolean flag columns and the areaIds list pass through it in both directions. A change to its
  // mapping therefore changes both what is stored and how existing rows are read back. Rows stored
  // under the old mapping are not rewritten.
  private final GroupConverters __groupConverters = new GroupConverters();

  // Deletes by the bean's id only. The other fields of the passed bean play no part in matching.
  private final EntityDeletionOrUpdateAdapter<UserInfoBean> __deletionAdapterOfUserInfoBean;

  // Rewrites all 28 columns of the row whose id equals the bean's id. Used only by update.
  private final EntityDeletionOrUpdateAdapter<UserInfoBean> __updateAdapterOfUserInfoBean;

  // Each SharedSQLiteStatement field holds one precompiled delete or partial update. A method
  // acquires it, binds, executes and then releases it in a finally block. This lets the next
  // caller reuse the same statement instead of rebuilding it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Empties the whole table. It has no parameters, so nothing is bound before it runs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Partial update of a single flag, keyed by id. It is bound directly from a Java boolean, not
  // through GroupConverters.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOnline;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsMyFriend;

  // Sets two columns in one statement, so the pair changes together.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAvatar;

  private final SharedSQLiteStatement __preparedStmtOfUpdateProfileDisplay;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDept;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  // Builds every adapter and shared statement up front against the given database. No SQL runs
  // here: each object only records the text its createQuery returns, and that text is prepared
  // later when the object is first used.
  public UserInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Pairs the insert SQL with a bind method. EntityInsertionAdapter.insert prepares the text,
    // calls bind for the single bean, or for each element when given a list, and executes the
    // statement.
    this.__insertionAdapterOfUserInfoBean = new EntityInsertionAdapter<UserInfoBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes every bind index in the method below: id is 1, mobile 2, and
        // so on up to areaIds at 28. Adding or moving a column means renumbering every later index
        // and the 28 placeholders together. OR REPLACE means a new row that clashes with an
        // existing row on a unique constraint deletes that row and takes its place, instead of
        // making the insert fail.
        return "INSERT OR REPLACE INTO `user_info` (`id`,`mobile`,`accountNumber`,`name`,`nickname`,`alias`,`sex`,`birthday`,`point`,`type`,`signature`,`avatar`,`avatar_thumb`,`status`,`banned_reason`,`online`,`is_my_friend`,`can_add_friend`,`can_invite_group`,`can_add_qrcode`,`can_add_card`,`can_add_group`,`can_add_mobile`,`dept_id`,`dept_name`,`id_no`,`areaId`,`areaIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserInfoBean entity) {
        // id, sex and the four text columns mobile, accountNumber, name and nickname are bound
        // with no null branch. The four text getters must therefore return non-null, because
        // Android's bindString rejects a null value with an IllegalArgumentException.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getMobile());
        statement.bindString(3, entity.getAccountNumber());
        statement.bindString(4, entity.getName());
        statement.bindString(5, entity.getNickname());
        // Nullable text columns all follow this pattern: a null getter result becomes SQL NULL,
        // and any other value is bound as text. A null alias is stored as NULL, not as an empty
        // string, and reads back as null.
        if (entity.getAlias() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAlias());
        }
        // sex is a primitive int widened to long for bindLong, so it always has a value and is
        // never NULL in this path.
        statement.bindLong(7, entity.getSex());
        if (entity.getBirthday() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBirthday());
        }
        // Nullable numbers check for null before binding because bindLong takes a primitive.
        // Example: point 120 binds as 120L, and a null point binds NULL instead of being unboxed.
        if (entity.getPoint() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getPoint());
        }
        if (entity.getType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getType());
        }
        if (entity.getSignature() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSignature());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getAvatar());
        }
        if (entity.getAvatarThumb() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getAvatarThumb());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getStatus());
        }
        if (entity.getBannedReason() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getBannedReason());
        }
        // Flags are not bound as Java booleans. booleanToInt turns each one into an Integer, and
        // only a null Integer becomes NULL. The stored form of every flag, from online at 16 to
        // can_add_mobile at 23, is decided entirely by GroupConverters.
        final Integer _tmp = __groupConverters.booleanToInt(entity.getOnline());
        if (_tmp == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp);
        }
        final Integer _tmp_1 = __groupConverters.booleanToInt(entity.isMyFriend());
        if (_tmp_1 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_1);
        }
        final Integer _tmp_2 = __groupConverters.booleanToInt(entity.getCanAddFriend());
        if (_tmp_2 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_2);
        }
        final Integer _tmp_3 = __groupConverters.booleanToInt(entity.getCanInviteGroup());
        if (_tmp_3 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_3);
        }
        final Integer _tmp_4 = __groupConverters.booleanToInt(entity.getCanAddQrcode());
        if (_tmp_4 == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, _tmp_4);
        }
        final Integer _tmp_5 = __groupConverters.booleanToInt(entity.getCanAddCard());
        if (_tmp_5 == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, _tmp_5);
        }
        final Integer _tmp_6 = __groupConverters.booleanToInt(entity.getCanAddGroup());
        if (_tmp_6 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_6);
        }
        final Integer _tmp_7 = __groupConverters.booleanToInt(entity.getCanAddMobile());
        if (_tmp_7 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_7);
        }
        // dept_id and areaId are Long values, bound with bindLong when present and as NULL when
        // the getter returns null.
        if (entity.getDeptId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getDeptId());
        }
        if (entity.getDeptName() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getDeptName());
        }
        if (entity.getIdNo() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getIdNo());
        }
        if (entity.getAreaId() == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, entity.getAreaId());
        }
        // areaIds is stored as the single String that intListToJson builds from the list, in one
        // text column. The readers reverse this with jsonToIntList. If the converter returns null,
        // the column is NULL rather than empty text.
        final String _tmp_8 = __groupConverters.intListToJson(entity.getAreaIds());
        if (_tmp_8 == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp_8);
        }
      }
    };
    // handle on this adapter binds the bean through the method below, runs the DELETE and returns
    // the number of rows removed.
    this.__deletionAdapterOfUserInfoBean = new EntityDeletionOrUpdateAdapter<UserInfoBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matching is by id alone. Deleting a bean whose other fields are out of date still
        // removes the row, and a bean whose id has no row deletes nothing and raises no error.
        return "DELETE FROM `user_info` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserInfoBean entity) {
        // The only placeholder is the WHERE id, so this is the only binding.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfUserInfoBean = new EntityDeletionOrUpdateAdapter<UserInfoBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint clash fail this statement with an exception, which then
        // rolls back the enclosing transaction in update. Placeholders 1 to 28 set the columns in
        // the same order as the insert, and 29 is the WHERE id. getId() is bound to both 1 and 29,
        // so an update keeps the row at its current id.
        return "UPDATE OR ABORT `user_info` SET `id` = ?,`mobile` = ?,`accountNumber` = ?,`name` = ?,`nickname` = ?,`alias` = ?,`sex` = ?,`birthday` = ?,`point` = ?,`type` = ?,`signature` = ?,`avatar` = ?,`avatar_thumb` = ?,`status` = ?,`banned_reason` = ?,`online` = ?,`is_my_friend` = ?,`can_add_friend` = ?,`can_invite_group` = ?,`can_add_qrcode` = ?,`can_add_card` = ?,`can_add_group` = ?,`can_add_mobile` = ?,`dept_id` = ?,`dept_name` = ?,`id_no` = ?,`areaId` = ?,`areaIds` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserInfoBean entity) {
        statement.bindLong(1, entity.getId());
        // Bindings 2 to 28 copy the insert adapter's rules exactly: the same non-null text
        // columns, the same null branches, and the same converter calls. If the two bind methods
        // drift apart, a row written by insert and the same row written by update would be stored
        // differently.
        statement.bindString(2, entity.getMobile());
        statement.bindString(3, entity.getAccountNumber());
        statement.bindString(4, entity.getName());
        statement.bindString(5, entity.getNickname());
        if (entity.getAlias() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAlias());
        }
        statement.bindLong(7, entity.getSex());
        if (entity.getBirthday() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBirthday());
        }
        if (entity.getPoint() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getPoint());
        }
        if (entity.getType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getType());
        }
        if (entity.getSignature() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSignature());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getAvatar());
        }
        if (entity.getAvatarThumb() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getAvatarThumb());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getStatus());
        }
        if (entity.getBannedReason() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getBannedReason());
        }
        // Flags go through booleanToInt here just as they do in the insert binding. A flag written
        // by update is therefore read back by intToBoolean the same way as one written by insert.
        final Integer _tmp = __groupConverters.booleanToInt(entity.getOnline());
        if (_tmp == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp);
        }
        final Integer _tmp_1 = __groupConverters.booleanToInt(entity.isMyFriend());
        if (_tmp_1 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_1);
        }
        final Integer _tmp_2 = __groupConverters.booleanToInt(entity.getCanAddFriend());
        if (_tmp_2 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_2);
        }
        final Integer _tmp_3 = __groupConverters.booleanToInt(entity.getCanInviteGroup());
        if (_tmp_3 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_3);
        }
        final Integer _tmp_4 = __groupConverters.booleanToInt(entity.getCanAddQrcode());
        if (_tmp_4 == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, _tmp_4);
        }
        final Integer _tmp_5 = __groupConverters.booleanToInt(entity.getCanAddCard());
        if (_tmp_5 == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, _tmp_5);
        }
        final Integer _tmp_6 = __groupConverters.booleanToInt(entity.getCanAddGroup());
        if (_tmp_6 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_6);
        }
        final Integer _tmp_7 = __groupConverters.booleanToInt(entity.getCanAddMobile());
        if (_tmp_7 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_7);
        }
        if (entity.getDeptId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getDeptId());
        }
        if (entity.getDeptName() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getDeptName());
        }
        if (entity.getIdNo() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getIdNo());
        }
        if (entity.getAreaId() == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, entity.getAreaId());
        }
        final String _tmp_8 = __groupConverters.intListToJson(entity.getAreaIds());
        if (_tmp_8 == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp_8);
        }
        // Second binding of the id, for the WHERE clause at placeholder 29. If no row has this id,
        // the update changes nothing and raises no error, and the bean is not inserted.
        statement.bindLong(29, entity.getId());
      }
    };
    // Shared partial statements are built like the adapters: only the SQL text is given here, and
    // binding happens in the calling method each time.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same effect as the deletion adapter, but it takes a bare id, so callers don't need a
        // full bean.
        final String _query = "DELETE FROM user_info WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM user_info";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOnline = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets only the online column of one row. Every other column keeps its stored value.
        final String _query = "UPDATE user_info SET online = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsMyFriend = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Touches only is_my_friend. Like the online update, the 1 or 0 is bound directly by the
        // calling method.
        final String _query = "UPDATE user_info SET is_my_friend = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAvatar = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Avatar and thumbnail are written together in one statement inside one transaction, so a
        // reader never sees one of them changed without the other.
        final String _query = "UPDATE user_info SET avatar = ?, avatar_thumb = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProfileDisplay = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Changes nickname and signature of one row. Alias, name and the remaining columns are
        // left alone.
        final String _query = "UPDATE user_info SET nickname = ?, signature = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDept = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Writes department id and name as a pair for one row.
        final String _query = "UPDATE user_info SET dept_id = ?, dept_name = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Writes status and banned_reason together, keyed by id.
        final String _query = "UPDATE user_info SET status = ?, banned_reason = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Suspends while the insert runs on Room's executor; the true argument marks the work as a
  // transaction. The explicit begin/commit around the adapter call makes any failure in binding or
  // inserting roll the row back. The Unit result tells the caller only that the insert completed.
  @Override
  public Object insert(final UserInfoBean user, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Order matters here. setTransactionSuccessful is reached only if the insert returns
        // normally, so an exception skips it and endTransaction in the finally block rolls back
        // instead of committing. The exception then reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserInfoBean.insert(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // All beans share one transaction: either every row is written, or, if any bind or insert
  // throws, none are. An empty list opens and commits a transaction that writes nothing. A bean
  // whose id repeats an earlier one in the list replaces it if id is unique, so the later bean
  // wins.
  @Override
  public Object insertAll(final List<UserInfoBean> users, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserInfoBean.insert(users);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the row matching the bean's id inside a transaction. The bean object itself is left
  // unchanged.
  @Override
  public Object delete(final UserInfoBean user, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows removed, and that number is dropped here. Deleting
          // an id that is not stored completes normally with Unit.
          __deletionAdapterOfUserInfoBean.handle(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Unlike insert, an update for an id with no row does not create one. The UPDATE simply matches
  // zero rows and the call still completes with Unit.
  @Override
  public Object update(final UserInfoBean user, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfUserInfoBean.handle(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the interface's own default body for upsertAndGet inside RoomDatabase.withTransaction and
  // passes it this DAO. Every DAO call that body makes then shares one transaction, and the
  // suspended caller receives that body's return value. If the body throws, the transaction rolls
  // back and the exception propagates.
  @Override
  public Object upsertAndGet(final UserInfoBean user,
      final Continuation<? super UserInfoBean> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> UserInfoDao.DefaultImpls.upsertAndGet(UserInfoDao_Impl.this, user, __cont), $completion);
  }

  // Removes the row with this id, if one exists. The result count is not reported back, so a
  // missing id looks the same as a deleted one.
  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction opens. The outer
        // finally block releases it even when the delete or the transaction throws, so it is
        // always returned for the next caller.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // Example: deleteById(42) executes DELETE FROM user_info WHERE id = 42 with 42 bound at
        // placeholder 1.
        _stmt.bindLong(_argIndex, id);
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
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes every row. Room watches user_info for the Flows from observeById and observeAll and
  // for the source from pagingSourceAll, so clearing the table makes them reload. observeById then
  // emits null and observeAll emits an empty list.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of deleted rows, which is not used here; an
            // already empty table is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Changes only the online column of one row inside its own transaction. Callers that also need
  // other columns changed atomically with it must use update instead.
  @Override
  public Object updateOnline(final long id, final boolean online,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOnline.acquire();
        int _argIndex = 1;
        // The boolean is written here as 1 or 0 directly, not through GroupConverters as insert
        // and update do. Example: updateOnline(42, true) runs UPDATE user_info SET online = 1
        // WHERE id = 42. Readers still turn the stored value back into a Boolean with
        // intToBoolean.
        _stmt.bindLong(_argIndex, online ? 1L : 0L);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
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
          __preparedStmtOfUpdateOnline.release(_stmt);
        }
      }
    }, $completion);
  }

  // Same shape as updateOnline, but it targets is_my_friend. A call for an id with no row changes
  // nothing and still returns Unit.
  @Override
  public Object updateIsMyFriend(final long id, final boolean isFriend,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsMyFriend.acquire();
        int _argIndex = 1;
        // Placeholder 1 is the flag and 2 is the id. Example: updateIsMyFriend(7, false) binds 0
        // then 7.
        _stmt.bindLong(_argIndex, isFriend ? 1L : 0L);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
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
          __preparedStmtOfUpdateIsMyFriend.release(_stmt);
        }
      }
    }, $completion);
  }

  // Changes both image columns of one row. Unlike the insert adapter, which stores a null avatar
  // as NULL, this path binds both strings with no null branch, so both arguments must be non-null.
  @Override
  public Object updateAvatar(final long id, final String avatar, final String avatarThumb,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAvatar.acquire();
        int _argIndex = 1;
        // Binding order follows the SQL: 1 is avatar, 2 is avatar_thumb, 3 is the WHERE id.
        // Swapping the first two would store the thumbnail as the full avatar.
        _stmt.bindString(_argIndex, avatar);
        _argIndex = 2;
        _stmt.bindString(_argIndex, avatarThumb);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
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
          __preparedStmtOfUpdateAvatar.release(_stmt);
        }
      }
    }, $completion);
  }

  // Touches only nickname and signature. Avatar, the flags and every other column keep their
  // stored values. Both strings are bound without a null branch, so both must be non-null.
  @Override
  public Object updateProfileDisplay(final long id, final String nickname, final String signature,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProfileDisplay.acquire();
        int _argIndex = 1;
        // nickname at 1, signature at 2 and id at 3, matching the order of the placeholders in the
        // UPDATE text.
        _stmt.bindString(_argIndex, nickname);
        _argIndex = 2;
        _stmt.bindString(_argIndex, signature);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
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
          __preparedStmtOfUpdateProfileDisplay.release(_stmt);
        }
      }
    }, $completion);
  }

  // deptId arrives as a primitive long, so this method always stores a number and cannot set
  // dept_id to NULL. The insert and update adapters can store NULL there.
  @Override
  public Object updateDept(final long id, final long deptId, final String deptName,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDept.acquire();
        int _argIndex = 1;
        // Placeholders are numbered in SQL order: 1 is dept_id, 2 dept_name, 3 the WHERE id.
        // Binding them in a different order would write the row id into dept_id and match the
        // wrong row.
        _stmt.bindLong(_argIndex, deptId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, deptName);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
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
          __preparedStmtOfUpdateDept.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets status and banned_reason of one row together. status is a primitive int, so it cannot be
  // cleared to NULL here, and reason is bound as text with no null branch.
  @Override
  public Object updateStatus(final long id, final int status, final String reason,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        // Example: updateStatus(7, 2, "spam") runs UPDATE user_info SET status = 2, banned_reason
        // = 'spam' WHERE id = 7, with the int 2 widened to 2L for bindLong.
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        _stmt.bindString(_argIndex, reason);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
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
          __preparedStmtOfUpdateStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  // Reads at most one row by id and returns it as a bean, or null when no row matches. The
  // statement comes from Room's shared pool and is bound on the calling thread. The query itself
  // runs on Room's executor when CoroutinesRoom.execute dispatches the callable.
  @Override
  public Object getById(final long id, final Continuation<? super UserInfoBean> $completion) {
    final String _sql = "SELECT * FROM user_info WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The signal is handed to execute so it can be cancelled along with the calling coroutine. The
    // query inside the callable is itself opened with a null signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs outside a transaction. Reads take no write lock and see whatever
    // was last committed.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserInfoBean>() {
      @Override
      @Nullable
      public UserInfoBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query rather than fixed, so the
          // mapping still works if SELECT * returns the columns in another order. A missing column
          // makes getColumnIndexOrThrow throw before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfAvatarThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_thumb");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBannedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "banned_reason");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfIsMyFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_friend");
          final int _cursorIndexOfCanAddFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_friend");
          final int _cursorIndexOfCanInviteGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "can_invite_group");
          final int _cursorIndexOfCanAddQrcode = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_qrcode");
          final int _cursorIndexOfCanAddCard = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_card");
          final int _cursorIndexOfCanAddGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_group");
          final int _cursorIndexOfCanAddMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_mobile");
          final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_id");
          final int _cursorIndexOfDeptName = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_name");
          final int _cursorIndexOfIdNo = CursorUtil.getColumnIndexOrThrow(_cursor, "id_no");
          final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
          final int _cursorIndexOfAreaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "areaIds");
          final UserInfoBean _result;
          // moveToFirst is false on an empty cursor, so an unknown id gives null rather than an
          // exception.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            // id, mobile, accountNumber, name and nickname are read with no isNull test, matching
            // the insert side, which binds them without a null branch.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            final String _tmpAccountNumber;
            _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            final String _tmpAlias;
            if (_cursor.isNull(_cursorIndexOfAlias)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
            }
            final int _tmpSex;
            // sex comes back as a primitive int, mirroring the primitive it was bound from.
            _tmpSex = _cursor.getInt(_cursorIndexOfSex);
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            final Integer _tmpPoint;
            // Nullable numbers are tested with isNull first, because getInt returns a primitive
            // and cannot report NULL. A stored NULL point stays null in the bean.
            if (_cursor.isNull(_cursorIndexOfPoint)) {
              _tmpPoint = null;
            } else {
              _tmpPoint = _cursor.getInt(_cursorIndexOfPoint);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final String _tmpSignature;
            if (_cursor.isNull(_cursorIndexOfSignature)) {
              _tmpSignature = null;
            } else {
              _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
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
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpBannedReason;
            if (_cursor.isNull(_cursorIndexOfBannedReason)) {
              _tmpBannedReason = null;
            } else {
              _tmpBannedReason = _cursor.getString(_cursorIndexOfBannedReason);
            }
            final Boolean _tmpOnline;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfOnline)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfOnline);
            }
            // intToBoolean receives an Integer or null and returns the Boolean the bean stores.
            // The isNull test above lets a NULL column reach it as null instead of as a number.
            _tmpOnline = __groupConverters.intToBoolean(_tmp);
            final Boolean _tmpIsMyFriend;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsMyFriend)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsMyFriend);
            }
            _tmpIsMyFriend = __groupConverters.intToBoolean(_tmp_1);
            final Boolean _tmpCanAddFriend;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCanAddFriend)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCanAddFriend);
            }
            _tmpCanAddFriend = __groupConverters.intToBoolean(_tmp_2);
            final Boolean _tmpCanInviteGroup;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCanInviteGroup)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfCanInviteGroup);
            }
            _tmpCanInviteGroup = __groupConverters.intToBoolean(_tmp_3);
            final Boolean _tmpCanAddQrcode;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCanAddQrcode)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfCanAddQrcode);
            }
            _tmpCanAddQrcode = __groupConverters.intToBoolean(_tmp_4);
            final Boolean _tmpCanAddCard;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCanAddCard)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCanAddCard);
            }
            _tmpCanAddCard = __groupConverters.intToBoolean(_tmp_5);
            final Boolean _tmpCanAddGroup;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCanAddGroup)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfCanAddGroup);
            }
            _tmpCanAddGroup = __groupConverters.intToBoolean(_tmp_6);
            final Boolean _tmpCanAddMobile;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCanAddMobile)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfCanAddMobile);
            }
            _tmpCanAddMobile = __groupConverters.intToBoolean(_tmp_7);
            final Long _tmpDeptId;
            if (_cursor.isNull(_cursorIndexOfDeptId)) {
              _tmpDeptId = null;
            } else {
              _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
            }
            final String _tmpDeptName;
            if (_cursor.isNull(_cursorIndexOfDeptName)) {
              _tmpDeptName = null;
            } else {
              _tmpDeptName = _cursor.getString(_cursorIndexOfDeptName);
            }
            final String _tmpIdNo;
            if (_cursor.isNull(_cursorIndexOfIdNo)) {
              _tmpIdNo = null;
            } else {
              _tmpIdNo = _cursor.getString(_cursorIndexOfIdNo);
            }
            final Long _tmpAreaId;
            if (_cursor.isNull(_cursorIndexOfAreaId)) {
              _tmpAreaId = null;
            } else {
              _tmpAreaId = _cursor.getLong(_cursorIndexOfAreaId);
            }
            final String _tmpAreaIds;
            if (_cursor.isNull(_cursorIndexOfAreaIds)) {
              _tmpAreaIds = null;
            } else {
              _tmpAreaIds = _cursor.getString(_cursorIndexOfAreaIds);
            }
            // jsonToIntList rebuilds the list from the stored text. A NULL column passes null to
            // it, and whatever it returns for null goes straight into the bean.
            final List<Integer> _tmpAreaIdsConverted = __groupConverters.jsonToIntList(_tmpAreaIds);
            // Constructor arguments follow the insert column order, id first and areaIds last. All
            // 28 values are passed in one call, so adding a column means changing this call in
            // every reader.
            _result = new UserInfoBean(_tmpId,_tmpMobile,_tmpAccountNumber,_tmpName,_tmpNickname,_tmpAlias,_tmpSex,_tmpBirthday,_tmpPoint,_tmpType,_tmpSignature,_tmpAvatar,_tmpAvatarThumb,_tmpStatus,_tmpBannedReason,_tmpOnline,_tmpIsMyFriend,_tmpCanAddFriend,_tmpCanInviteGroup,_tmpCanAddQrcode,_tmpCanAddCard,_tmpCanAddGroup,_tmpCanAddMobile,_tmpDeptId,_tmpDeptName,_tmpIdNo,_tmpAreaId,_tmpAreaIdsConverted);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released in finally, whether mapping
          // succeeds or throws. This method does not touch the statement again after the release.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Builds the SQL at call time because the number of placeholders depends on ids.size(). Example:
  // ids [5, 9, 5] gives SELECT * FROM user_info WHERE id IN (?,?,?) with 5, 9 and 5 bound at 1 to
  // 3. Row 5 still comes back only once, and with no ORDER BY the row order is SQLite's, not the
  // input order.
  @Override
  public Object getByIds(final List<Long> ids,
      final Continuation<? super List<UserInfoBean>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM user_info WHERE id IN (");
    final int _inputSize = ids.size();
    // appendPlaceholders writes one question mark per id, separated by commas. With an empty list
    // the text becomes IN (), which SQLite accepts and which matches no row, so the call returns
    // an empty list. Very long lists are bounded by SQLite's limit on host parameters.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed parameters come before the list, hence the 0. The pooled statement is sized to
    // exactly the placeholder count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      // Each Long is unboxed by bindLong, so a null element throws NullPointerException before the
      // query runs.
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserInfoBean>>() {
      @Override
      @NonNull
      public List<UserInfoBean> call() throws Exception {
        // The cursor is opened on Room's executor. The statement and its bindings were prepared on
        // the caller's thread before dispatch.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfAvatarThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_thumb");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBannedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "banned_reason");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfIsMyFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_friend");
          final int _cursorIndexOfCanAddFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_friend");
          final int _cursorIndexOfCanInviteGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "can_invite_group");
          final int _cursorIndexOfCanAddQrcode = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_qrcode");
          final int _cursorIndexOfCanAddCard = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_card");
          final int _cursorIndexOfCanAddGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_group");
          final int _cursorIndexOfCanAddMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_mobile");
          final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_id");
          final int _cursorIndexOfDeptName = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_name");
          final int _cursorIndexOfIdNo = CursorUtil.getColumnIndexOrThrow(_cursor, "id_no");
          final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
          final int _cursorIndexOfAreaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "areaIds");
          // Capacity is taken from the cursor's row count, so the list does not have to grow while
          // it fills.
          final List<UserInfoBean> _result = new ArrayList<UserInfoBean>(_cursor.getCount());
          // moveToNext from the cursor's initial before-first position visits every row once. An
          // empty cursor skips the loop and returns an empty, non-null list.
          while (_cursor.moveToNext()) {
            final UserInfoBean _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            final String _tmpAccountNumber;
            _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            final String _tmpAlias;
            if (_cursor.isNull(_cursorIndexOfAlias)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
            }
            final int _tmpSex;
            _tmpSex = _cursor.getInt(_cursorIndexOfSex);
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            final Integer _tmpPoint;
            if (_cursor.isNull(_cursorIndexOfPoint)) {
              _tmpPoint = null;
            } else {
              _tmpPoint = _cursor.getInt(_cursorIndexOfPoint);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final String _tmpSignature;
            if (_cursor.isNull(_cursorIndexOfSignature)) {
              _tmpSignature = null;
            } else {
              _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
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
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpBannedReason;
            if (_cursor.isNull(_cursorIndexOfBannedReason)) {
              _tmpBannedReason = null;
            } else {
              _tmpBannedReason = _cursor.getString(_cursorIndexOfBannedReason);
            }
            final Boolean _tmpOnline;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfOnline)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfOnline);
            }
            _tmpOnline = __groupConverters.intToBoolean(_tmp);
            final Boolean _tmpIsMyFriend;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsMyFriend)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsMyFriend);
            }
            _tmpIsMyFriend = __groupConverters.intToBoolean(_tmp_1);
            final Boolean _tmpCanAddFriend;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCanAddFriend)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCanAddFriend);
            }
            _tmpCanAddFriend = __groupConverters.intToBoolean(_tmp_2);
            final Boolean _tmpCanInviteGroup;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCanInviteGroup)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfCanInviteGroup);
            }
            _tmpCanInviteGroup = __groupConverters.intToBoolean(_tmp_3);
            final Boolean _tmpCanAddQrcode;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCanAddQrcode)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfCanAddQrcode);
            }
            _tmpCanAddQrcode = __groupConverters.intToBoolean(_tmp_4);
            final Boolean _tmpCanAddCard;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCanAddCard)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCanAddCard);
            }
            _tmpCanAddCard = __groupConverters.intToBoolean(_tmp_5);
            final Boolean _tmpCanAddGroup;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCanAddGroup)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfCanAddGroup);
            }
            _tmpCanAddGroup = __groupConverters.intToBoolean(_tmp_6);
            final Boolean _tmpCanAddMobile;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCanAddMobile)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfCanAddMobile);
            }
            _tmpCanAddMobile = __groupConverters.intToBoolean(_tmp_7);
            // dept_id is read into a Long only after the isNull test, so a missing department
            // stays null instead of becoming 0.
            final Long _tmpDeptId;
            if (_cursor.isNull(_cursorIndexOfDeptId)) {
              _tmpDeptId = null;
            } else {
              _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
            }
            final String _tmpDeptName;
            if (_cursor.isNull(_cursorIndexOfDeptName)) {
              _tmpDeptName = null;
            } else {
              _tmpDeptName = _cursor.getString(_cursorIndexOfDeptName);
            }
            final String _tmpIdNo;
            if (_cursor.isNull(_cursorIndexOfIdNo)) {
              _tmpIdNo = null;
            } else {
              _tmpIdNo = _cursor.getString(_cursorIndexOfIdNo);
            }
            final Long _tmpAreaId;
            if (_cursor.isNull(_cursorIndexOfAreaId)) {
              _tmpAreaId = null;
            } else {
              _tmpAreaId = _cursor.getLong(_cursorIndexOfAreaId);
            }
            final String _tmpAreaIds;
            if (_cursor.isNull(_cursorIndexOfAreaIds)) {
              _tmpAreaIds = null;
            } else {
              _tmpAreaIds = _cursor.getString(_cursorIndexOfAreaIds);
            }
            // Each row's areaIds text is converted separately, so one row's list never shares
            // state with another's through this call.
            final List<Integer> _tmpAreaIdsConverted = __groupConverters.jsonToIntList(_tmpAreaIds);
            _item_1 = new UserInfoBean(_tmpId,_tmpMobile,_tmpAccountNumber,_tmpName,_tmpNickname,_tmpAlias,_tmpSex,_tmpBirthday,_tmpPoint,_tmpType,_tmpSignature,_tmpAvatar,_tmpAvatarThumb,_tmpStatus,_tmpBannedReason,_tmpOnline,_tmpIsMyFriend,_tmpCanAddFriend,_tmpCanInviteGroup,_tmpCanAddQrcode,_tmpCanAddCard,_tmpCanAddGroup,_tmpCanAddMobile,_tmpDeptId,_tmpDeptName,_tmpIdNo,_tmpAreaId,_tmpAreaIdsConverted);
            _result.add(_item_1);
          }
          // The list is returned after all rows are mapped. The finally block below still runs,
          // closing the cursor and returning the statement to the pool.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Matches mobile exactly with =, not with LIKE, so partial numbers find nothing. LIMIT 1 with no
  // ORDER BY means that if several rows share a mobile, which one is returned is not fixed.
  @Override
  public Object findByMobile(final String mobile, final Continuation<? super UserInfoBean> $completion) {
    final String _sql = "SELECT * FROM user_info WHERE mobile = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // mobile is bound as text with no null branch, so it must be non-null.
    _statement.bindString(_argIndex, mobile);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserInfoBean>() {
      @Override
      @Nullable
      public UserInfoBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfAvatarThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_thumb");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBannedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "banned_reason");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfIsMyFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_friend");
          final int _cursorIndexOfCanAddFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_friend");
          final int _cursorIndexOfCanInviteGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "can_invite_group");
          final int _cursorIndexOfCanAddQrcode = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_qrcode");
          final int _cursorIndexOfCanAddCard = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_card");
          final int _cursorIndexOfCanAddGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_group");
          final int _cursorIndexOfCanAddMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_mobile");
          final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_id");
          final int _cursorIndexOfDeptName = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_name");
          final int _cursorIndexOfIdNo = CursorUtil.getColumnIndexOrThrow(_cursor, "id_no");
          final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
          final int _cursorIndexOfAreaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "areaIds");
          final UserInfoBean _result;
          // No matching row gives a null result, the same contract as getById.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            final String _tmpAccountNumber;
            _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            final String _tmpAlias;
            if (_cursor.isNull(_cursorIndexOfAlias)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
            }
            final int _tmpSex;
            _tmpSex = _cursor.getInt(_cursorIndexOfSex);
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            final Integer _tmpPoint;
            if (_cursor.isNull(_cursorIndexOfPoint)) {
              _tmpPoint = null;
            } else {
              _tmpPoint = _cursor.getInt(_cursorIndexOfPoint);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final String _tmpSignature;
            if (_cursor.isNull(_cursorIndexOfSignature)) {
              _tmpSignature = null;
            } else {
              _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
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
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpBannedReason;
            if (_cursor.isNull(_cursorIndexOfBannedReason)) {
              _tmpBannedReason = null;
            } else {
              _tmpBannedReason = _cursor.getString(_cursorIndexOfBannedReason);
            }
            final Boolean _tmpOnline;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfOnline)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfOnline);
            }
            _tmpOnline = __groupConverters.intToBoolean(_tmp);
            final Boolean _tmpIsMyFriend;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsMyFriend)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsMyFriend);
            }
            _tmpIsMyFriend = __groupConverters.intToBoolean(_tmp_1);
            final Boolean _tmpCanAddFriend;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCanAddFriend)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCanAddFriend);
            }
            _tmpCanAddFriend = __groupConverters.intToBoolean(_tmp_2);
            final Boolean _tmpCanInviteGroup;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCanInviteGroup)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfCanInviteGroup);
            }
            _tmpCanInviteGroup = __groupConverters.intToBoolean(_tmp_3);
            final Boolean _tmpCanAddQrcode;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCanAddQrcode)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfCanAddQrcode);
            }
            _tmpCanAddQrcode = __groupConverters.intToBoolean(_tmp_4);
            final Boolean _tmpCanAddCard;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCanAddCard)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCanAddCard);
            }
            _tmpCanAddCard = __groupConverters.intToBoolean(_tmp_5);
            final Boolean _tmpCanAddGroup;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCanAddGroup)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfCanAddGroup);
            }
            _tmpCanAddGroup = __groupConverters.intToBoolean(_tmp_6);
            final Boolean _tmpCanAddMobile;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCanAddMobile)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfCanAddMobile);
            }
            _tmpCanAddMobile = __groupConverters.intToBoolean(_tmp_7);
            final Long _tmpDeptId;
            if (_cursor.isNull(_cursorIndexOfDeptId)) {
              _tmpDeptId = null;
            } else {
              _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
            }
            final String _tmpDeptName;
            if (_cursor.isNull(_cursorIndexOfDeptName)) {
              _tmpDeptName = null;
            } else {
              _tmpDeptName = _cursor.getString(_cursorIndexOfDeptName);
            }
            final String _tmpIdNo;
            if (_cursor.isNull(_cursorIndexOfIdNo)) {
              _tmpIdNo = null;
            } else {
              _tmpIdNo = _cursor.getString(_cursorIndexOfIdNo);
            }
            final Long _tmpAreaId;
            if (_cursor.isNull(_cursorIndexOfAreaId)) {
              _tmpAreaId = null;
            } else {
              _tmpAreaId = _cursor.getLong(_cursorIndexOfAreaId);
            }
            final String _tmpAreaIds;
            if (_cursor.isNull(_cursorIndexOfAreaIds)) {
              _tmpAreaIds = null;
            } else {
              _tmpAreaIds = _cursor.getString(_cursorIndexOfAreaIds);
            }
            // A row whose areaIds column is NULL still produces a bean; the list argument is
            // whatever jsonToIntList returns for null.
            final List<Integer> _tmpAreaIdsConverted = __groupConverters.jsonToIntList(_tmpAreaIds);
            _result = new UserInfoBean(_tmpId,_tmpMobile,_tmpAccountNumber,_tmpName,_tmpNickname,_tmpAlias,_tmpSex,_tmpBirthday,_tmpPoint,_tmpType,_tmpSignature,_tmpAvatar,_tmpAvatarThumb,_tmpStatus,_tmpBannedReason,_tmpOnline,_tmpIsMyFriend,_tmpCanAddFriend,_tmpCanInviteGroup,_tmpCanAddQrcode,_tmpCanAddCard,_tmpCanAddGroup,_tmpCanAddMobile,_tmpDeptId,_tmpDeptName,_tmpIdNo,_tmpAreaId,_tmpAreaIdsConverted);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The same q is bound to all three LIKE placeholders and used as given, so the caller supplies
  // any wildcards. Example: q = "%li%" matches rows whose name, nickname or mobile contains li,
  // while q = "li" matches only values equal to li. SQLite's LIKE ignores case for ASCII letters
  // by default.
  @Override
  public Object searchOnce(final String q, final Continuation<? super List<UserInfoBean>> $completion) {
    // The leading newline and indentation in the SQL are only whitespace. Ordering by name with
    // NOCASE sorts names alphabetically regardless of ASCII letter case, instead of all upper-case
    // names first.
    final String _sql = "\n"
            + "        SELECT * FROM user_info\n"
            + "        WHERE name LIKE ? OR nickname LIKE ? OR mobile LIKE ?\n"
            + "        ORDER BY name COLLATE NOCASE ASC\n"
            + "    ";
    // Three bindings, one for each LIKE. The count passed to acquire must match the placeholders
    // in the text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, q);
    _argIndex = 2;
    _statement.bindString(_argIndex, q);
    _argIndex = 3;
    _statement.bindString(_argIndex, q);
    // Unlike the Flow methods, this search runs once and does not follow later changes to the
    // table, as the method name suggests.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserInfoBean>>() {
      @Override
      @NonNull
      public List<UserInfoBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfAvatarThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_thumb");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBannedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "banned_reason");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfIsMyFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_friend");
          final int _cursorIndexOfCanAddFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_friend");
          final int _cursorIndexOfCanInviteGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "can_invite_group");
          final int _cursorIndexOfCanAddQrcode = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_qrcode");
          final int _cursorIndexOfCanAddCard = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_card");
          final int _cursorIndexOfCanAddGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_group");
          final int _cursorIndexOfCanAddMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_mobile");
          final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_id");
          final int _cursorIndexOfDeptName = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_name");
          final int _cursorIndexOfIdNo = CursorUtil.getColumnIndexOrThrow(_cursor, "id_no");
          final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
          final int _cursorIndexOfAreaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "areaIds");
          // The result list is sized from the match count. A search that matches nothing returns
          // an empty list, not null.
          final List<UserInfoBean> _result = new ArrayList<UserInfoBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // A row matched by more than one of the three LIKE conditions still appears once,
            // because the WHERE clause is evaluated per row.
            final UserInfoBean _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            final String _tmpAccountNumber;
            _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            final String _tmpAlias;
            if (_cursor.isNull(_cursorIndexOfAlias)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
            }
            final int _tmpSex;
            _tmpSex = _cursor.getInt(_cursorIndexOfSex);
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            final Integer _tmpPoint;
            if (_cursor.isNull(_cursorIndexOfPoint)) {
              _tmpPoint = null;
            } else {
              _tmpPoint = _cursor.getInt(_cursorIndexOfPoint);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final String _tmpSignature;
            if (_cursor.isNull(_cursorIndexOfSignature)) {
              _tmpSignature = null;
            } else {
              _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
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
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpBannedReason;
            if (_cursor.isNull(_cursorIndexOfBannedReason)) {
              _tmpBannedReason = null;
            } else {
              _tmpBannedReason = _cursor.getString(_cursorIndexOfBannedReason);
            }
            // Each flag is read into a temporary Integer first, so the null test and the
            // conversion stay separate steps for every one of the eight flag columns.
            final Boolean _tmpOnline;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfOnline)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfOnline);
            }
            _tmpOnline = __groupConverters.intToBoolean(_tmp);
            final Boolean _tmpIsMyFriend;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsMyFriend)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsMyFriend);
            }
            _tmpIsMyFriend = __groupConverters.intToBoolean(_tmp_1);
            final Boolean _tmpCanAddFriend;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCanAddFriend)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCanAddFriend);
            }
            _tmpCanAddFriend = __groupConverters.intToBoolean(_tmp_2);
            final Boolean _tmpCanInviteGroup;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCanInviteGroup)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfCanInviteGroup);
            }
            _tmpCanInviteGroup = __groupConverters.intToBoolean(_tmp_3);
            final Boolean _tmpCanAddQrcode;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCanAddQrcode)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfCanAddQrcode);
            }
            _tmpCanAddQrcode = __groupConverters.intToBoolean(_tmp_4);
            final Boolean _tmpCanAddCard;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCanAddCard)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCanAddCard);
            }
            _tmpCanAddCard = __groupConverters.intToBoolean(_tmp_5);
            final Boolean _tmpCanAddGroup;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCanAddGroup)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfCanAddGroup);
            }
            _tmpCanAddGroup = __groupConverters.intToBoolean(_tmp_6);
            final Boolean _tmpCanAddMobile;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCanAddMobile)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfCanAddMobile);
            }
            _tmpCanAddMobile = __groupConverters.intToBoolean(_tmp_7);
            final Long _tmpDeptId;
            if (_cursor.isNull(_cursorIndexOfDeptId)) {
              _tmpDeptId = null;
            } else {
              _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
            }
            final String _tmpDeptName;
            if (_cursor.isNull(_cursorIndexOfDeptName)) {
              _tmpDeptName = null;
            } else {
              _tmpDeptName = _cursor.getString(_cursorIndexOfDeptName);
            }
            final String _tmpIdNo;
            if (_cursor.isNull(_cursorIndexOfIdNo)) {
              _tmpIdNo = null;
            } else {
              _tmpIdNo = _cursor.getString(_cursorIndexOfIdNo);
            }
            final Long _tmpAreaId;
            if (_cursor.isNull(_cursorIndexOfAreaId)) {
              _tmpAreaId = null;
            } else {
              _tmpAreaId = _cursor.getLong(_cursorIndexOfAreaId);
            }
            final String _tmpAreaIds;
            if (_cursor.isNull(_cursorIndexOfAreaIds)) {
              _tmpAreaIds = null;
            } else {
              _tmpAreaIds = _cursor.getString(_cursorIndexOfAreaIds);
            }
            // The bean built for each matched row carries every column, not only the three
            // searched ones.
            final List<Integer> _tmpAreaIdsConverted = __groupConverters.jsonToIntList(_tmpAreaIds);
            _item = new UserInfoBean(_tmpId,_tmpMobile,_tmpAccountNumber,_tmpName,_tmpNickname,_tmpAlias,_tmpSex,_tmpBirthday,_tmpPoint,_tmpType,_tmpSignature,_tmpAvatar,_tmpAvatarThumb,_tmpStatus,_tmpBannedReason,_tmpOnline,_tmpIsMyFriend,_tmpCanAddFriend,_tmpCanInviteGroup,_tmpCanAddQrcode,_tmpCanAddCard,_tmpCanAddGroup,_tmpCanAddMobile,_tmpDeptId,_tmpDeptName,_tmpIdNo,_tmpAreaId,_tmpAreaIdsConverted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a cold Flow: the query runs when the Flow is collected and again each time Room
  // reports a change to user_info. Changes to other rows also trigger a rerun, so collectors can
  // receive the same bean more than once. While no row has this id, the Flow emits null.
  @Override
  public Flow<UserInfoBean> observeById(final long id) {
    final String _sql = "SELECT * FROM user_info WHERE id = ? LIMIT 1";
    // The statement is acquired once and shared by every rerun of the callable below, so it is not
    // released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // false means each run happens outside a transaction. The table-name array tells Room which
    // table's changes trigger a rerun.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_info"}, new Callable<UserInfoBean>() {
      @Override
      @Nullable
      public UserInfoBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfAvatarThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_thumb");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBannedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "banned_reason");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfIsMyFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_friend");
          final int _cursorIndexOfCanAddFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_friend");
          final int _cursorIndexOfCanInviteGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "can_invite_group");
          final int _cursorIndexOfCanAddQrcode = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_qrcode");
          final int _cursorIndexOfCanAddCard = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_card");
          final int _cursorIndexOfCanAddGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_group");
          final int _cursorIndexOfCanAddMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_mobile");
          final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_id");
          final int _cursorIndexOfDeptName = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_name");
          final int _cursorIndexOfIdNo = CursorUtil.getColumnIndexOrThrow(_cursor, "id_no");
          final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
          final int _cursorIndexOfAreaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "areaIds");
          final UserInfoBean _result;
          // On each rerun the result is recomputed from scratch. A row deleted since the last
          // emission yields null on the next one.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            final String _tmpAccountNumber;
            _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            final String _tmpAlias;
            if (_cursor.isNull(_cursorIndexOfAlias)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
            }
            final int _tmpSex;
            _tmpSex = _cursor.getInt(_cursorIndexOfSex);
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            final Integer _tmpPoint;
            if (_cursor.isNull(_cursorIndexOfPoint)) {
              _tmpPoint = null;
            } else {
              _tmpPoint = _cursor.getInt(_cursorIndexOfPoint);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final String _tmpSignature;
            if (_cursor.isNull(_cursorIndexOfSignature)) {
              _tmpSignature = null;
            } else {
              _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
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
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpBannedReason;
            if (_cursor.isNull(_cursorIndexOfBannedReason)) {
              _tmpBannedReason = null;
            } else {
              _tmpBannedReason = _cursor.getString(_cursorIndexOfBannedReason);
            }
            final Boolean _tmpOnline;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfOnline)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfOnline);
            }
            _tmpOnline = __groupConverters.intToBoolean(_tmp);
            final Boolean _tmpIsMyFriend;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsMyFriend)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsMyFriend);
            }
            _tmpIsMyFriend = __groupConverters.intToBoolean(_tmp_1);
            final Boolean _tmpCanAddFriend;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCanAddFriend)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCanAddFriend);
            }
            _tmpCanAddFriend = __groupConverters.intToBoolean(_tmp_2);
            final Boolean _tmpCanInviteGroup;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCanInviteGroup)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfCanInviteGroup);
            }
            _tmpCanInviteGroup = __groupConverters.intToBoolean(_tmp_3);
            final Boolean _tmpCanAddQrcode;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCanAddQrcode)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfCanAddQrcode);
            }
            _tmpCanAddQrcode = __groupConverters.intToBoolean(_tmp_4);
            final Boolean _tmpCanAddCard;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCanAddCard)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCanAddCard);
            }
            _tmpCanAddCard = __groupConverters.intToBoolean(_tmp_5);
            final Boolean _tmpCanAddGroup;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCanAddGroup)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfCanAddGroup);
            }
            _tmpCanAddGroup = __groupConverters.intToBoolean(_tmp_6);
            final Boolean _tmpCanAddMobile;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCanAddMobile)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfCanAddMobile);
            }
            _tmpCanAddMobile = __groupConverters.intToBoolean(_tmp_7);
            final Long _tmpDeptId;
            if (_cursor.isNull(_cursorIndexOfDeptId)) {
              _tmpDeptId = null;
            } else {
              _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
            }
            final String _tmpDeptName;
            if (_cursor.isNull(_cursorIndexOfDeptName)) {
              _tmpDeptName = null;
            } else {
              _tmpDeptName = _cursor.getString(_cursorIndexOfDeptName);
            }
            final String _tmpIdNo;
            if (_cursor.isNull(_cursorIndexOfIdNo)) {
              _tmpIdNo = null;
            } else {
              _tmpIdNo = _cursor.getString(_cursorIndexOfIdNo);
            }
            final Long _tmpAreaId;
            if (_cursor.isNull(_cursorIndexOfAreaId)) {
              _tmpAreaId = null;
            } else {
              _tmpAreaId = _cursor.getLong(_cursorIndexOfAreaId);
            }
            final String _tmpAreaIds;
            if (_cursor.isNull(_cursorIndexOfAreaIds)) {
              _tmpAreaIds = null;
            } else {
              _tmpAreaIds = _cursor.getString(_cursorIndexOfAreaIds);
            }
            final List<Integer> _tmpAreaIdsConverted = __groupConverters.jsonToIntList(_tmpAreaIds);
            _result = new UserInfoBean(_tmpId,_tmpMobile,_tmpAccountNumber,_tmpName,_tmpNickname,_tmpAlias,_tmpSex,_tmpBirthday,_tmpPoint,_tmpType,_tmpSignature,_tmpAvatar,_tmpAvatarThumb,_tmpStatus,_tmpBannedReason,_tmpOnline,_tmpIsMyFriend,_tmpCanAddFriend,_tmpCanInviteGroup,_tmpCanAddQrcode,_tmpCanAddCard,_tmpCanAddGroup,_tmpCanAddMobile,_tmpDeptId,_tmpDeptName,_tmpIdNo,_tmpAreaId,_tmpAreaIdsConverted);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement must survive for the next rerun.
          _cursor.close();
        }
      }

      // finalize returns the statement to the pool when the callable is garbage-collected, because
      // no single run is known to be the last one after which it could be released.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the whole table, highest id first, when collected and again after each change to
  // user_info. An empty table emits an empty list, never null.
  @Override
  public Flow<List<UserInfoBean>> observeAll() {
    final String _sql = "SELECT * FROM user_info ORDER BY id DESC";
    // Zero bindings: the query has no parameters, so the same statement serves every rerun
    // unchanged.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_info"}, new Callable<List<UserInfoBean>>() {
      @Override
      @NonNull
      public List<UserInfoBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfAvatarThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_thumb");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBannedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "banned_reason");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfIsMyFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_friend");
          final int _cursorIndexOfCanAddFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_friend");
          final int _cursorIndexOfCanInviteGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "can_invite_group");
          final int _cursorIndexOfCanAddQrcode = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_qrcode");
          final int _cursorIndexOfCanAddCard = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_card");
          final int _cursorIndexOfCanAddGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_group");
          final int _cursorIndexOfCanAddMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_mobile");
          final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_id");
          final int _cursorIndexOfDeptName = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_name");
          final int _cursorIndexOfIdNo = CursorUtil.getColumnIndexOrThrow(_cursor, "id_no");
          final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
          final int _cursorIndexOfAreaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "areaIds");
          final List<UserInfoBean> _result = new ArrayList<UserInfoBean>(_cursor.getCount());
          // Every emission maps every row, so the cost of each change notification grows with the
          // table size.
          while (_cursor.moveToNext()) {
            final UserInfoBean _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            final String _tmpAccountNumber;
            _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            final String _tmpAlias;
            if (_cursor.isNull(_cursorIndexOfAlias)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
            }
            final int _tmpSex;
            _tmpSex = _cursor.getInt(_cursorIndexOfSex);
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            final Integer _tmpPoint;
            if (_cursor.isNull(_cursorIndexOfPoint)) {
              _tmpPoint = null;
            } else {
              _tmpPoint = _cursor.getInt(_cursorIndexOfPoint);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final String _tmpSignature;
            if (_cursor.isNull(_cursorIndexOfSignature)) {
              _tmpSignature = null;
            } else {
              _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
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
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpBannedReason;
            if (_cursor.isNull(_cursorIndexOfBannedReason)) {
              _tmpBannedReason = null;
            } else {
              _tmpBannedReason = _cursor.getString(_cursorIndexOfBannedReason);
            }
            // The Boolean for online is rebuilt through intToBoolean, whichever write path stored
            // it: the insert and update adapters, or updateOnline's direct 1 or 0.
            final Boolean _tmpOnline;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfOnline)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfOnline);
            }
            _tmpOnline = __groupConverters.intToBoolean(_tmp);
            final Boolean _tmpIsMyFriend;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsMyFriend)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsMyFriend);
            }
            _tmpIsMyFriend = __groupConverters.intToBoolean(_tmp_1);
            final Boolean _tmpCanAddFriend;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCanAddFriend)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCanAddFriend);
            }
            _tmpCanAddFriend = __groupConverters.intToBoolean(_tmp_2);
            final Boolean _tmpCanInviteGroup;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCanInviteGroup)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfCanInviteGroup);
            }
            _tmpCanInviteGroup = __groupConverters.intToBoolean(_tmp_3);
            final Boolean _tmpCanAddQrcode;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCanAddQrcode)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfCanAddQrcode);
            }
            _tmpCanAddQrcode = __groupConverters.intToBoolean(_tmp_4);
            final Boolean _tmpCanAddCard;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCanAddCard)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCanAddCard);
            }
            _tmpCanAddCard = __groupConverters.intToBoolean(_tmp_5);
            final Boolean _tmpCanAddGroup;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCanAddGroup)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfCanAddGroup);
            }
            _tmpCanAddGroup = __groupConverters.intToBoolean(_tmp_6);
            final Boolean _tmpCanAddMobile;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCanAddMobile)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfCanAddMobile);
            }
            _tmpCanAddMobile = __groupConverters.intToBoolean(_tmp_7);
            final Long _tmpDeptId;
            if (_cursor.isNull(_cursorIndexOfDeptId)) {
              _tmpDeptId = null;
            } else {
              _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
            }
            final String _tmpDeptName;
            if (_cursor.isNull(_cursorIndexOfDeptName)) {
              _tmpDeptName = null;
            } else {
              _tmpDeptName = _cursor.getString(_cursorIndexOfDeptName);
            }
            final String _tmpIdNo;
            if (_cursor.isNull(_cursorIndexOfIdNo)) {
              _tmpIdNo = null;
            } else {
              _tmpIdNo = _cursor.getString(_cursorIndexOfIdNo);
            }
            final Long _tmpAreaId;
            if (_cursor.isNull(_cursorIndexOfAreaId)) {
              _tmpAreaId = null;
            } else {
              _tmpAreaId = _cursor.getLong(_cursorIndexOfAreaId);
            }
            final String _tmpAreaIds;
            if (_cursor.isNull(_cursorIndexOfAreaIds)) {
              _tmpAreaIds = null;
            } else {
              _tmpAreaIds = _cursor.getString(_cursorIndexOfAreaIds);
            }
            final List<Integer> _tmpAreaIdsConverted = __groupConverters.jsonToIntList(_tmpAreaIds);
            _item = new UserInfoBean(_tmpId,_tmpMobile,_tmpAccountNumber,_tmpName,_tmpNickname,_tmpAlias,_tmpSex,_tmpBirthday,_tmpPoint,_tmpType,_tmpSignature,_tmpAvatar,_tmpAvatarThumb,_tmpStatus,_tmpBannedReason,_tmpOnline,_tmpIsMyFriend,_tmpCanAddFriend,_tmpCanInviteGroup,_tmpCanAddQrcode,_tmpCanAddCard,_tmpCanAddGroup,_tmpCanAddMobile,_tmpDeptId,_tmpDeptName,_tmpIdNo,_tmpAreaId,_tmpAreaIdsConverted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in observeById, the statement is released only when the callable is collected, not
      // after each emission.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LimitOffsetPagingSource runs the statement one page at a time with its own LIMIT and OFFSET.
  // It invalidates itself when user_info changes, so this method only supplies the statement and
  // the row mapping. ORDER BY id DESC gives each page a fixed order, highest id first.
  @Override
  public PagingSource<Integer, UserInfoBean> pagingSourceAll() {
    final String _sql = "SELECT * FROM user_info ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // user_info is the table whose changes invalidate this source and cause pages to be loaded
    // again.
    return new LimitOffsetPagingSource<UserInfoBean>(_statement, __db, "user_info") {
      @Override
      @NonNull
      protected List<UserInfoBean> convertRows(@NonNull final Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(cursor, "mobile");
        final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(cursor, "accountNumber");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
        final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(cursor, "alias");
        final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(cursor, "sex");
        final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
        final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(cursor, "point");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(cursor, "signature");
        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
        final int _cursorIndexOfAvatarThumb = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_thumb");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _cursorIndexOfBannedReason = CursorUtil.getColumnIndexOrThrow(cursor, "banned_reason");
        final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(cursor, "online");
        final int _cursorIndexOfIsMyFriend = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_friend");
        final int _cursorIndexOfCanAddFriend = CursorUtil.getColumnIndexOrThrow(cursor, "can_add_friend");
        final int _cursorIndexOfCanInviteGroup = CursorUtil.getColumnIndexOrThrow(cursor, "can_invite_group");
        final int _cursorIndexOfCanAddQrcode = CursorUtil.getColumnIndexOrThrow(cursor, "can_add_qrcode");
        final int _cursorIndexOfCanAddCard = CursorUtil.getColumnIndexOrThrow(cursor, "can_add_card");
        final int _cursorIndexOfCanAddGroup = CursorUtil.getColumnIndexOrThrow(cursor, "can_add_group");
        final int _cursorIndexOfCanAddMobile = CursorUtil.getColumnIndexOrThrow(cursor, "can_add_mobile");
        final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(cursor, "dept_id");
        final int _cursorIndexOfDeptName = CursorUtil.getColumnIndexOrThrow(cursor, "dept_name");
        final int _cursorIndexOfIdNo = CursorUtil.getColumnIndexOrThrow(cursor, "id_no");
        final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(cursor, "areaId");
        final int _cursorIndexOfAreaIds = CursorUtil.getColumnIndexOrThrow(cursor, "areaIds");
        // A page with no rows yields an empty list, for example an offset past the end of the
        // table.
        final List<UserInfoBean> _result = new ArrayList<UserInfoBean>(cursor.getCount());
        while (cursor.moveToNext()) {
          final UserInfoBean _item;
          final long _tmpId;
          _tmpId = cursor.getLong(_cursorIndexOfId);
          final String _tmpMobile;
          _tmpMobile = cursor.getString(_cursorIndexOfMobile);
          final String _tmpAccountNumber;
          _tmpAccountNumber = cursor.getString(_cursorIndexOfAccountNumber);
          final String _tmpName;
          _tmpName = cursor.getString(_cursorIndexOfName);
          final String _tmpNickname;
          _tmpNickname = cursor.getString(_cursorIndexOfNickname);
          final String _tmpAlias;
          if (cursor.isNull(_cursorIndexOfAlias)) {
            _tmpAlias = null;
          } else {
            _tmpAlias = cursor.getString(_cursorIndexOfAlias);
          }
          final int _tmpSex;
          _tmpSex = cursor.getInt(_cursorIndexOfSex);
          final String _tmpBirthday;
          if (cursor.isNull(_cursorIndexOfBirthday)) {
            _tmpBirthday = null;
          } else {
            _tmpBirthday = cursor.getString(_cursorIndexOfBirthday);
          }
          final Integer _tmpPoint;
          if (cursor.isNull(_cursorIndexOfPoint)) {
            _tmpPoint = null;
          } else {
            _tmpPoint = cursor.getInt(_cursorIndexOfPoint);
          }
          final Integer _tmpType;
          if (cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = cursor.getInt(_cursorIndexOfType);
          }
          final String _tmpSignature;
          if (cursor.isNull(_cursorIndexOfSignature)) {
            _tmpSignature = null;
          } else {
            _tmpSignature = cursor.getString(_cursorIndexOfSignature);
          }
          final String _tmpAvatar;
          if (cursor.isNull(_cursorIndexOfAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = cursor.getString(_cursorIndexOfAvatar);
          }
          final String _tmpAvatarThumb;
          if (cursor.isNull(_cursorIndexOfAvatarThumb)) {
            _tmpAvatarThumb = null;
          } else {
            _tmpAvatarThumb = cursor.getString(_cursorIndexOfAvatarThumb);
          }
          final Integer _tmpStatus;
          if (cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
          }
          final String _tmpBannedReason;
          if (cursor.isNull(_cursorIndexOfBannedReason)) {
            _tmpBannedReason = null;
          } else {
            _tmpBannedReason = cursor.getString(_cursorIndexOfBannedReason);
          }
          final Boolean _tmpOnline;
          final Integer _tmp;
          if (cursor.isNull(_cursorIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = cursor.getInt(_cursorIndexOfOnline);
          }
          _tmpOnline = __groupConverters.intToBoolean(_tmp);
          final Boolean _tmpIsMyFriend;
          final Integer _tmp_1;
          if (cursor.isNull(_cursorIndexOfIsMyFriend)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getInt(_cursorIndexOfIsMyFriend);
          }
          _tmpIsMyFriend = __groupConverters.intToBoolean(_tmp_1);
          final Boolean _tmpCanAddFriend;
          final Integer _tmp_2;
          if (cursor.isNull(_cursorIndexOfCanAddFriend)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getInt(_cursorIndexOfCanAddFriend);
          }
          _tmpCanAddFriend = __groupConverters.intToBoolean(_tmp_2);
          final Boolean _tmpCanInviteGroup;
          final Integer _tmp_3;
          if (cursor.isNull(_cursorIndexOfCanInviteGroup)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getInt(_cursorIndexOfCanInviteGroup);
          }
          _tmpCanInviteGroup = __groupConverters.intToBoolean(_tmp_3);
          final Boolean _tmpCanAddQrcode;
          final Integer _tmp_4;
          if (cursor.isNull(_cursorIndexOfCanAddQrcode)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getInt(_cursorIndexOfCanAddQrcode);
          }
          _tmpCanAddQrcode = __groupConverters.intToBoolean(_tmp_4);
          final Boolean _tmpCanAddCard;
          final Integer _tmp_5;
          if (cursor.isNull(_cursorIndexOfCanAddCard)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getInt(_cursorIndexOfCanAddCard);
          }
          _tmpCanAddCard = __groupConverters.intToBoolean(_tmp_5);
          final Boolean _tmpCanAddGroup;
          final Integer _tmp_6;
          if (cursor.isNull(_cursorIndexOfCanAddGroup)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getInt(_cursorIndexOfCanAddGroup);
          }
          _tmpCanAddGroup = __groupConverters.intToBoolean(_tmp_6);
          final Boolean _tmpCanAddMobile;
          final Integer _tmp_7;
          if (cursor.isNull(_cursorIndexOfCanAddMobile)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = cursor.getInt(_cursorIndexOfCanAddMobile);
          }
          _tmpCanAddMobile = __groupConverters.intToBoolean(_tmp_7);
          final Long _tmpDeptId;
          if (cursor.isNull(_cursorIndexOfDeptId)) {
            _tmpDeptId = null;
          } else {
            _tmpDeptId = cursor.getLong(_cursorIndexOfDeptId);
          }
          final String _tmpDeptName;
          if (cursor.isNull(_cursorIndexOfDeptName)) {
            _tmpDeptName = null;
          } else {
            _tmpDeptName = cursor.getString(_cursorIndexOfDeptName);
          }
          final String _tmpIdNo;
          if (cursor.isNull(_cursorIndexOfIdNo)) {
            _tmpIdNo = null;
          } else {
            _tmpIdNo = cursor.getString(_cursorIndexOfIdNo);
          }
          final Long _tmpAreaId;
          if (cursor.isNull(_cursorIndexOfAreaId)) {
            _tmpAreaId = null;
          } else {
            _tmpAreaId = cursor.getLong(_cursorIndexOfAreaId);
          }
          final String _tmpAreaIds;
          if (cursor.isNull(_cursorIndexOfAreaIds)) {
            _tmpAreaIds = null;
          } else {
            _tmpAreaIds = cursor.getString(_cursorIndexOfAreaIds);
          }
          // Same areaIds handling as every other reader, so a paged bean and a bean from getById
          // for the same row hold equal lists.
          final List<Integer> _tmpAreaIdsConverted = __groupConverters.jsonToIntList(_tmpAreaIds);
          _item = new UserInfoBean(_tmpId,_tmpMobile,_tmpAccountNumber,_tmpName,_tmpNickname,_tmpAlias,_tmpSex,_tmpBirthday,_tmpPoint,_tmpType,_tmpSignature,_tmpAvatar,_tmpAvatarThumb,_tmpStatus,_tmpBannedReason,_tmpOnline,_tmpIsMyFriend,_tmpCanAddFriend,_tmpCanInviteGroup,_tmpCanAddQrcode,_tmpCanAddCard,_tmpCanAddGroup,_tmpCanAddMobile,_tmpDeptId,_tmpDeptName,_tmpIdNo,_tmpAreaId,_tmpAreaIdsConverted);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Returns an empty list: this DAO supplies its own GroupConverters instance through the field
  // above, so no converter has to be provided to the database from outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
