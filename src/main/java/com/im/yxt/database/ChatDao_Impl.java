/*
 * Maps ChatBean objects to and from rows of the chats table through Room, so callers work with
 * suspend functions and beans instead of SQL. The writes share two binding adapters and two
 * reusable delete statements, all built once in the constructor against one RoomDatabase, plus one
 * GroupConverters instance that turns Booleans and the at-user ID list into column values and
 * back. Each of the six direct writes wraps its statement in begin, mark-successful and end, so a
 * thrown error rolls that write back. replaceAll and diffSync instead run the interface's default
 * bodies inside a suspending transaction, passing this instance. The two reads rebuild beans
 * column by column, mapping SQL NULL to Java null for the nullable fields.
 */
package com.im.yxt.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.im.yxt.common.network.entity.ChatBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Instances hold no mutable state beyond the adapters and statements below; all of them are tied
 * to the one database passed to the constructor, and their SQL is compiled only when a statement
 * is first acquired, not when this object is built.
 */
@SuppressWarnings("unchecked")
public final class ChatDao_Impl implements ChatDao {
  /**
   * Shared by every adapter, statement and query below; the transactions opened on it in each
   * write decide whether that write commits or rolls back.
   */
  private final RoomDatabase __db;

  /**
   * Reused by upsert and upsertAll; its bind method fills all 31 placeholders from one ChatBean,
   * and the same index numbers must match the column list in its INSERT text.
   */
  private final EntityInsertionAdapter<ChatBean> __insertionAdapterOfChatBean;

  /**
   * One converter instance serves both directions: on write, Boolean fields become Integer columns
   * and the at-user ID list becomes one string column; on read, intToBoolean and stringToListLong
   * reverse that. Whenever it returns null, the column is written as SQL NULL.
   */
  private final GroupConverters __groupConverters = new GroupConverters();

  /**
   * Used only by updateChat; it binds the same 31 values as the insertion adapter plus the key for
   * the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<ChatBean> __updateAdapterOfChatBean;

  /**
   * Reusable parameterised delete; deleteByGroupId must release it after each use so the next call
   * can acquire it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByGroupId;

  /**
   * Reusable delete with no parameters, acquired and released by clearAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  /**
   * Only creates the adapter and statement objects; none of them compiles SQL here, so the
   * createQuery bodies run later, on first acquire.
   */
  public ChatDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatBean = new EntityInsertionAdapter<ChatBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // On a uniqueness conflict SQLite deletes the clashing row and inserts this one, so every
        // column is overwritten, including ones the bean leaves null. The column order here must
        // match the bind indexes below and the read paths; adding a field means changing all
        // three.
        return "INSERT OR REPLACE INTO `chats` (`chatKey`,`id`,`seq`,`chatType`,`friendId`,`groupId`,`groupType`,`name`,`nickname`,`alias`,`avatar`,`avatarThumb`,`sendId`,`sendNickname`,`content`,`type`,`sendTime`,`nonce`,`messageId`,`isDnd`,`top`,`topTime`,`atUserIds`,`hasAtUserIds`,`isMuted`,`forbiddenSpeech`,`isBanned`,`reason`,`num`,`hasGroupNotice`,`isSel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final ChatBean entity) {
        // chatKey is bound with no null branch, so the insert treats it as a required value; the
        // read paths likewise fetch it without an isNull check.
        statement.bindString(1, entity.getChatKey());
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        // seq and chatType are read back as primitive long and int, so these two columns have no
        // null state on either side of the mapping.
        statement.bindLong(3, entity.getSeq());
        statement.bindLong(4, entity.getChatType());
        if (entity.getFriendId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFriendId());
        }
        if (entity.getGroupId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getGroupId());
        }
        if (entity.getGroupType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getGroupType());
        }
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getName());
        }
        if (entity.getNickname() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNickname());
        }
        if (entity.getAlias() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAlias());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAvatar());
        }
        if (entity.getAvatarThumb() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getAvatarThumb());
        }
        if (entity.getSendId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSendId());
        }
        if (entity.getSendNickname() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSendNickname());
        }
        if (entity.getContent() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getContent());
        }
        if (entity.getType() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getType());
        }
        if (entity.getSendTime() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getSendTime());
        }
        if (entity.getNonce() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getNonce());
        }
        if (entity.getMessageId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getMessageId());
        }
        // The converter's result, not the raw field, decides between NULL and a number for index
        // 20; the same pattern is used for top, forbiddenSpeech, isBanned and hasGroupNotice at
        // indexes 21, 26, 27 and 30.
        final Integer _tmp = __groupConverters.booleanToInt(entity.isDnd());
        if (_tmp == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, _tmp);
        }
        final Integer _tmp_1 = __groupConverters.booleanToInt(entity.getTop());
        if (_tmp_1 == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, _tmp_1);
        }
        if (entity.getTopTime() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getTopTime());
        }
        // The whole at-user ID list goes into one string column; the reads pass that string to
        // stringToListLong, so listLongToString and stringToListLong must stay inverses for a row
        // to round-trip unchanged.
        final String _tmp_2 = __groupConverters.listLongToString(entity.getAtUserIds());
        if (_tmp_2 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_2);
        }
        // hasAtUserIds and isSel are primitive booleans mapped inline to 1 or 0, so the insert
        // never writes NULL into these columns; the reads count any non-zero value as true.
        final int _tmp_3 = entity.getHasAtUserIds() ? 1 : 0;
        statement.bindLong(24, _tmp_3);
        // isMuted bypasses the Boolean converter: the entity's number is stored as is and read
        // back as an Integer, so values other than 0 and 1 survive the round trip.
        if (entity.isMuted() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.isMuted());
        }
        final Integer _tmp_4 = __groupConverters.booleanToInt(entity.getForbiddenSpeech());
        if (_tmp_4 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_4);
        }
        final Integer _tmp_5 = __groupConverters.booleanToInt(entity.isBanned());
        if (_tmp_5 == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, _tmp_5);
        }
        if (entity.getReason() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getReason());
        }
        if (entity.getNum() == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, entity.getNum());
        }
        final Integer _tmp_6 = __groupConverters.booleanToInt(entity.getHasGroupNotice());
        if (_tmp_6 == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, _tmp_6);
        }
        final int _tmp_7 = entity.isSel() ? 1 : 0;
        statement.bindLong(31, _tmp_7);
      }
    };
    this.__updateAdapterOfChatBean = new EntityDeletionOrUpdateAdapter<ChatBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched by the 32nd placeholder, the bean's chatKey; if no row has that key
        // nothing changes and nothing is inserted. OR REPLACE means that if the new values clash
        // with another row's uniqueness constraint, that other row is deleted first.
        return "UPDATE OR REPLACE `chats` SET `chatKey` = ?,`id` = ?,`seq` = ?,`chatType` = ?,`friendId` = ?,`groupId` = ?,`groupType` = ?,`name` = ?,`nickname` = ?,`alias` = ?,`avatar` = ?,`avatarThumb` = ?,`sendId` = ?,`sendNickname` = ?,`content` = ?,`type` = ?,`sendTime` = ?,`nonce` = ?,`messageId` = ?,`isDnd` = ?,`top` = ?,`topTime` = ?,`atUserIds` = ?,`hasAtUserIds` = ?,`isMuted` = ?,`forbiddenSpeech` = ?,`isBanned` = ?,`reason` = ?,`num` = ?,`hasGroupNotice` = ?,`isSel` = ? WHERE `chatKey` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final ChatBean entity) {
        statement.bindString(1, entity.getChatKey());
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        statement.bindLong(3, entity.getSeq());
        statement.bindLong(4, entity.getChatType());
        if (entity.getFriendId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFriendId());
        }
        if (entity.getGroupId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getGroupId());
        }
        if (entity.getGroupType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getGroupType());
        }
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getName());
        }
        if (entity.getNickname() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNickname());
        }
        if (entity.getAlias() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAlias());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAvatar());
        }
        if (entity.getAvatarThumb() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getAvatarThumb());
        }
        if (entity.getSendId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSendId());
        }
        if (entity.getSendNickname() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSendNickname());
        }
        if (entity.getContent() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getContent());
        }
        if (entity.getType() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getType());
        }
        if (entity.getSendTime() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getSendTime());
        }
        if (entity.getNonce() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getNonce());
        }
        if (entity.getMessageId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getMessageId());
        }
        final Integer _tmp = __groupConverters.booleanToInt(entity.isDnd());
        if (_tmp == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, _tmp);
        }
        final Integer _tmp_1 = __groupConverters.booleanToInt(entity.getTop());
        if (_tmp_1 == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, _tmp_1);
        }
        if (entity.getTopTime() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getTopTime());
        }
        final String _tmp_2 = __groupConverters.listLongToString(entity.getAtUserIds());
        if (_tmp_2 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_2);
        }
        final int _tmp_3 = entity.getHasAtUserIds() ? 1 : 0;
        statement.bindLong(24, _tmp_3);
        if (entity.isMuted() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.isMuted());
        }
        final Integer _tmp_4 = __groupConverters.booleanToInt(entity.getForbiddenSpeech());
        if (_tmp_4 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_4);
        }
        final Integer _tmp_5 = __groupConverters.booleanToInt(entity.isBanned());
        if (_tmp_5 == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, _tmp_5);
        }
        if (entity.getReason() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getReason());
        }
        if (entity.getNum() == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, entity.getNum());
        }
        final Integer _tmp_6 = __groupConverters.booleanToInt(entity.getHasGroupNotice());
        if (_tmp_6 == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, _tmp_6);
        }
        final int _tmp_7 = entity.isSel() ? 1 : 0;
        statement.bindLong(31, _tmp_7);
        // The WHERE key comes from the same getter as placeholder 1, so an update never moves a
        // row to a different chatKey.
        statement.bindString(32, entity.getChatKey());
      }
    };
    // Bound per call in deleteByGroupId; the SQL text is built here and compiled on first acquire.
    this.__preparedStmtOfDeleteByGroupId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM chats WHERE groupId = ?";
        return _query;
      }
    };
    // No placeholders, so clearAll can execute it as soon as it is acquired.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM chats";
        return _query;
      }
    };
  }

  /**
   * Suspends until the whole list is written on Room's transaction path; the explicit transaction
   * means either every row lands or, if one bind or insert throws, none does. An empty list opens
   * and commits a transaction that writes nothing.
   */
  @Override
  public Object upsertAll(final List<ChatBean> list,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // endTransaction in the finally commits only if setTransactionSuccessful ran; an exception
        // from insert skips that call, so the work rolls back and the exception reaches the
        // calling coroutine.
        __db.beginTransaction();
        try {
          __insertionAdapterOfChatBean.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Single-row form of upsertAll with the same replace-on-conflict write; upserting a bean whose
   * key already exists deletes the old row and inserts the new one rather than editing it in
   * place.
   */
  @Override
  public Object upsert(final ChatBean item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChatBean.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Changes a row only when one with the bean's chatKey already exists; unlike upsert it never
   * creates a row. The affected-row count from handle is dropped, so callers cannot tell whether
   * anything changed.
   */
  @Override
  public Object updateChat(final ChatBean chat,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfChatBean.handle(chat);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the interface's default implementation inside a single transaction.
  @Override
  public Object replaceAll(final List<ChatBean> list,
      final Continuation<? super Unit> $completion) {
    // withTransaction suspends until the default body finishes; suspending calls that body makes
    // on this instance run in the same transaction, so if it throws they are rolled back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ChatDao.DefaultImpls.replaceAll(ChatDao_Impl.this, list, __cont), $completion);
  }

  @Override
  public Object diffSync(final List<ChatBean> serverItems,
      final Continuation<? super Unit> $completion) {
    // What diffSync does with serverItems is decided by the interface's default body; this
    // override only adds the surrounding transaction and passes this instance so the body's calls
    // reach the methods above.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ChatDao.DefaultImpls.diffSync(ChatDao_Impl.this, serverItems, __cont), $completion);
  }

  /**
   * Deletes the rows whose groupId column equals the given number; if none match, nothing is
   * deleted and the transaction still commits.
   */
  @Override
  public Object deleteByGroupId(final long groupId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction begins and released in
        // the outer finally, after the transaction ends, so a failed delete still hands it back
        // for reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByGroupId.acquire();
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
          __preparedStmtOfDeleteByGroupId.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Removes all rows of chats in one transaction while leaving the table itself; it uses the same
   * acquire, transaction, release nesting as deleteByGroupId, with nothing to bind.
   */
  @Override
  public Object clearAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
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

  /**
   * Returns the bean for the first matching friendId row, or null when none matches. With no ORDER
   * BY, if several rows share a friendId, SQLite decides which one LIMIT 1 keeps.
   */
  @Override
  public Object getByFriendId(final String friendId,
      final Continuation<? super ChatBean> $completion) {
    final String _sql = "SELECT * FROM chats WHERE friendId = ? LIMIT 1";
    // The query object comes from Room's pool sized for one argument and is bound before the
    // callable runs; the finally below returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, friendId);
    // Cancelling the calling coroutine fires this signal, which lets the running query be aborted
    // instead of finishing.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read does not open a transaction of its own; a single SELECT needs none.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChatBean>() {
      @Override
      @Nullable
      public ChatBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per call, so the mapping does not depend
          // on the table's column order; a missing column throws before any row is read.
          final int _cursorIndexOfChatKey = CursorUtil.getColumnIndexOrThrow(_cursor, "chatKey");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfAvatarThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarThumb");
          final int _cursorIndexOfSendId = CursorUtil.getColumnIndexOrThrow(_cursor, "sendId");
          final int _cursorIndexOfSendNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "sendNickname");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
          final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfIsDnd = CursorUtil.getColumnIndexOrThrow(_cursor, "isDnd");
          final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
          final int _cursorIndexOfTopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "topTime");
          final int _cursorIndexOfAtUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "atUserIds");
          final int _cursorIndexOfHasAtUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAtUserIds");
          final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
          final int _cursorIndexOfForbiddenSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "forbiddenSpeech");
          final int _cursorIndexOfIsBanned = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanned");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
          final int _cursorIndexOfHasGroupNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "hasGroupNotice");
          final int _cursorIndexOfIsSel = CursorUtil.getColumnIndexOrThrow(_cursor, "isSel");
          final ChatBean _result;
          // moveToFirst returns false on an empty result, which is the only way this method
          // returns null.
          if (_cursor.moveToFirst()) {
            final String _tmpChatKey;
            // Read without an isNull check, matching the insert, which always binds a string for
            // chatKey.
            _tmpChatKey = _cursor.getString(_cursorIndexOfChatKey);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final long _tmpSeq;
            _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
            final int _tmpChatType;
            _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
            final String _tmpFriendId;
            if (_cursor.isNull(_cursorIndexOfFriendId)) {
              _tmpFriendId = null;
            } else {
              _tmpFriendId = _cursor.getString(_cursorIndexOfFriendId);
            }
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final Integer _tmpGroupType;
            if (_cursor.isNull(_cursorIndexOfGroupType)) {
              _tmpGroupType = null;
            } else {
              _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            final String _tmpAlias;
            if (_cursor.isNull(_cursorIndexOfAlias)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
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
            final String _tmpSendId;
            if (_cursor.isNull(_cursorIndexOfSendId)) {
              _tmpSendId = null;
            } else {
              _tmpSendId = _cursor.getString(_cursorIndexOfSendId);
            }
            final String _tmpSendNickname;
            if (_cursor.isNull(_cursorIndexOfSendNickname)) {
              _tmpSendNickname = null;
            } else {
              _tmpSendNickname = _cursor.getString(_cursorIndexOfSendNickname);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final Long _tmpSendTime;
            if (_cursor.isNull(_cursorIndexOfSendTime)) {
              _tmpSendTime = null;
            } else {
              _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
            }
            final String _tmpNonce;
            if (_cursor.isNull(_cursorIndexOfNonce)) {
              _tmpNonce = null;
            } else {
              _tmpNonce = _cursor.getString(_cursorIndexOfNonce);
            }
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            final Integer _tmpIsDnd;
            if (_cursor.isNull(_cursorIndexOfIsDnd)) {
              _tmpIsDnd = null;
            } else {
              _tmpIsDnd = _cursor.getInt(_cursorIndexOfIsDnd);
            }
            // Boolean columns are first read as nullable Integers and only then converted, so a
            // NULL column reaches intToBoolean as null rather than as the 0 that getInt would
            // give.
            final Boolean _tmp = __groupConverters.intToBoolean(_tmpIsDnd);
            final Integer _tmpTop;
            if (_cursor.isNull(_cursorIndexOfTop)) {
              _tmpTop = null;
            } else {
              _tmpTop = _cursor.getInt(_cursorIndexOfTop);
            }
            final Boolean _tmp_1 = __groupConverters.intToBoolean(_tmpTop);
            final Long _tmpTopTime;
            if (_cursor.isNull(_cursorIndexOfTopTime)) {
              _tmpTopTime = null;
            } else {
              _tmpTopTime = _cursor.getLong(_cursorIndexOfTopTime);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAtUserIds)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAtUserIds);
            }
            // A NULL atUserIds column is passed to stringToListLong as null; whatever that
            // converter returns for null is what the bean receives.
            final List<Long> _tmpAtUserIds = __groupConverters.stringToListLong(_tmp_2);
            final boolean _tmpHasAtUserIds;
            final int _tmp_3;
            // Read with getInt alone, so a NULL here would become false; the insert and update
            // always write 1 or 0 to this column.
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasAtUserIds);
            _tmpHasAtUserIds = _tmp_3 != 0;
            final Integer _tmpIsMuted;
            if (_cursor.isNull(_cursorIndexOfIsMuted)) {
              _tmpIsMuted = null;
            } else {
              _tmpIsMuted = _cursor.getInt(_cursorIndexOfIsMuted);
            }
            final Integer _tmpForbiddenSpeech;
            if (_cursor.isNull(_cursorIndexOfForbiddenSpeech)) {
              _tmpForbiddenSpeech = null;
            } else {
              _tmpForbiddenSpeech = _cursor.getInt(_cursorIndexOfForbiddenSpeech);
            }
            final Boolean _tmp_4 = __groupConverters.intToBoolean(_tmpForbiddenSpeech);
            final Integer _tmpIsBanned;
            if (_cursor.isNull(_cursorIndexOfIsBanned)) {
              _tmpIsBanned = null;
            } else {
              _tmpIsBanned = _cursor.getInt(_cursorIndexOfIsBanned);
            }
            final Boolean _tmp_5 = __groupConverters.intToBoolean(_tmpIsBanned);
            final String _tmpReason;
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            final Integer _tmpNum;
            if (_cursor.isNull(_cursorIndexOfNum)) {
              _tmpNum = null;
            } else {
              _tmpNum = _cursor.getInt(_cursorIndexOfNum);
            }
            final Integer _tmpHasGroupNotice;
            if (_cursor.isNull(_cursorIndexOfHasGroupNotice)) {
              _tmpHasGroupNotice = null;
            } else {
              _tmpHasGroupNotice = _cursor.getInt(_cursorIndexOfHasGroupNotice);
            }
            final Boolean _tmp_6 = __groupConverters.intToBoolean(_tmpHasGroupNotice);
            final boolean _tmpIsSel;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsSel);
            _tmpIsSel = _tmp_7 != 0;
            // Arguments follow the ChatBean constructor's order, which matches the insert's column
            // order; _tmp, _tmp_1, _tmp_4, _tmp_5 and _tmp_6 are the converted isDnd, top,
            // forbiddenSpeech, isBanned and hasGroupNotice values.
            _result = new ChatBean(_tmpChatKey,_tmpId,_tmpSeq,_tmpChatType,_tmpFriendId,_tmpGroupId,_tmpGroupType,_tmpName,_tmpNickname,_tmpAlias,_tmpAvatar,_tmpAvatarThumb,_tmpSendId,_tmpSendNickname,_tmpContent,_tmpType,_tmpSendTime,_tmpNonce,_tmpMessageId,_tmp,_tmp_1,_tmpTopTime,_tmpAtUserIds,_tmpHasAtUserIds,_tmpIsMuted,_tmp_4,_tmp_5,_tmpReason,_tmpNum,_tmp_6,_tmpIsSel);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even when mapping throws, so a
          // failed read holds neither.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Blocking, non-suspending read of all rows on the caller's thread; it returns an empty list,
   * not null, when the table is empty.
   */
  @Override
  public List<ChatBean> getChats() {
    // Sorts by top, highest first, and SQLite places NULL top after all numbers; then by sendTime
    // with NULL counted as 0; then by chatKey descending as the final tie-break. Example: A (top
    // 1, time 100), B (top 0, time 500, key k2), C (top 0, time 500, key k1) and D (top 0, time
    // NULL) come out as A, B, C, D.
    final String _sql = "\n"
            + "        SELECT * FROM chats\n"
            + "        ORDER BY \n"
            + "            top DESC,\n"
            + "            IFNULL(sendTime, 0) DESC,\n"
            + "            chatKey DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if the calling thread carries a suspending transaction's context without being inside
    // that transaction; in that case this blocking read would run outside the transaction the
    // caller expects.
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so once started this read runs to the end.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatKey = CursorUtil.getColumnIndexOrThrow(_cursor, "chatKey");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfAvatarThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarThumb");
      final int _cursorIndexOfSendId = CursorUtil.getColumnIndexOrThrow(_cursor, "sendId");
      final int _cursorIndexOfSendNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "sendNickname");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfIsDnd = CursorUtil.getColumnIndexOrThrow(_cursor, "isDnd");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
      final int _cursorIndexOfTopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "topTime");
      final int _cursorIndexOfAtUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "atUserIds");
      final int _cursorIndexOfHasAtUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAtUserIds");
      final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
      final int _cursorIndexOfForbiddenSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "forbiddenSpeech");
      final int _cursorIndexOfIsBanned = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanned");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      final int _cursorIndexOfHasGroupNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "hasGroupNotice");
      final int _cursorIndexOfIsSel = CursorUtil.getColumnIndexOrThrow(_cursor, "isSel");
      // Pre-sized to the row count, and rows are appended in cursor order, so the list keeps the
      // ORDER BY sorting.
      final List<ChatBean> _result = new ArrayList<ChatBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatBean _item;
        final String _tmpChatKey;
        _tmpChatKey = _cursor.getString(_cursorIndexOfChatKey);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final long _tmpSeq;
        _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
        final int _tmpChatType;
        _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
        final String _tmpFriendId;
        if (_cursor.isNull(_cursorIndexOfFriendId)) {
          _tmpFriendId = null;
        } else {
          _tmpFriendId = _cursor.getString(_cursorIndexOfFriendId);
        }
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final Integer _tmpGroupType;
        if (_cursor.isNull(_cursorIndexOfGroupType)) {
          _tmpGroupType = null;
        } else {
          _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final String _tmpAlias;
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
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
        final String _tmpSendId;
        if (_cursor.isNull(_cursorIndexOfSendId)) {
          _tmpSendId = null;
        } else {
          _tmpSendId = _cursor.getString(_cursorIndexOfSendId);
        }
        final String _tmpSendNickname;
        if (_cursor.isNull(_cursorIndexOfSendNickname)) {
          _tmpSendNickname = null;
        } else {
          _tmpSendNickname = _cursor.getString(_cursorIndexOfSendNickname);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final Long _tmpSendTime;
        if (_cursor.isNull(_cursorIndexOfSendTime)) {
          _tmpSendTime = null;
        } else {
          _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        }
        final String _tmpNonce;
        if (_cursor.isNull(_cursorIndexOfNonce)) {
          _tmpNonce = null;
        } else {
          _tmpNonce = _cursor.getString(_cursorIndexOfNonce);
        }
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final Integer _tmpIsDnd;
        if (_cursor.isNull(_cursorIndexOfIsDnd)) {
          _tmpIsDnd = null;
        } else {
          _tmpIsDnd = _cursor.getInt(_cursorIndexOfIsDnd);
        }
        final Boolean _tmp = __groupConverters.intToBoolean(_tmpIsDnd);
        final Integer _tmpTop;
        if (_cursor.isNull(_cursorIndexOfTop)) {
          _tmpTop = null;
        } else {
          _tmpTop = _cursor.getInt(_cursorIndexOfTop);
        }
        final Boolean _tmp_1 = __groupConverters.intToBoolean(_tmpTop);
        final Long _tmpTopTime;
        if (_cursor.isNull(_cursorIndexOfTopTime)) {
          _tmpTopTime = null;
        } else {
          _tmpTopTime = _cursor.getLong(_cursorIndexOfTopTime);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAtUserIds)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAtUserIds);
        }
        final List<Long> _tmpAtUserIds = __groupConverters.stringToListLong(_tmp_2);
        final boolean _tmpHasAtUserIds;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasAtUserIds);
        _tmpHasAtUserIds = _tmp_3 != 0;
        final Integer _tmpIsMuted;
        if (_cursor.isNull(_cursorIndexOfIsMuted)) {
          _tmpIsMuted = null;
        } else {
          _tmpIsMuted = _cursor.getInt(_cursorIndexOfIsMuted);
        }
        final Integer _tmpForbiddenSpeech;
        if (_cursor.isNull(_cursorIndexOfForbiddenSpeech)) {
          _tmpForbiddenSpeech = null;
        } else {
          _tmpForbiddenSpeech = _cursor.getInt(_cursorIndexOfForbiddenSpeech);
        }
        final Boolean _tmp_4 = __groupConverters.intToBoolean(_tmpForbiddenSpeech);
        final Integer _tmpIsBanned;
        if (_cursor.isNull(_cursorIndexOfIsBanned)) {
          _tmpIsBanned = null;
        } else {
          _tmpIsBanned = _cursor.getInt(_cursorIndexOfIsBanned);
        }
        final Boolean _tmp_5 = __groupConverters.intToBoolean(_tmpIsBanned);
        final String _tmpReason;
        if (_cursor.isNull(_cursorIndexOfReason)) {
          _tmpReason = null;
        } else {
          _tmpReason = _cursor.getString(_cursorIndexOfReason);
        }
        final Integer _tmpNum;
        if (_cursor.isNull(_cursorIndexOfNum)) {
          _tmpNum = null;
        } else {
          _tmpNum = _cursor.getInt(_cursorIndexOfNum);
        }
        final Integer _tmpHasGroupNotice;
        if (_cursor.isNull(_cursorIndexOfHasGroupNotice)) {
          _tmpHasGroupNotice = null;
        } else {
          _tmpHasGroupNotice = _cursor.getInt(_cursorIndexOfHasGroupNotice);
        }
        final Boolean _tmp_6 = __groupConverters.intToBoolean(_tmpHasGroupNotice);
        final boolean _tmpIsSel;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSel);
        _tmpIsSel = _tmp_7 != 0;
        // Same constructor mapping as in getByFriendId; both copies must change together when a
        // column is added to or removed from chats.
        _item = new ChatBean(_tmpChatKey,_tmpId,_tmpSeq,_tmpChatType,_tmpFriendId,_tmpGroupId,_tmpGroupType,_tmpName,_tmpNickname,_tmpAlias,_tmpAvatar,_tmpAvatarThumb,_tmpSendId,_tmpSendNickname,_tmpContent,_tmpType,_tmpSendTime,_tmpNonce,_tmpMessageId,_tmp,_tmp_1,_tmpTopTime,_tmpAtUserIds,_tmpHasAtUserIds,_tmpIsMuted,_tmp_4,_tmp_5,_tmpReason,_tmpNum,_tmp_6,_tmpIsSel);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if building a bean throws partway through the loop; the partly filled list is
      // then discarded and the exception propagates.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes the rows whose chatKey is in the list, as one statement in one transaction; keys with
   * no matching row are ignored.
   */
  @Override
  public Object deleteByChatKey(final List<String> chatKeys,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL is built per call with one placeholder per key; with three keys it reads DELETE
        // FROM chats WHERE chatKey IN (?,?,?). An empty list yields IN (), which SQLite accepts
        // and which matches no rows.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM chats WHERE chatKey IN (");
        final int _inputSize = chatKeys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call instead of using a shared statement, because the placeholder
        // count changes with the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Keys bind to indexes 1 to n in list order; a duplicate key still gets its own
        // placeholder, and the row it names is deleted once.
        for (String _item : chatKeys) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        // All binding happens before the transaction begins, so a bind failure throws without
        // opening one.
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

  /**
   * Returns no classes: GroupConverters is created directly in a field, so nothing has to be
   * supplied to this DAO from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
