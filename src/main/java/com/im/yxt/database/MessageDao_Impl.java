/*
 * Stores and retrieves chat messages in the SQLite table messages through a RoomDatabase, turning
 * each row of 23 columns into a MessageBean and back. Write methods pass the transaction flag to
 * CoroutinesRoom.execute and wrap each statement in an explicit transaction. Writes with a fixed
 * shape reuse SharedSQLiteStatement holders that the constructor builds once. Writes driven by a
 * list compile a new statement on each call. Read methods bind a pooled RoomSQLiteQuery before
 * suspending, map the cursor inside the callable, and close the cursor and release the query in a
 * finally block. Most reads skip rows whose del flag is 1, and that filter is how soft deletion
 * hides messages.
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
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.im.yxt.common.network.entity.MediaMonthCount;
import com.im.yxt.common.network.entity.MessageBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements MessageDao for one RoomDatabase. Each public method returns the Object from
 * CoroutinesRoom.execute, which completes the given Continuation with the typed result, so Kotlin
 * callers see these methods as suspending calls. An instance keeps no state for a single call.
 * Each call's bound values live in the statement or query object it acquires, and that object is
 * released before the call finishes.
 */
@SuppressWarnings("unchecked")
public final class MessageDao_Impl implements MessageDao {
  /**
   * The database handle behind every query, compiled statement and explicit transaction in this
   * class. Every statement holder built in the constructor is also bound to it, so all of them
   * must be used with this same database.
   */
  private final RoomDatabase __db;

  /**
   * Supplies the upsert SQL and the binding for each entity used by upsertAll. The adapter
   * compiles one INSERT statement and binds each MessageBean of the list into it in turn, rather
   * than building SQL per entity.
   */
  private final EntityInsertionAdapter<MessageBean> __insertionAdapterOfMessageBean;

  /**
   * Each SharedSQLiteStatement field pairs one fixed SQL text with a compiled statement that can
   * be reused. acquire hands out the cached copy when no other caller holds it and a new one
   * otherwise. Every acquire must be matched by a release, or later callers keep compiling fresh
   * statements.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessages;

  /**
   * Backs markReadOne. Its SQL takes the new status as parameter 1, ahead of the three key
   * parameters, because SET comes before WHERE.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkReadOne;

  /**
   * Backs markReadUpTo. Its SQL takes the status twice: once as the value to write and once as the
   * upper bound that a row's current status must stay below.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkReadUpTo;

  /**
   * Keyed on nonce alone. The update reaches matching rows in every chat, unlike the chat-scoped
   * statements around it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageStatus;

  /**
   * The soft-delete and restore holders below only flip del. They never remove rows, so the row
   * count of the table stays the same.
   */
  private final SharedSQLiteStatement __preparedStmtOfSoftDeleteMessage;

  private final SharedSQLiteStatement __preparedStmtOfRestoreMessage;

  /**
   * Removes a whole chat, both visible and soft-deleted rows. The two purge holders further down
   * remove only rows already marked del = 1.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearMessage;

  private final SharedSQLiteStatement __preparedStmtOfHardDeleteMessage;

  /**
   * Same idea as the messageId hard delete, but the message is found by nonce inside one chat.
   */
  private final SharedSQLiteStatement __preparedStmtOfHardDeleteMessageByNonce;

  /**
   * Purges soft-deleted rows of every chat by age. The per-chat purge next to it ignores time
   * completely.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgeDeletedOlderThan;

  private final SharedSQLiteStatement __preparedStmtOfPurgeDeletedByChat;

  /**
   * Only stores the database and creates the statement holders. Each holder's SQL is compiled
   * later, when a caller first acquires it, so building the DAO runs no SQL against the table.
   */
  public MessageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies just the SQL text and the binding. EntityInsertionAdapter
    // runs the insert loop over the list and collects the row ids.
    this.__insertionAdapterOfMessageBean = new EntityInsertionAdapter<MessageBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE turns this into an upsert. When the new row collides with an existing row on
        // the table's primary key or a unique index, SQLite deletes the old row and inserts the
        // new one. Every column, including del and status, then takes the entity's values. A
        // soft-deleted message that is upserted again therefore carries whatever del value the
        // bean holds.
        return "INSERT OR REPLACE INTO `messages` (`chatType`,`peerId`,`messageId`,`nonce`,`seq`,`messageType`,`senderId`,`senderName`,`senderEncryptMd5`,`receiverId`,`receiverName`,`receiverEncryptMd5`,`content`,`timestamp`,`exJson`,`expireTimestamp`,`senderType`,`atUserIds`,`status`,`del`,`senderAvatar`,`permissionType`,`showTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter positions 1 to 23 follow the column list of the INSERT exactly. Adding, removing
      // or reordering a column means changing the SQL text, these bind calls, every cursor reader
      // and the MessageBean constructor argument order together, or values land in the wrong
      // columns.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MessageBean entity) {
        statement.bindLong(1, entity.getChatType());
        statement.bindLong(2, entity.getPeerId());
        statement.bindLong(3, entity.getMessageId());
        statement.bindLong(4, entity.getNonce());
        statement.bindLong(5, entity.getSeq());
        statement.bindLong(6, entity.getMessageType());
        statement.bindLong(7, entity.getSenderId());
        // The String columns are bound with bindString and have no null branch. senderName and the
        // other String getters are expected to return non-null values here. Only permissionType
        // gets explicit NULL handling.
        statement.bindString(8, entity.getSenderName());
        statement.bindString(9, entity.getSenderEncryptMd5());
        statement.bindLong(10, entity.getReceiverId());
        statement.bindString(11, entity.getReceiverName());
        statement.bindString(12, entity.getReceiverEncryptMd5());
        statement.bindString(13, entity.getContent());
        statement.bindLong(14, entity.getTimestamp());
        statement.bindString(15, entity.getExJson());
        statement.bindLong(16, entity.getExpireTimestamp());
        statement.bindLong(17, entity.getSenderType());
        statement.bindString(18, entity.getAtUserIds());
        statement.bindLong(19, entity.getStatus());
        statement.bindLong(20, entity.getDel());
        statement.bindString(21, entity.getSenderAvatar());
        // permissionType is the one nullable numeric field. A null Integer is stored as SQL NULL,
        // and every reader turns NULL back into null rather than 0. The getter is called twice, so
        // it must return the same value both times.
        if (entity.getPermissionType() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getPermissionType());
        }
        // SQLite has no boolean type, so showTime is stored as 1 for true and 0 for false. The
        // readers treat any non-zero stored value as true.
        final int _tmp = entity.getShowTime() ? 1 : 0;
        statement.bindLong(23, _tmp);
      }
    };
    // No WHERE clause. The statement removes every row of every chat, visible and soft-deleted
    // alike.
    this.__preparedStmtOfDeleteAllMessages = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM messages";
        return _query;
      }
    };
    this.__preparedStmtOfMarkReadOne = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The new status is parameter 1, followed by chatType, peerId and messageId as parameters
        // 2 to 4. The status is written without any guard, so a lower value can overwrite a higher
        // one here, unlike the range update below.
        final String _query = "\n"
                + "        UPDATE messages\n"
                + "        SET status = ?\n"
                + "        WHERE chatType = ? AND peerId = ? AND messageId = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfMarkReadUpTo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The status < ? guard only ever raises statuses. With readStatus 2 and upToMessageId 100,
        // rows at status 0 or 1 with messageId up to and including 100 become 2. A row already at
        // 3 fails 3 < 2 and keeps 3, and messageId 101 lies outside the range. Soft-deleted rows
        // are not excluded, so they can be raised too.
        final String _query = "\n"
                + "        UPDATE messages\n"
                + "        SET status = ?\n"
                + "        WHERE chatType = ? AND peerId = ? AND status < ? AND messageId <= ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on nonce only, with no chatType or peerId condition. Every row holding that
        // nonce gets the new status, whichever chat it is in.
        final String _query = "\n"
                + "        UPDATE messages\n"
                + "        SET status = ?\n"
                + "        WHERE nonce = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfSoftDeleteMessage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Soft delete only sets del to 1. The row stays in the table, hidden from reads that
        // require del = 0. It remains until restoreMessage clears the flag or a purge or hard
        // delete removes it.
        final String _query = "\n"
                + "        UPDATE messages\n"
                + "        SET del = 1\n"
                + "        WHERE chatType = ? AND peerId = ? AND messageId = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfRestoreMessage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Reverses the soft delete for one message. A row whose del is already 0 still matches the
        // WHERE clause and is counted as updated.
        final String _query = "\n"
                + "        UPDATE messages\n"
                + "        SET del = 0\n"
                + "        WHERE chatType = ? AND peerId = ? AND messageId = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfClearMessage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row of one chat whatever its del value, so visible and soft-deleted
        // messages go together. purgeDeletedByChat, by contrast, removes only the soft-deleted
        // ones.
        final String _query = "\n"
                + "        DELETE FROM messages\n"
                + "        WHERE chatType = ? AND peerId = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfHardDeleteMessage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes one message physically, whatever its del value, so it can also finish off a
        // soft-deleted row.
        final String _query = "\n"
                + "        DELETE FROM messages\n"
                + "        WHERE chatType = ? AND peerId = ? AND messageId = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfHardDeleteMessageByNonce = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Keyed on nonce inside one chat. The chatType and peerId conditions mean a row with the
        // same nonce in another chat is left alone.
        final String _query = "\n"
                + "        DELETE FROM messages\n"
                + "        WHERE chatType = ? AND peerId = ? AND nonce = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfPurgeDeletedOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Spans every chat and uses <=, so a row whose timestamp equals the cutoff is purged. Rows
        // with del = 0 are never removed here, however old they are.
        final String _query = "\n"
                + "        DELETE FROM messages\n"
                + "        WHERE del = 1 AND timestamp <= ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfPurgeDeletedByChat = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes only the soft-deleted rows of one chat. The chat's visible rows stay.
        final String _query = "\n"
                + "        DELETE FROM messages\n"
                + "        WHERE chatType = ? AND peerId = ? AND del = 1\n"
                + "    ";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list in one transaction and completes with the row ids returned by the
   * insertion adapter, one per entity in list order. An empty list writes nothing.
   */
  @Override
  public Object upsertAll(final List<MessageBean> list, final Continuation<? super List<Long>> $completion) {
    // The true flag asks CoroutinesRoom to run the callable on the database's transaction
    // dispatcher. The callable still opens its own transaction, so the batch commits or rolls back
    // as a unit.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        // One transaction covers the whole list. If binding or inserting any entity throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back, so none of the
        // earlier rows in the list remain.
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfMessageBean.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction runs in finally whatever happened. It commits only when
          // setTransactionSuccessful was reached.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Empties the table and completes with Unit. No count of removed rows is returned.
   */
  @Override
  public Object deleteAllMessages(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally. It
        // goes back to its holder whether the delete commits or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessages.acquire();
        try {
          __db.beginTransaction();
          try {
            // The row count from executeUpdateDelete is discarded because this method's result
            // type is Unit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            // Commits only if setTransactionSuccessful ran just before. If the delete threw, the
            // transaction rolls back and the exception reaches the calling coroutine.
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllMessages.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Sets one message's status and completes with the number of rows changed. The count is 0 when
   * no row has that chat and messageId, which a caller can use to tell that the message is not
   * stored.
   */
  @Override
  public Object markReadOne(final int chatType, final long peerId, final long messageId,
      final int readStatus, final Continuation<? super Integer> $completion) {
    // Follows the acquire, bind, transact and release order shared by every fixed-shape write
    // here. Binding happens before the transaction, the update runs inside it, and release happens
    // in the outer finally.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkReadOne.acquire();
        int _argIndex = 1;
        // Positions follow the SQL: status at 1, then chatType, peerId and messageId at 2 to 4.
        // Swapping them would compare the keys against the status value and write a key into
        // status.
        _stmt.bindLong(_argIndex, readStatus);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, chatType);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, peerId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, messageId);
        try {
          __db.beginTransaction();
          try {
            // The result is the count of rows matched by the WHERE clause. A row is counted even
            // if its status was already readStatus.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Released in the outer finally so the shared statement returns to its holder even if
          // the update failed.
          __preparedStmtOfMarkReadOne.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Completes with how many rows the range update raised to readStatus. Rows already at or above
   * readStatus are excluded by the guard and so are not counted.
   */
  @Override
  public Object markReadUpTo(final int chatType, final long peerId, final long upToMessageId,
      final int readStatus, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkReadUpTo.acquire();
        int _argIndex = 1;
        // readStatus fills two positions: 1 as the value to write and 4 as the exclusive upper
        // bound in status < ?. Both must hold the same number for the guard to mean "below the new
        // status".
        _stmt.bindLong(_argIndex, readStatus);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, chatType);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, peerId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, readStatus);
        _argIndex = 5;
        // upToMessageId goes into messageId <= ?, so the message carrying that id is updated as
        // well.
        _stmt.bindLong(_argIndex, upToMessageId);
        try {
          __db.beginTransaction();
          try {
            // With readStatus 3 and a chat holding messages 1 to 5 at statuses 1, 3, 2, 0 and 3, a
            // call with upToMessageId 4 changes messages 1, 3 and 4 and completes with 3.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkReadUpTo.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Completes with the number of rows, in any chat, whose nonce matches. The count is 0 when no
   * stored message carries that nonce.
   */
  @Override
  public Object updateMessageStatus(final long nonce, final int newStatus,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageStatus.acquire();
        int _argIndex = 1;
        // newStatus is position 1 and nonce is position 2, matching SET status = ? before WHERE
        // nonce = ?.
        _stmt.bindLong(_argIndex, newStatus);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, nonce);
        try {
          __db.beginTransaction();
          try {
            // The whole update is one statement inside its own transaction, so all matching rows
            // change together or, on failure, none do.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateMessageStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Completes with the number of rows matched: 0 when the message is not stored. A row that was
   * already soft-deleted matches again and is counted.
   */
  @Override
  public Object softDeleteMessage(final int chatType, final long peerId, final long messageId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSoftDeleteMessage.acquire();
        int _argIndex = 1;
        // The three positions follow chatType, peerId and messageId in the WHERE clause. SET del =
        // 1 takes no parameter.
        _stmt.bindLong(_argIndex, chatType);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, peerId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, messageId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The release in finally lets restoreMessage and other callers of this same holder reuse
          // the compiled statement afterwards.
          __preparedStmtOfSoftDeleteMessage.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Brings a soft-deleted message back into reads that require del = 0. Completes with the number
   * of rows matched, which is 0 when the message is not stored at all.
   */
  @Override
  public Object restoreMessage(final int chatType, final long peerId, final long messageId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRestoreMessage.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatType);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, peerId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, messageId);
        try {
          __db.beginTransaction();
          try {
            // The count includes rows that already had del = 0, since the WHERE clause does not
            // test del.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfRestoreMessage.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Completes with the number of rows removed from the chat, including soft-deleted ones.
   */
  @Override
  public Object clearMessage(final int chatType, final long peerId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearMessage.acquire();
        int _argIndex = 1;
        // chatType and peerId are the only parameters. Every message of that chat matches.
        _stmt.bindLong(_argIndex, chatType);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, peerId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearMessage.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Completes with how many rows were physically removed. The count is 0 when no row matched the
   * three keys.
   */
  @Override
  public Object hardDeleteMessage(final int chatType, final long peerId, final long messageId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfHardDeleteMessage.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatType);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, peerId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, messageId);
        try {
          __db.beginTransaction();
          try {
            // After this commits the row is gone from the table. restoreMessage can no longer
            // bring it back, because it only clears del on existing rows.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfHardDeleteMessage.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Completes with the count of rows removed that carry the given nonce in this chat.
   */
  @Override
  public Object hardDeleteMessageByNonce(final int chatType, final long peerId, final long nonce,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfHardDeleteMessageByNonce.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatType);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, peerId);
        _argIndex = 3;
        // The nonce takes position 3, where the messageId variant binds messageId. The chat keys
        // stay at 1 and 2.
        _stmt.bindLong(_argIndex, nonce);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfHardDeleteMessageByNonce.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Completes with the number of soft-deleted rows removed across all chats. olderThanTimestamp
   * must use the unit stored in timestamp, which the media queries treat as milliseconds by
   * dividing it by 1000.
   */
  @Override
  public Object purgeDeletedOlderThan(final long olderThanTimestamp, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeDeletedOlderThan.acquire();
        int _argIndex = 1;
        // The cutoff is the only parameter. A value of 0 removes only soft-deleted rows whose
        // timestamp is at most 0.
        _stmt.bindLong(_argIndex, olderThanTimestamp);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfPurgeDeletedOlderThan.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Completes with the number of soft-deleted rows removed from one chat. Visible messages of the
   * chat are untouched.
   */
  @Override
  public Object purgeDeletedByChat(final int chatType, final long peerId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeDeletedByChat.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatType);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, peerId);
        try {
          __db.beginTransaction();
          try {
            // Runs in its own transaction, so a failure leaves every soft-deleted row of the chat
            // in place rather than a partial purge.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfPurgeDeletedByChat.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Completes with the newest visible message of the chat, or null when the chat has no row with
   * del = 0.
   */
  @Override
  public Object latestOne(final int chatType, final long peerId,
      final Continuation<? super MessageBean> $completion) {
    // Ties on timestamp are broken by messageId. Two messages at the same timestamp with ids 5 and
    // 7 give the one with id 7.
    final String _sql = "\n"
            + "        SELECT * FROM messages\n"
            + "        WHERE chatType = ? AND peerId = ? AND del = 0\n"
            + "        ORDER BY timestamp DESC, messageId DESC\n"
            + "        LIMIT 1\n"
            + "    ";
    // The pooled query object is sized for two parameters and bound on the calling thread before
    // the coroutine suspends. It is released in the finally block inside the callable, after the
    // cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, (long) chatType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, peerId);
    // The signal is handed to CoroutinesRoom.execute, which cancels it if the calling coroutine is
    // cancelled while the read is pending.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no write transaction is requested, so the read goes to the database's query
    // dispatcher instead of the transaction dispatcher.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MessageBean>() {
      @Override
      @Nullable
      public MessageBean call() throws Exception {
        // The cursor is read in place. The false flag asks DBUtil not to copy its rows into memory
        // first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query. getColumnIndexOrThrow throws if
          // a column is missing, which happens only if the table layout and this reader disagree.
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfPeerId = CursorUtil.getColumnIndexOrThrow(_cursor, "peerId");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
          final int _cursorIndexOfSenderEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "senderEncryptMd5");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
          final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
          final int _cursorIndexOfReceiverEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverEncryptMd5");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
          final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
          final int _cursorIndexOfSenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "senderType");
          final int _cursorIndexOfAtUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "atUserIds");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDel = CursorUtil.getColumnIndexOrThrow(_cursor, "del");
          final int _cursorIndexOfSenderAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "senderAvatar");
          final int _cursorIndexOfPermissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionType");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          final MessageBean _result;
          // LIMIT 1 leaves at most one row. An empty cursor takes the null branch below.
          if (_cursor.moveToFirst()) {
            final int _tmpChatType;
            _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
            final long _tmpPeerId;
            _tmpPeerId = _cursor.getLong(_cursorIndexOfPeerId);
            final long _tmpMessageId;
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
            final long _tmpNonce;
            _tmpNonce = _cursor.getLong(_cursorIndexOfNonce);
            final long _tmpSeq;
            _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
            final int _tmpMessageType;
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            final long _tmpSenderId;
            _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
            final String _tmpSenderName;
            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            final String _tmpSenderEncryptMd5;
            _tmpSenderEncryptMd5 = _cursor.getString(_cursorIndexOfSenderEncryptMd5);
            final long _tmpReceiverId;
            _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
            final String _tmpReceiverName;
            _tmpReceiverName = _cursor.getString(_cursorIndexOfReceiverName);
            final String _tmpReceiverEncryptMd5;
            _tmpReceiverEncryptMd5 = _cursor.getString(_cursorIndexOfReceiverEncryptMd5);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpExJson;
            _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
            final long _tmpExpireTimestamp;
            _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
            final int _tmpSenderType;
            _tmpSenderType = _cursor.getInt(_cursorIndexOfSenderType);
            final String _tmpAtUserIds;
            _tmpAtUserIds = _cursor.getString(_cursorIndexOfAtUserIds);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpDel;
            _tmpDel = _cursor.getInt(_cursorIndexOfDel);
            final String _tmpSenderAvatar;
            _tmpSenderAvatar = _cursor.getString(_cursorIndexOfSenderAvatar);
            final Integer _tmpPermissionType;
            // isNull is checked first because getInt cannot return null. Reading directly would
            // turn a stored NULL into a number and lose the difference between unset and 0.
            if (_cursor.isNull(_cursorIndexOfPermissionType)) {
              _tmpPermissionType = null;
            } else {
              _tmpPermissionType = _cursor.getInt(_cursorIndexOfPermissionType);
            }
            final boolean _tmpShowTime;
            final int _tmp;
            // showTime comes back as an int. Any non-zero value reads as true, matching the 1 or 0
            // the insert writes.
            _tmp = _cursor.getInt(_cursorIndexOfShowTime);
            _tmpShowTime = _tmp != 0;
            // Constructor arguments follow the insert's column order. This reader must change
            // whenever that order or the constructor does.
            _result = new MessageBean(_tmpChatType,_tmpPeerId,_tmpMessageId,_tmpNonce,_tmpSeq,_tmpMessageType,_tmpSenderId,_tmpSenderName,_tmpSenderEncryptMd5,_tmpReceiverId,_tmpReceiverName,_tmpReceiverEncryptMd5,_tmpContent,_tmpTimestamp,_tmpExJson,_tmpExpireTimestamp,_tmpSenderType,_tmpAtUserIds,_tmpStatus,_tmpDel,_tmpSenderAvatar,_tmpPermissionType,_tmpShowTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally returns the pooled
          // RoomSQLiteQuery even when mapping the row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Completes with up to limit visible messages of the chat, newest first by timestamp and then
   * messageId. An empty chat gives an empty list, never null.
   */
  @Override
  public Object latestLimit(final int chatType, final long peerId, final int limit,
      final Continuation<? super List<MessageBean>> $completion) {
    final String _sql = "\n"
            + "        SELECT * FROM messages\n"
            + "        WHERE chatType = ? AND peerId = ? AND del = 0\n"
            + "        ORDER BY timestamp DESC, messageId DESC\n"
            + "        LIMIT ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, (long) chatType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, peerId);
    _argIndex = 3;
    // limit is a bound parameter. SQLite treats a negative LIMIT as no limit, so -1 returns every
    // visible message of the chat, and 0 returns none.
    _statement.bindLong(_argIndex, (long) limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Declared @NonNull because the result is always a list, possibly empty, unlike the single-row
    // readers that may complete with null.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MessageBean>>() {
      @Override
      @NonNull
      public List<MessageBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfPeerId = CursorUtil.getColumnIndexOrThrow(_cursor, "peerId");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
          final int _cursorIndexOfSenderEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "senderEncryptMd5");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
          final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
          final int _cursorIndexOfReceiverEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverEncryptMd5");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
          final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
          final int _cursorIndexOfSenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "senderType");
          final int _cursorIndexOfAtUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "atUserIds");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDel = CursorUtil.getColumnIndexOrThrow(_cursor, "del");
          final int _cursorIndexOfSenderAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "senderAvatar");
          final int _cursorIndexOfPermissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionType");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          // The list is presized to the cursor's row count. The loop maps rows in cursor order,
          // which is the ORDER BY order, so index 0 is the newest message.
          final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MessageBean _item;
            final int _tmpChatType;
            _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
            final long _tmpPeerId;
            _tmpPeerId = _cursor.getLong(_cursorIndexOfPeerId);
            final long _tmpMessageId;
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
            final long _tmpNonce;
            _tmpNonce = _cursor.getLong(_cursorIndexOfNonce);
            final long _tmpSeq;
            _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
            final int _tmpMessageType;
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            final long _tmpSenderId;
            _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
            final String _tmpSenderName;
            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            final String _tmpSenderEncryptMd5;
            _tmpSenderEncryptMd5 = _cursor.getString(_cursorIndexOfSenderEncryptMd5);
            final long _tmpReceiverId;
            _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
            final String _tmpReceiverName;
            _tmpReceiverName = _cursor.getString(_cursorIndexOfReceiverName);
            final String _tmpReceiverEncryptMd5;
            _tmpReceiverEncryptMd5 = _cursor.getString(_cursorIndexOfReceiverEncryptMd5);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpExJson;
            _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
            final long _tmpExpireTimestamp;
            _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
            final int _tmpSenderType;
            _tmpSenderType = _cursor.getInt(_cursorIndexOfSenderType);
            final String _tmpAtUserIds;
            _tmpAtUserIds = _cursor.getString(_cursorIndexOfAtUserIds);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpDel;
            _tmpDel = _cursor.getInt(_cursorIndexOfDel);
            final String _tmpSenderAvatar;
            _tmpSenderAvatar = _cursor.getString(_cursorIndexOfSenderAvatar);
            final Integer _tmpPermissionType;
            if (_cursor.isNull(_cursorIndexOfPermissionType)) {
              _tmpPermissionType = null;
            } else {
              _tmpPermissionType = _cursor.getInt(_cursorIndexOfPermissionType);
            }
            final boolean _tmpShowTime;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowTime);
            _tmpShowTime = _tmp != 0;
            _item = new MessageBean(_tmpChatType,_tmpPeerId,_tmpMessageId,_tmpNonce,_tmpSeq,_tmpMessageType,_tmpSenderId,_tmpSenderName,_tmpSenderEncryptMd5,_tmpReceiverId,_tmpReceiverName,_tmpReceiverEncryptMd5,_tmpContent,_tmpTimestamp,_tmpExJson,_tmpExpireTimestamp,_tmpSenderType,_tmpAtUserIds,_tmpStatus,_tmpDel,_tmpSenderAvatar,_tmpPermissionType,_tmpShowTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Same cleanup as the single-row readers. The cursor closes and the pooled query is
          // returned whether or not the loop finished.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Completes with the newest visible message whose status equals readStatus exactly, or null. A
   * message at a higher status does not qualify.
   */
  @Override
  public Object latestReadOne(final int chatType, final long peerId, final int readStatus,
      final Continuation<? super MessageBean> $completion) {
    final String _sql = "\n"
            + "        SELECT * FROM messages\n"
            + "        WHERE chatType = ? AND peerId = ? AND status = ? AND del = 0\n"
            + "        ORDER BY timestamp DESC, messageId DESC\n"
            + "        LIMIT 1\n"
            + "    ";
    // Three parameters: the chat keys and the status. The status is compared with =, not <=.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, (long) chatType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, peerId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, (long) readStatus);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MessageBean>() {
      @Override
      @Nullable
      public MessageBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfPeerId = CursorUtil.getColumnIndexOrThrow(_cursor, "peerId");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
          final int _cursorIndexOfSenderEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "senderEncryptMd5");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
          final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
          final int _cursorIndexOfReceiverEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverEncryptMd5");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
          final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
          final int _cursorIndexOfSenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "senderType");
          final int _cursorIndexOfAtUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "atUserIds");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDel = CursorUtil.getColumnIndexOrThrow(_cursor, "del");
          final int _cursorIndexOfSenderAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "senderAvatar");
          final int _cursorIndexOfPermissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionType");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          final MessageBean _result;
          if (_cursor.moveToFirst()) {
            final int _tmpChatType;
            _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
            final long _tmpPeerId;
            _tmpPeerId = _cursor.getLong(_cursorIndexOfPeerId);
            final long _tmpMessageId;
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
            final long _tmpNonce;
            _tmpNonce = _cursor.getLong(_cursorIndexOfNonce);
            final long _tmpSeq;
            _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
            final int _tmpMessageType;
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            final long _tmpSenderId;
            _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
            final String _tmpSenderName;
            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            final String _tmpSenderEncryptMd5;
            _tmpSenderEncryptMd5 = _cursor.getString(_cursorIndexOfSenderEncryptMd5);
            final long _tmpReceiverId;
            _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
            final String _tmpReceiverName;
            _tmpReceiverName = _cursor.getString(_cursorIndexOfReceiverName);
            final String _tmpReceiverEncryptMd5;
            _tmpReceiverEncryptMd5 = _cursor.getString(_cursorIndexOfReceiverEncryptMd5);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpExJson;
            _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
            final long _tmpExpireTimestamp;
            _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
            final int _tmpSenderType;
            _tmpSenderType = _cursor.getInt(_cursorIndexOfSenderType);
            final String _tmpAtUserIds;
            _tmpAtUserIds = _cursor.getString(_cursorIndexOfAtUserIds);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpDel;
            _tmpDel = _cursor.getInt(_cursorIndexOfDel);
            final String _tmpSenderAvatar;
            _tmpSenderAvatar = _cursor.getString(_cursorIndexOfSenderAvatar);
            final Integer _tmpPermissionType;
            if (_cursor.isNull(_cursorIndexOfPermissionType)) {
              _tmpPermissionType = null;
            } else {
              _tmpPermissionType = _cursor.getInt(_cursorIndexOfPermissionType);
            }
            final boolean _tmpShowTime;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowTime);
            _tmpShowTime = _tmp != 0;
            _result = new MessageBean(_tmpChatType,_tmpPeerId,_tmpMessageId,_tmpNonce,_tmpSeq,_tmpMessageType,_tmpSenderId,_tmpSenderName,_tmpSenderEncryptMd5,_tmpReceiverId,_tmpReceiverName,_tmpReceiverEncryptMd5,_tmpContent,_tmpTimestamp,_tmpExJson,_tmpExpireTimestamp,_tmpSenderType,_tmpAtUserIds,_tmpStatus,_tmpDel,_tmpSenderAvatar,_tmpPermissionType,_tmpShowTime);
          } else {
            // null here means no visible message of the chat has exactly that status, not that the
            // chat is empty.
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

  /**
   * Completes with the newest visible message that senderId sent in the chat, or null when that
   * sender has none there.
   */
  @Override
  public Object latestOneBySender(final int chatType, final long peerId, final long senderId,
      final Continuation<? super MessageBean> $completion) {
    final String _sql = "\n"
            + "        SELECT * FROM messages\n"
            + "        WHERE chatType = ? AND peerId = ? AND senderId = ? AND del = 0\n"
            + "        ORDER BY timestamp DESC, messageId DESC\n"
            + "        LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, (long) chatType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, peerId);
    _argIndex = 3;
    // senderId is compared as a long with no type column, so the match is on the id alone within
    // the chat.
    _statement.bindLong(_argIndex, senderId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MessageBean>() {
      @Override
      @Nullable
      public MessageBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfPeerId = CursorUtil.getColumnIndexOrThrow(_cursor, "peerId");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
          final int _cursorIndexOfSenderEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "senderEncryptMd5");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
          final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
          final int _cursorIndexOfReceiverEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverEncryptMd5");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
          final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
          final int _cursorIndexOfSenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "senderType");
          final int _cursorIndexOfAtUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "atUserIds");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDel = CursorUtil.getColumnIndexOrThrow(_cursor, "del");
          final int _cursorIndexOfSenderAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "senderAvatar");
          final int _cursorIndexOfPermissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionType");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          final MessageBean _result;
          if (_cursor.moveToFirst()) {
            final int _tmpChatType;
            _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
            final long _tmpPeerId;
            _tmpPeerId = _cursor.getLong(_cursorIndexOfPeerId);
            final long _tmpMessageId;
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
            final long _tmpNonce;
            _tmpNonce = _cursor.getLong(_cursorIndexOfNonce);
            final long _tmpSeq;
            _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
            final int _tmpMessageType;
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            final long _tmpSenderId;
            _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
            final String _tmpSenderName;
            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            final String _tmpSenderEncryptMd5;
            _tmpSenderEncryptMd5 = _cursor.getString(_cursorIndexOfSenderEncryptMd5);
            final long _tmpReceiverId;
            _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
            final String _tmpReceiverName;
            _tmpReceiverName = _cursor.getString(_cursorIndexOfReceiverName);
            final String _tmpReceiverEncryptMd5;
            _tmpReceiverEncryptMd5 = _cursor.getString(_cursorIndexOfReceiverEncryptMd5);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpExJson;
            _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
            final long _tmpExpireTimestamp;
            _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
            final int _tmpSenderType;
            _tmpSenderType = _cursor.getInt(_cursorIndexOfSenderType);
            final String _tmpAtUserIds;
            _tmpAtUserIds = _cursor.getString(_cursorIndexOfAtUserIds);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpDel;
            _tmpDel = _cursor.getInt(_cursorIndexOfDel);
            final String _tmpSenderAvatar;
            _tmpSenderAvatar = _cursor.getString(_cursorIndexOfSenderAvatar);
            final Integer _tmpPermissionType;
            if (_cursor.isNull(_cursorIndexOfPermissionType)) {
              _tmpPermissionType = null;
            } else {
              _tmpPermissionType = _cursor.getInt(_cursorIndexOfPermissionType);
            }
            final boolean _tmpShowTime;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowTime);
            _tmpShowTime = _tmp != 0;
            _result = new MessageBean(_tmpChatType,_tmpPeerId,_tmpMessageId,_tmpNonce,_tmpSeq,_tmpMessageType,_tmpSenderId,_tmpSenderName,_tmpSenderEncryptMd5,_tmpReceiverId,_tmpReceiverName,_tmpReceiverEncryptMd5,_tmpContent,_tmpTimestamp,_tmpExJson,_tmpExpireTimestamp,_tmpSenderType,_tmpAtUserIds,_tmpStatus,_tmpDel,_tmpSenderAvatar,_tmpPermissionType,_tmpShowTime);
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

  /**
   * Completes with the smallest and largest messageId among the chat's visible messages.
   * Soft-deleted messages do not widen the range.
   */
  @Override
  public Object idRangeByChat(final int chatType, final long peerId,
      final Continuation<? super IdRange> $completion) {
    // An aggregate without GROUP BY always yields exactly one row. An empty chat therefore gives
    // IdRange(null, null) rather than a null result, so callers must check the two fields.
    final String _sql = "\n"
            + "        SELECT MIN(messageId) AS minId, MAX(messageId) AS maxId\n"
            + "        FROM messages\n"
            + "        WHERE chatType = ? AND peerId = ? AND del = 0\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, (long) chatType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, peerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Marked @Nullable to match the else branch below, although this aggregate query always
    // returns a row.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<IdRange>() {
      @Override
      @Nullable
      public IdRange call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final IdRange _result;
          if (_cursor.moveToFirst()) {
            final Long _tmpMinId;
            // Read by position, 0 for minId and 1 for maxId, following the SELECT list. The isNull
            // checks keep the no-rows case as null instead of 0.
            if (_cursor.isNull(0)) {
              _tmpMinId = null;
            } else {
              _tmpMinId = _cursor.getLong(0);
            }
            final Long _tmpMaxId;
            if (_cursor.isNull(1)) {
              _tmpMaxId = null;
            } else {
              _tmpMaxId = _cursor.getLong(1);
            }
            // With visible ids 3, 8 and 12 the range is (3, 12). Gaps inside it, such as missing
            // or soft-deleted ids, are not reported.
            _result = new IdRange(_tmpMinId,_tmpMaxId);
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

  /**
   * Completes with up to limit visible messages whose messageId is strictly below endExclusive,
   * the nearest ones first.
   */
  @Override
  public Object pageBefore(final int chatType, final long peerId, final long endExclusive, final int limit,
      final Continuation<? super List<MessageBean>> $completion) {
    // Ordered by messageId descending, so the page runs from newest to oldest. With ids 95 to 105
    // stored, endExclusive 100 and limit 3 give 99, 98 and 97. Ordering uses messageId only and
    // ignores timestamp.
    final String _sql = "\n"
            + "        SELECT * FROM messages\n"
            + "        WHERE chatType = ? AND peerId = ?\n"
            + "          AND messageId < ? AND del = 0\n"
            + "        ORDER BY messageId DESC\n"
            + "        LIMIT ?\n"
            + "    ";
    // Four parameters, with the exclusive bound at 3 and the limit at 4.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, (long) chatType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, peerId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endExclusive);
    _argIndex = 4;
    _statement.bindLong(_argIndex, (long) limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MessageBean>>() {
      @Override
      @NonNull
      public List<MessageBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfPeerId = CursorUtil.getColumnIndexOrThrow(_cursor, "peerId");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
          final int _cursorIndexOfSenderEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "senderEncryptMd5");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
          final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
          final int _cursorIndexOfReceiverEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverEncryptMd5");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
          final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
          final int _cursorIndexOfSenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "senderType");
          final int _cursorIndexOfAtUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "atUserIds");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDel = CursorUtil.getColumnIndexOrThrow(_cursor, "del");
          final int _cursorIndexOfSenderAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "senderAvatar");
          final int _cursorIndexOfPermissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionType");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          // An empty list means no visible messages below the bound remain in the chat.
          final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MessageBean _item;
            final int _tmpChatType;
            _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
            final long _tmpPeerId;
            _tmpPeerId = _cursor.getLong(_cursorIndexOfPeerId);
            final long _tmpMessageId;
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
            final long _tmpNonce;
            _tmpNonce = _cursor.getLong(_cursorIndexOfNonce);
            final long _tmpSeq;
            _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
            final int _tmpMessageType;
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            final long _tmpSenderId;
            _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
            final String _tmpSenderName;
            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            final String _tmpSenderEncryptMd5;
            _tmpSenderEncryptMd5 = _cursor.getString(_cursorIndexOfSenderEncryptMd5);
            final long _tmpReceiverId;
            _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
            final String _tmpReceiverName;
            _tmpReceiverName = _cursor.getString(_cursorIndexOfReceiverName);
            final String _tmpReceiverEncryptMd5;
            _tmpReceiverEncryptMd5 = _cursor.getString(_cursorIndexOfReceiverEncryptMd5);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpExJson;
            _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
            final long _tmpExpireTimestamp;
            _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
            final int _tmpSenderType;
            _tmpSenderType = _cursor.getInt(_cursorIndexOfSenderType);
            final String _tmpAtUserIds;
            _tmpAtUserIds = _cursor.getString(_cursorIndexOfAtUserIds);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpDel;
            _tmpDel = _cursor.getInt(_cursorIndexOfDel);
            final String _tmpSenderAvatar;
            _tmpSenderAvatar = _cursor.getString(_cursorIndexOfSenderAvatar);
            final Integer _tmpPermissionType;
            if (_cursor.isNull(_cursorIndexOfPermissionType)) {
              _tmpPermissionType = null;
            } else {
              _tmpPermissionType = _cursor.getInt(_cursorIndexOfPermissionType);
            }
            final boolean _tmpShowTime;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowTime);
            _tmpShowTime = _tmp != 0;
            _item = new MessageBean(_tmpChatType,_tmpPeerId,_tmpMessageId,_tmpNonce,_tmpSeq,_tmpMessageType,_tmpSenderId,_tmpSenderName,_tmpSenderEncryptMd5,_tmpReceiverId,_tmpReceiverName,_tmpReceiverEncryptMd5,_tmpContent,_tmpTimestamp,_tmpExJson,_tmpExpireTimestamp,_tmpSenderType,_tmpAtUserIds,_tmpStatus,_tmpDel,_tmpSenderAvatar,_tmpPermissionType,_tmpShowTime);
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

  /**
   * Completes with up to limit visible messages whose messageId is strictly above startExclusive,
   * in ascending order.
   */
  @Override
  public Object pageAfter(final int chatType, final long peerId, final long startExclusive, final int limit,
      final Continuation<? super List<MessageBean>> $completion) {
    // Ascending order returns the messages nearest the start first. With ids 95 to 105 stored,
    // startExclusive 100 and limit 3 give 101, 102 and 103.
    final String _sql = "\n"
            + "        SELECT * FROM messages\n"
            + "        WHERE chatType = ? AND peerId = ?\n"
            + "          AND messageId > ? AND del = 0\n"
            + "        ORDER BY messageId ASC\n"
            + "        LIMIT ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, (long) chatType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, peerId);
    _argIndex = 3;
    // The start bound is exclusive, so passing the id of the last message already shown fetches
    // only newer ones.
    _statement.bindLong(_argIndex, startExclusive);
    _argIndex = 4;
    _statement.bindLong(_argIndex, (long) limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MessageBean>>() {
      @Override
      @NonNull
      public List<MessageBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfPeerId = CursorUtil.getColumnIndexOrThrow(_cursor, "peerId");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
          final int _cursorIndexOfSenderEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "senderEncryptMd5");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
          final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
          final int _cursorIndexOfReceiverEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverEncryptMd5");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
          final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
          final int _cursorIndexOfSenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "senderType");
          final int _cursorIndexOfAtUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "atUserIds");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDel = CursorUtil.getColumnIndexOrThrow(_cursor, "del");
          final int _cursorIndexOfSenderAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "senderAvatar");
          final int _cursorIndexOfPermissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionType");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MessageBean _item;
            final int _tmpChatType;
            _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
            final long _tmpPeerId;
            _tmpPeerId = _cursor.getLong(_cursorIndexOfPeerId);
            final long _tmpMessageId;
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
            final long _tmpNonce;
            _tmpNonce = _cursor.getLong(_cursorIndexOfNonce);
            final long _tmpSeq;
            _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
            final int _tmpMessageType;
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            final long _tmpSenderId;
            _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
            final String _tmpSenderName;
            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            final String _tmpSenderEncryptMd5;
            _tmpSenderEncryptMd5 = _cursor.getString(_cursorIndexOfSenderEncryptMd5);
            final long _tmpReceiverId;
            _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
            final String _tmpReceiverName;
            _tmpReceiverName = _cursor.getString(_cursorIndexOfReceiverName);
            final String _tmpReceiverEncryptMd5;
            _tmpReceiverEncryptMd5 = _cursor.getString(_cursorIndexOfReceiverEncryptMd5);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpExJson;
            _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
            final long _tmpExpireTimestamp;
            _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
            final int _tmpSenderType;
            _tmpSenderType = _cursor.getInt(_cursorIndexOfSenderType);
            final String _tmpAtUserIds;
            _tmpAtUserIds = _cursor.getString(_cursorIndexOfAtUserIds);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpDel;
            _tmpDel = _cursor.getInt(_cursorIndexOfDel);
            final String _tmpSenderAvatar;
            _tmpSenderAvatar = _cursor.getString(_cursorIndexOfSenderAvatar);
            final Integer _tmpPermissionType;
            if (_cursor.isNull(_cursorIndexOfPermissionType)) {
              _tmpPermissionType = null;
            } else {
              _tmpPermissionType = _cursor.getInt(_cursorIndexOfPermissionType);
            }
            final boolean _tmpShowTime;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowTime);
            _tmpShowTime = _tmp != 0;
            _item = new MessageBean(_tmpChatType,_tmpPeerId,_tmpMessageId,_tmpNonce,_tmpSeq,_tmpMessageType,_tmpSenderId,_tmpSenderName,_tmpSenderEncryptMd5,_tmpReceiverId,_tmpReceiverName,_tmpReceiverEncryptMd5,_tmpContent,_tmpTimestamp,_tmpExJson,_tmpExpireTimestamp,_tmpSenderType,_tmpAtUserIds,_tmpStatus,_tmpDel,_tmpSenderAvatar,_tmpPermissionType,_tmpShowTime);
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

  /**
   * Runs the same query as pageBefore, with the anchor as the exclusive upper bound. The anchor
   * message itself is never in the result.
   */
  @Override
  public Object beforeAnchor(final int chatType, final long peerId, final long anchorId,
      final int limit, final Continuation<? super List<MessageBean>> $completion) {
    final String _sql = "\n"
            + "        SELECT * FROM messages\n"
            + "        WHERE chatType = ? AND peerId = ? AND messageId < ? AND del = 0\n"
            + "        ORDER BY messageId DESC\n"
            + "        LIMIT ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, (long) chatType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, peerId);
    _argIndex = 3;
    // Nothing checks that the anchor exists. An id that is not stored still works as a numeric
    // bound.
    _statement.bindLong(_argIndex, anchorId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, (long) limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MessageBean>>() {
      @Override
      @NonNull
      public List<MessageBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfPeerId = CursorUtil.getColumnIndexOrThrow(_cursor, "peerId");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
          final int _cursorIndexOfSenderEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "senderEncryptMd5");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
          final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
          final int _cursorIndexOfReceiverEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverEncryptMd5");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
          final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
          final int _cursorIndexOfSenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "senderType");
          final int _cursorIndexOfAtUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "atUserIds");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDel = CursorUtil.getColumnIndexOrThrow(_cursor, "del");
          final int _cursorIndexOfSenderAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "senderAvatar");
          final int _cursorIndexOfPermissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionType");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MessageBean _item;
            final int _tmpChatType;
            _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
            final long _tmpPeerId;
            _tmpPeerId = _cursor.getLong(_cursorIndexOfPeerId);
            final long _tmpMessageId;
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
            final long _tmpNonce;
            _tmpNonce = _cursor.getLong(_cursorIndexOfNonce);
            final long _tmpSeq;
            _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
            final int _tmpMessageType;
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            final long _tmpSenderId;
            _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
            final String _tmpSenderName;
            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            final String _tmpSenderEncryptMd5;
            _tmpSenderEncryptMd5 = _cursor.getString(_cursorIndexOfSenderEncryptMd5);
            final long _tmpReceiverId;
            _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
            final String _tmpReceiverName;
            _tmpReceiverName = _cursor.getString(_cursorIndexOfReceiverName);
            final String _tmpReceiverEncryptMd5;
            _tmpReceiverEncryptMd5 = _cursor.getString(_cursorIndexOfReceiverEncryptMd5);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpExJson;
            _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
            final long _tmpExpireTimestamp;
            _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
            final int _tmpSenderType;
            _tmpSenderType = _cursor.getInt(_cursorIndexOfSenderType);
            final String _tmpAtUserIds;
            _tmpAtUserIds = _cursor.getString(_cursorIndexOfAtUserIds);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpDel;
            _tmpDel = _cursor.getInt(_cursorIndexOfDel);
            final String _tmpSenderAvatar;
            _tmpSenderAvatar = _cursor.getString(_cursorIndexOfSenderAvatar);
            final Integer _tmpPermissionType;
            if (_cursor.isNull(_cursorIndexOfPermissionType)) {
              _tmpPermissionType = null;
            } else {
              _tmpPermissionType = _cursor.getInt(_cursorIndexOfPermissionType);
            }
            final boolean _tmpShowTime;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowTime);
            _tmpShowTime = _tmp != 0;
            _item = new MessageBean(_tmpChatType,_tmpPeerId,_tmpMessageId,_tmpNonce,_tmpSeq,_tmpMessageType,_tmpSenderId,_tmpSenderName,_tmpSenderEncryptMd5,_tmpReceiverId,_tmpReceiverName,_tmpReceiverEncryptMd5,_tmpContent,_tmpTimestamp,_tmpExJson,_tmpExpireTimestamp,_tmpSenderType,_tmpAtUserIds,_tmpStatus,_tmpDel,_tmpSenderAvatar,_tmpPermissionType,_tmpShowTime);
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

  /**
   * Same query as pageAfter. anchorId is excluded and the results are ascending by messageId.
   */
  @Override
  public Object afterAnchor(final int chatType, final long peerId, final long anchorId,
      final int limit, final Continuation<? super List<MessageBean>> $completion) {
    final String _sql = "\n"
            + "        SELECT * FROM messages\n"
            + "        WHERE chatType = ? AND peerId = ? AND messageId > ? AND del = 0\n"
            + "        ORDER BY messageId ASC\n"
            + "        LIMIT ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, (long) chatType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, peerId);
    _argIndex = 3;
    // As in beforeAnchor, the anchor is only a numeric bound. Its row need not exist or be
    // visible.
    _statement.bindLong(_argIndex, anchorId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, (long) limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MessageBean>>() {
      @Override
      @NonNull
      public List<MessageBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfPeerId = CursorUtil.getColumnIndexOrThrow(_cursor, "peerId");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
          final int _cursorIndexOfSenderEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "senderEncryptMd5");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
          final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
          final int _cursorIndexOfReceiverEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverEncryptMd5");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
          final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
          final int _cursorIndexOfSenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "senderType");
          final int _cursorIndexOfAtUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "atUserIds");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDel = CursorUtil.getColumnIndexOrThrow(_cursor, "del");
          final int _cursorIndexOfSenderAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "senderAvatar");
          final int _cursorIndexOfPermissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionType");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MessageBean _item;
            final int _tmpChatType;
            _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
            final long _tmpPeerId;
            _tmpPeerId = _cursor.getLong(_cursorIndexOfPeerId);
            final long _tmpMessageId;
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
            final long _tmpNonce;
            _tmpNonce = _cursor.getLong(_cursorIndexOfNonce);
            final long _tmpSeq;
            _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
            final int _tmpMessageType;
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            final long _tmpSenderId;
            _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
            final String _tmpSenderName;
            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            final String _tmpSenderEncryptMd5;
            _tmpSenderEncryptMd5 = _cursor.getString(_cursorIndexOfSenderEncryptMd5);
            final long _tmpReceiverId;
            _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
            final String _tmpReceiverName;
            _tmpReceiverName = _cursor.getString(_cursorIndexOfReceiverName);
            final String _tmpReceiverEncryptMd5;
            _tmpReceiverEncryptMd5 = _cursor.getString(_cursorIndexOfReceiverEncryptMd5);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpExJson;
            _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
            final long _tmpExpireTimestamp;
            _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
            final int _tmpSenderType;
            _tmpSenderType = _cursor.getInt(_cursorIndexOfSenderType);
            final String _tmpAtUserIds;
            _tmpAtUserIds = _cursor.getString(_cursorIndexOfAtUserIds);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpDel;
            _tmpDel = _cursor.getInt(_cursorIndexOfDel);
            final String _tmpSenderAvatar;
            _tmpSenderAvatar = _cursor.getString(_cursorIndexOfSenderAvatar);
            final Integer _tmpPermissionType;
            if (_cursor.isNull(_cursorIndexOfPermissionType)) {
              _tmpPermissionType = null;
            } else {
              _tmpPermissionType = _cursor.getInt(_cursorIndexOfPermissionType);
            }
            final boolean _tmpShowTime;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowTime);
            _tmpShowTime = _tmp != 0;
            _item = new MessageBean(_tmpChatType,_tmpPeerId,_tmpMessageId,_tmpNonce,_tmpSeq,_tmpMessageType,_tmpSenderId,_tmpSenderName,_tmpSenderEncryptMd5,_tmpReceiverId,_tmpReceiverName,_tmpReceiverEncryptMd5,_tmpContent,_tmpTimestamp,_tmpExJson,_tmpExpireTimestamp,_tmpSenderType,_tmpAtUserIds,_tmpStatus,_tmpDel,_tmpSenderAvatar,_tmpPermissionType,_tmpShowTime);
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

  /**
   * Completes with the visible message for the given chat and messageId. It completes with null
   * when the message is missing or soft-deleted.
   */
  @Override
  public Object find(final int chatType, final long peerId, final long messageId,
      final Continuation<? super MessageBean> $completion) {
    // Unlike findByIds, this lookup requires del = 0, so a soft-deleted message reads as absent
    // here.
    final String _sql = "\n"
            + "        SELECT * FROM messages\n"
            + "        WHERE chatType = ? AND peerId = ? AND messageId = ? AND del = 0\n"
            + "        LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, (long) chatType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, peerId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, messageId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MessageBean>() {
      @Override
      @Nullable
      public MessageBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfPeerId = CursorUtil.getColumnIndexOrThrow(_cursor, "peerId");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
          final int _cursorIndexOfSenderEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "senderEncryptMd5");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
          final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
          final int _cursorIndexOfReceiverEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverEncryptMd5");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
          final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
          final int _cursorIndexOfSenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "senderType");
          final int _cursorIndexOfAtUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "atUserIds");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDel = CursorUtil.getColumnIndexOrThrow(_cursor, "del");
          final int _cursorIndexOfSenderAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "senderAvatar");
          final int _cursorIndexOfPermissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionType");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          final MessageBean _result;
          // At most one row comes back. An empty cursor becomes the null result below.
          if (_cursor.moveToFirst()) {
            final int _tmpChatType;
            _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
            final long _tmpPeerId;
            _tmpPeerId = _cursor.getLong(_cursorIndexOfPeerId);
            final long _tmpMessageId;
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
            final long _tmpNonce;
            _tmpNonce = _cursor.getLong(_cursorIndexOfNonce);
            final long _tmpSeq;
            _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
            final int _tmpMessageType;
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            final long _tmpSenderId;
            _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
            final String _tmpSenderName;
            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            final String _tmpSenderEncryptMd5;
            _tmpSenderEncryptMd5 = _cursor.getString(_cursorIndexOfSenderEncryptMd5);
            final long _tmpReceiverId;
            _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
            final String _tmpReceiverName;
            _tmpReceiverName = _cursor.getString(_cursorIndexOfReceiverName);
            final String _tmpReceiverEncryptMd5;
            _tmpReceiverEncryptMd5 = _cursor.getString(_cursorIndexOfReceiverEncryptMd5);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpExJson;
            _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
            final long _tmpExpireTimestamp;
            _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
            final int _tmpSenderType;
            _tmpSenderType = _cursor.getInt(_cursorIndexOfSenderType);
            final String _tmpAtUserIds;
            _tmpAtUserIds = _cursor.getString(_cursorIndexOfAtUserIds);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpDel;
            _tmpDel = _cursor.getInt(_cursorIndexOfDel);
            final String _tmpSenderAvatar;
            _tmpSenderAvatar = _cursor.getString(_cursorIndexOfSenderAvatar);
            final Integer _tmpPermissionType;
            if (_cursor.isNull(_cursorIndexOfPermissionType)) {
              _tmpPermissionType = null;
            } else {
              _tmpPermissionType = _cursor.getInt(_cursorIndexOfPermissionType);
            }
            final boolean _tmpShowTime;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowTime);
            _tmpShowTime = _tmp != 0;
            _result = new MessageBean(_tmpChatType,_tmpPeerId,_tmpMessageId,_tmpNonce,_tmpSeq,_tmpMessageType,_tmpSenderId,_tmpSenderName,_tmpSenderEncryptMd5,_tmpReceiverId,_tmpReceiverName,_tmpReceiverEncryptMd5,_tmpContent,_tmpTimestamp,_tmpExJson,_tmpExpireTimestamp,_tmpSenderType,_tmpAtUserIds,_tmpStatus,_tmpDel,_tmpSenderAvatar,_tmpPermissionType,_tmpShowTime);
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

  /**
   * Completes with the chat's rows whose messageId is in the list. There is no del = 0 condition,
   * so soft-deleted messages are included. There is no ORDER BY, so the order is whatever SQLite
   * returns rather than the list's order.
   */
  @Override
  public Object findByIds(final int chatType, final long peerId, final List<Long> messageIds,
      final Continuation<? super List<MessageBean>> $completion) {
    // The SQL is assembled on each call because the IN list needs one placeholder per id, so the
    // text differs with the list size.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT * FROM messages");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE chatType = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND peerId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND messageId IN (");
    final int _inputSize = messageIds.size();
    // Appends one '?' per id, separated by commas. An empty list yields IN (), which SQLite
    // accepts and which matches nothing, so the result is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // Two fixed parameters plus one per id. Three ids give 5 parameters, with the ids at positions
    // 3, 4 and 5.
    final int _argCount = 2 + _inputSize;
    // acquire returns a pooled query object with room for at least that many arguments, whatever
    // the list size.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, (long) chatType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, peerId);
    _argIndex = 3;
    // Each Long is unboxed into the loop variable, so a null element throws NullPointerException
    // before any query runs. Duplicate ids still match their row only once.
    for (long _item : messageIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MessageBean>>() {
      @Override
      @NonNull
      public List<MessageBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfPeerId = CursorUtil.getColumnIndexOrThrow(_cursor, "peerId");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
          final int _cursorIndexOfSenderEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "senderEncryptMd5");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
          final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
          final int _cursorIndexOfReceiverEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverEncryptMd5");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
          final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
          final int _cursorIndexOfSenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "senderType");
          final int _cursorIndexOfAtUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "atUserIds");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDel = CursorUtil.getColumnIndexOrThrow(_cursor, "del");
          final int _cursorIndexOfSenderAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "senderAvatar");
          final int _cursorIndexOfPermissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionType");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          // Each stored message appears once even if its id was listed twice.
          final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MessageBean _item_1;
            final int _tmpChatType;
            _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
            final long _tmpPeerId;
            _tmpPeerId = _cursor.getLong(_cursorIndexOfPeerId);
            final long _tmpMessageId;
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
            final long _tmpNonce;
            _tmpNonce = _cursor.getLong(_cursorIndexOfNonce);
            final long _tmpSeq;
            _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
            final int _tmpMessageType;
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            final long _tmpSenderId;
            _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
            final String _tmpSenderName;
            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            final String _tmpSenderEncryptMd5;
            _tmpSenderEncryptMd5 = _cursor.getString(_cursorIndexOfSenderEncryptMd5);
            final long _tmpReceiverId;
            _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
            final String _tmpReceiverName;
            _tmpReceiverName = _cursor.getString(_cursorIndexOfReceiverName);
            final String _tmpReceiverEncryptMd5;
            _tmpReceiverEncryptMd5 = _cursor.getString(_cursorIndexOfReceiverEncryptMd5);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpExJson;
            _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
            final long _tmpExpireTimestamp;
            _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
            final int _tmpSenderType;
            _tmpSenderType = _cursor.getInt(_cursorIndexOfSenderType);
            final String _tmpAtUserIds;
            _tmpAtUserIds = _cursor.getString(_cursorIndexOfAtUserIds);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpDel;
            _tmpDel = _cursor.getInt(_cursorIndexOfDel);
            final String _tmpSenderAvatar;
            _tmpSenderAvatar = _cursor.getString(_cursorIndexOfSenderAvatar);
            final Integer _tmpPermissionType;
            if (_cursor.isNull(_cursorIndexOfPermissionType)) {
              _tmpPermissionType = null;
            } else {
              _tmpPermissionType = _cursor.getInt(_cursorIndexOfPermissionType);
            }
            final boolean _tmpShowTime;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowTime);
            _tmpShowTime = _tmp != 0;
            _item_1 = new MessageBean(_tmpChatType,_tmpPeerId,_tmpMessageId,_tmpNonce,_tmpSeq,_tmpMessageType,_tmpSenderId,_tmpSenderName,_tmpSenderEncryptMd5,_tmpReceiverId,_tmpReceiverName,_tmpReceiverEncryptMd5,_tmpContent,_tmpTimestamp,_tmpExJson,_tmpExpireTimestamp,_tmpSenderType,_tmpAtUserIds,_tmpStatus,_tmpDel,_tmpSenderAvatar,_tmpPermissionType,_tmpShowTime);
            _result.add(_item_1);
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
   * Same shape as findByIds but matches on nonce. Soft-deleted rows are included and the order is
   * unspecified.
   */
  @Override
  public Object findByNonces(final int chatType, final long peerId, final List<Long> nonces,
      final Continuation<? super List<MessageBean>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT * FROM messages");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE chatType = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND peerId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND nonce IN (");
    final int _inputSize = nonces.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, (long) chatType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, peerId);
    _argIndex = 3;
    // Nonces fill positions 3 onward. A null element fails on unboxing before the query is sent.
    for (long _item : nonces) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MessageBean>>() {
      @Override
      @NonNull
      public List<MessageBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfPeerId = CursorUtil.getColumnIndexOrThrow(_cursor, "peerId");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
          final int _cursorIndexOfSenderEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "senderEncryptMd5");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
          final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
          final int _cursorIndexOfReceiverEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverEncryptMd5");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
          final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
          final int _cursorIndexOfSenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "senderType");
          final int _cursorIndexOfAtUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "atUserIds");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDel = CursorUtil.getColumnIndexOrThrow(_cursor, "del");
          final int _cursorIndexOfSenderAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "senderAvatar");
          final int _cursorIndexOfPermissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionType");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          // A nonce that is not stored simply contributes no row. Callers compare the result with
          // their list to find which ones are missing.
          final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MessageBean _item_1;
            final int _tmpChatType;
            _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
            final long _tmpPeerId;
            _tmpPeerId = _cursor.getLong(_cursorIndexOfPeerId);
            final long _tmpMessageId;
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
            final long _tmpNonce;
            _tmpNonce = _cursor.getLong(_cursorIndexOfNonce);
            final long _tmpSeq;
            _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
            final int _tmpMessageType;
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            final long _tmpSenderId;
            _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
            final String _tmpSenderName;
            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            final String _tmpSenderEncryptMd5;
            _tmpSenderEncryptMd5 = _cursor.getString(_cursorIndexOfSenderEncryptMd5);
            final long _tmpReceiverId;
            _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
            final String _tmpReceiverName;
            _tmpReceiverName = _cursor.getString(_cursorIndexOfReceiverName);
            final String _tmpReceiverEncryptMd5;
            _tmpReceiverEncryptMd5 = _cursor.getString(_cursorIndexOfReceiverEncryptMd5);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpExJson;
            _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
            final long _tmpExpireTimestamp;
            _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
            final int _tmpSenderType;
            _tmpSenderType = _cursor.getInt(_cursorIndexOfSenderType);
            final String _tmpAtUserIds;
            _tmpAtUserIds = _cursor.getString(_cursorIndexOfAtUserIds);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpDel;
            _tmpDel = _cursor.getInt(_cursorIndexOfDel);
            final String _tmpSenderAvatar;
            _tmpSenderAvatar = _cursor.getString(_cursorIndexOfSenderAvatar);
            final Integer _tmpPermissionType;
            if (_cursor.isNull(_cursorIndexOfPermissionType)) {
              _tmpPermissionType = null;
            } else {
              _tmpPermissionType = _cursor.getInt(_cursorIndexOfPermissionType);
            }
            final boolean _tmpShowTime;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowTime);
            _tmpShowTime = _tmp != 0;
            _item_1 = new MessageBean(_tmpChatType,_tmpPeerId,_tmpMessageId,_tmpNonce,_tmpSeq,_tmpMessageType,_tmpSenderId,_tmpSenderName,_tmpSenderEncryptMd5,_tmpReceiverId,_tmpReceiverName,_tmpReceiverEncryptMd5,_tmpContent,_tmpTimestamp,_tmpExJson,_tmpExpireTimestamp,_tmpSenderType,_tmpAtUserIds,_tmpStatus,_tmpDel,_tmpSenderAvatar,_tmpPermissionType,_tmpShowTime);
            _result.add(_item_1);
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
   * Completes with the visible messages whose seq lies in the closed range from seqMin to seqMax,
   * ascending by seq.
   */
  @Override
  public Object getMessagesBySeq(final int chatType, final long peerId, final long seqMin,
      final long seqMax, final Continuation<? super List<MessageBean>> $completion) {
    // Both ends are inclusive: seqMin 10 and seqMax 12 give seq 10, 11 and 12 where stored. A
    // seqMin greater than seqMax gives an empty list. There is no LIMIT, so a wide range loads
    // every row inside it.
    final String _sql = "\n"
            + "        SELECT * FROM messages\n"
            + "        WHERE chatType = ? AND peerId = ? \n"
            + "          AND seq >= ? AND seq <= ? \n"
            + "          AND del = 0\n"
            + "        ORDER BY seq ASC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, (long) chatType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, peerId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, seqMin);
    _argIndex = 4;
    _statement.bindLong(_argIndex, seqMax);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MessageBean>>() {
      @Override
      @NonNull
      public List<MessageBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfPeerId = CursorUtil.getColumnIndexOrThrow(_cursor, "peerId");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
          final int _cursorIndexOfSenderEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "senderEncryptMd5");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
          final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
          final int _cursorIndexOfReceiverEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverEncryptMd5");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
          final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
          final int _cursorIndexOfSenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "senderType");
          final int _cursorIndexOfAtUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "atUserIds");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDel = CursorUtil.getColumnIndexOrThrow(_cursor, "del");
          final int _cursorIndexOfSenderAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "senderAvatar");
          final int _cursorIndexOfPermissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionType");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          // A seq value missing from the range, because the row is not stored or is soft-deleted,
          // leaves a gap in the list. No placeholder is inserted for it.
          final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MessageBean _item;
            final int _tmpChatType;
            _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
            final long _tmpPeerId;
            _tmpPeerId = _cursor.getLong(_cursorIndexOfPeerId);
            final long _tmpMessageId;
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
            final long _tmpNonce;
            _tmpNonce = _cursor.getLong(_cursorIndexOfNonce);
            final long _tmpSeq;
            _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
            final int _tmpMessageType;
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            final long _tmpSenderId;
            _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
            final String _tmpSenderName;
            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            final String _tmpSenderEncryptMd5;
            _tmpSenderEncryptMd5 = _cursor.getString(_cursorIndexOfSenderEncryptMd5);
            final long _tmpReceiverId;
            _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
            final String _tmpReceiverName;
            _tmpReceiverName = _cursor.getString(_cursorIndexOfReceiverName);
            final String _tmpReceiverEncryptMd5;
            _tmpReceiverEncryptMd5 = _cursor.getString(_cursorIndexOfReceiverEncryptMd5);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpExJson;
            _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
            final long _tmpExpireTimestamp;
            _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
            final int _tmpSenderType;
            _tmpSenderType = _cursor.getInt(_cursorIndexOfSenderType);
            final String _tmpAtUserIds;
            _tmpAtUserIds = _cursor.getString(_cursorIndexOfAtUserIds);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpDel;
            _tmpDel = _cursor.getInt(_cursorIndexOfDel);
            final String _tmpSenderAvatar;
            _tmpSenderAvatar = _cursor.getString(_cursorIndexOfSenderAvatar);
            final Integer _tmpPermissionType;
            if (_cursor.isNull(_cursorIndexOfPermissionType)) {
              _tmpPermissionType = null;
            } else {
              _tmpPermissionType = _cursor.getInt(_cursorIndexOfPermissionType);
            }
            final boolean _tmpShowTime;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowTime);
            _tmpShowTime = _tmp != 0;
            _item = new MessageBean(_tmpChatType,_tmpPeerId,_tmpMessageId,_tmpNonce,_tmpSeq,_tmpMessageType,_tmpSenderId,_tmpSenderName,_tmpSenderEncryptMd5,_tmpReceiverId,_tmpReceiverName,_tmpReceiverEncryptMd5,_tmpContent,_tmpTimestamp,_tmpExJson,_tmpExpireTimestamp,_tmpSenderType,_tmpAtUserIds,_tmpStatus,_tmpDel,_tmpSenderAvatar,_tmpPermissionType,_tmpShowTime);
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

  /**
   * Completes with every visible message at the given status across all chats, oldest timestamp
   * first. The query has no chat filter and no LIMIT.
   */
  @Override
  public Object getMessagesByStatus(final int status,
      final Continuation<? super List<MessageBean>> $completion) {
    final String _sql = "\n"
            + "        SELECT * FROM messages\n"
            + "        WHERE status = ? AND del = 0\n"
            + "        ORDER BY timestamp ASC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Equality on status only. Messages at higher or lower statuses are not included.
    _statement.bindLong(_argIndex, (long) status);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MessageBean>>() {
      @Override
      @NonNull
      public List<MessageBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfPeerId = CursorUtil.getColumnIndexOrThrow(_cursor, "peerId");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
          final int _cursorIndexOfSenderEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "senderEncryptMd5");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
          final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
          final int _cursorIndexOfReceiverEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverEncryptMd5");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
          final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
          final int _cursorIndexOfSenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "senderType");
          final int _cursorIndexOfAtUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "atUserIds");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDel = CursorUtil.getColumnIndexOrThrow(_cursor, "del");
          final int _cursorIndexOfSenderAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "senderAvatar");
          final int _cursorIndexOfPermissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionType");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MessageBean _item;
            final int _tmpChatType;
            _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
            final long _tmpPeerId;
            _tmpPeerId = _cursor.getLong(_cursorIndexOfPeerId);
            final long _tmpMessageId;
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
            final long _tmpNonce;
            _tmpNonce = _cursor.getLong(_cursorIndexOfNonce);
            final long _tmpSeq;
            _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
            final int _tmpMessageType;
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            final long _tmpSenderId;
            _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
            final String _tmpSenderName;
            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            final String _tmpSenderEncryptMd5;
            _tmpSenderEncryptMd5 = _cursor.getString(_cursorIndexOfSenderEncryptMd5);
            final long _tmpReceiverId;
            _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
            final String _tmpReceiverName;
            _tmpReceiverName = _cursor.getString(_cursorIndexOfReceiverName);
            final String _tmpReceiverEncryptMd5;
            _tmpReceiverEncryptMd5 = _cursor.getString(_cursorIndexOfReceiverEncryptMd5);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpExJson;
            _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
            final long _tmpExpireTimestamp;
            _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
            final int _tmpSenderType;
            _tmpSenderType = _cursor.getInt(_cursorIndexOfSenderType);
            final String _tmpAtUserIds;
            _tmpAtUserIds = _cursor.getString(_cursorIndexOfAtUserIds);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpDel;
            _tmpDel = _cursor.getInt(_cursorIndexOfDel);
            final String _tmpSenderAvatar;
            _tmpSenderAvatar = _cursor.getString(_cursorIndexOfSenderAvatar);
            final Integer _tmpPermissionType;
            if (_cursor.isNull(_cursorIndexOfPermissionType)) {
              _tmpPermissionType = null;
            } else {
              _tmpPermissionType = _cursor.getInt(_cursorIndexOfPermissionType);
            }
            final boolean _tmpShowTime;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowTime);
            _tmpShowTime = _tmp != 0;
            _item = new MessageBean(_tmpChatType,_tmpPeerId,_tmpMessageId,_tmpNonce,_tmpSeq,_tmpMessageType,_tmpSenderId,_tmpSenderName,_tmpSenderEncryptMd5,_tmpReceiverId,_tmpReceiverName,_tmpReceiverEncryptMd5,_tmpContent,_tmpTimestamp,_tmpExJson,_tmpExpireTimestamp,_tmpSenderType,_tmpAtUserIds,_tmpStatus,_tmpDel,_tmpSenderAvatar,_tmpPermissionType,_tmpShowTime);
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

  /**
   * Completes with one MediaMonthCount for each calendar month that has visible messages of the
   * given types, newest month first, paged by limit and offset.
   */
  @Override
  public Object getMediaMonthsPaged(final int chatType, final long peerId,
      final List<Integer> mediaTypes, final int limit, final int offset,
      final Continuation<? super List<MediaMonthCount>> $completion) {
    // Built on each call because the messageType IN list takes one placeholder per requested type.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT ");
    _stringBuilder.append("\n");
    // timestamp / 1000 is integer division, turning milliseconds into whole seconds, so 1999
    // becomes 1. 'unixepoch' reads those seconds from the Unix epoch. '%Y-%m' formats a four-digit
    // year, a dash and a two-digit month, in UTC because no 'localtime' modifier is given.
    _stringBuilder.append("            strftime('%Y-%m', timestamp / 1000, 'unixepoch') AS yearMonth,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            COUNT(*) AS count");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM messages");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE chatType = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND peerId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    // One placeholder per media type. An empty mediaTypes list yields IN (), which matches nothing
    // and returns no months.
    _stringBuilder.append("          AND (messageType IN (");
    final int _inputSize = mediaTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append("))");
    _stringBuilder.append("\n");
    _stringBuilder.append("          AND del = 0");
    _stringBuilder.append("\n");
    // Grouping on the text yearMonth and ordering it descending gives newest-first months, because
    // the zero-padded year-then-month text sorts in time order.
    _stringBuilder.append("        GROUP BY yearMonth");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ORDER BY yearMonth DESC");
    _stringBuilder.append("\n");
    // LIMIT and OFFSET come after the type placeholders, so their positions shift with the list
    // size. limit 12 with offset 12 returns the second page of twelve months.
    _stringBuilder.append("        LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OFFSET ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // Two leading parameters, one per media type, and two trailing ones. Three types give 7
    // parameters: types at 3 to 5, limit at 6 and offset at 7.
    final int _argCount = 2 + _inputSize + 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, (long) chatType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, peerId);
    _argIndex = 3;
    // Each Integer is unboxed and widened for bindLong. A null element throws.
    for (int _item : mediaTypes) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Recomputed from the list size rather than taken from the loop counter. Both reach 2 + size +
    // 1 once the loop ends.
    _argIndex = 2 + _inputSize + 1;
    _statement.bindLong(_argIndex, (long) limit);
    _argIndex = 2 + _inputSize + 2;
    _statement.bindLong(_argIndex, (long) offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MediaMonthCount>>() {
      @Override
      @NonNull
      public List<MediaMonthCount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Months with no matching messages produce no group, so the list holds only months with
          // at least one match.
          final List<MediaMonthCount> _result = new ArrayList<MediaMonthCount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MediaMonthCount _item;
            final String _tmpYearMonth;
            // Read by position, with 0 as yearMonth and 1 as count, following the SELECT list. No
            // name lookup is done.
            _tmpYearMonth = _cursor.getString(0);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(1);
            _item = new MediaMonthCount(_tmpYearMonth,_tmpCount);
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

  /**
   * Completes with one page of visible media messages from the month yearMonth, newest first by
   * timestamp and then messageId.
   */
  @Override
  public Object getMediaByMonthPaged(final int chatType, final long peerId,
      final String yearMonth, final List<Integer> mediaTypes, final int limit, final int offset,
      final Continuation<? super List<MessageBean>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT * FROM messages");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE chatType = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND peerId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    // yearMonth is compared as text with the same strftime expression the month listing produces.
    // It must use that exact zero-padded year-dash-month form, and a month written without its
    // leading zero matches no rows.
    _stringBuilder.append("          AND (strftime('%Y-%m', timestamp / 1000, 'unixepoch') = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("          AND (messageType IN (");
    final int _inputSize = mediaTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append("))");
    _stringBuilder.append("\n");
    _stringBuilder.append("          AND del = 0");
    _stringBuilder.append("\n");
    // The messageId tie-break keeps the order stable among messages with equal timestamps, so
    // consecutive OFFSET pages do not reorder such messages between calls.
    _stringBuilder.append("        ORDER BY timestamp DESC, messageId DESC");
    _stringBuilder.append("\n");
    _stringBuilder.append("        LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OFFSET ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // Three leading parameters (chatType, peerId and yearMonth), one per type, then limit and
    // offset. Two types give 7 parameters: types at 4 and 5, limit at 6 and offset at 7.
    final int _argCount = 3 + _inputSize + 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, (long) chatType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, peerId);
    _argIndex = 3;
    // yearMonth is bound as text and is expected to be non-null.
    _statement.bindString(_argIndex, yearMonth);
    _argIndex = 4;
    for (int _item : mediaTypes) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The limit's position is three plus the number of types plus one. It is derived from the list
    // size, matching the order of the placeholders appended above.
    _argIndex = 3 + _inputSize + 1;
    _statement.bindLong(_argIndex, (long) limit);
    _argIndex = 3 + _inputSize + 2;
    _statement.bindLong(_argIndex, (long) offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MessageBean>>() {
      @Override
      @NonNull
      public List<MessageBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfPeerId = CursorUtil.getColumnIndexOrThrow(_cursor, "peerId");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
          final int _cursorIndexOfSenderEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "senderEncryptMd5");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
          final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
          final int _cursorIndexOfReceiverEncryptMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverEncryptMd5");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
          final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
          final int _cursorIndexOfSenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "senderType");
          final int _cursorIndexOfAtUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "atUserIds");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDel = CursorUtil.getColumnIndexOrThrow(_cursor, "del");
          final int _cursorIndexOfSenderAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "senderAvatar");
          final int _cursorIndexOfPermissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionType");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          // An offset past the last match gives an empty list rather than an error.
          final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MessageBean _item_1;
            final int _tmpChatType;
            _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
            final long _tmpPeerId;
            _tmpPeerId = _cursor.getLong(_cursorIndexOfPeerId);
            final long _tmpMessageId;
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
            final long _tmpNonce;
            _tmpNonce = _cursor.getLong(_cursorIndexOfNonce);
            final long _tmpSeq;
            _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
            final int _tmpMessageType;
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            final long _tmpSenderId;
            _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
            final String _tmpSenderName;
            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            final String _tmpSenderEncryptMd5;
            _tmpSenderEncryptMd5 = _cursor.getString(_cursorIndexOfSenderEncryptMd5);
            final long _tmpReceiverId;
            _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
            final String _tmpReceiverName;
            _tmpReceiverName = _cursor.getString(_cursorIndexOfReceiverName);
            final String _tmpReceiverEncryptMd5;
            _tmpReceiverEncryptMd5 = _cursor.getString(_cursorIndexOfReceiverEncryptMd5);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpExJson;
            _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
            final long _tmpExpireTimestamp;
            _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
            final int _tmpSenderType;
            _tmpSenderType = _cursor.getInt(_cursorIndexOfSenderType);
            final String _tmpAtUserIds;
            _tmpAtUserIds = _cursor.getString(_cursorIndexOfAtUserIds);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpDel;
            _tmpDel = _cursor.getInt(_cursorIndexOfDel);
            final String _tmpSenderAvatar;
            _tmpSenderAvatar = _cursor.getString(_cursorIndexOfSenderAvatar);
            final Integer _tmpPermissionType;
            if (_cursor.isNull(_cursorIndexOfPermissionType)) {
              _tmpPermissionType = null;
            } else {
              _tmpPermissionType = _cursor.getInt(_cursorIndexOfPermissionType);
            }
            final boolean _tmpShowTime;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowTime);
            _tmpShowTime = _tmp != 0;
            _item_1 = new MessageBean(_tmpChatType,_tmpPeerId,_tmpMessageId,_tmpNonce,_tmpSeq,_tmpMessageType,_tmpSenderId,_tmpSenderName,_tmpSenderEncryptMd5,_tmpReceiverId,_tmpReceiverName,_tmpReceiverEncryptMd5,_tmpContent,_tmpTimestamp,_tmpExJson,_tmpExpireTimestamp,_tmpSenderType,_tmpAtUserIds,_tmpStatus,_tmpDel,_tmpSenderAvatar,_tmpPermissionType,_tmpShowTime);
            _result.add(_item_1);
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
   * Completes with the number of visible messages of the chat in month yearMonth whose messageType
   * matches one of mediaTypes.
   */
  @Override
  public Object countMediaByMonth(final int chatType, final long peerId, final String yearMonth,
      final List<String> mediaTypes, final Continuation<? super Integer> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT COUNT(*) FROM messages");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE chatType = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND peerId = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    // The month comparison is the same UTC strftime expression used by the paged media queries, so
    // the counts here agree with what getMediaByMonthPaged can page through.
    _stringBuilder.append("          AND (strftime('%Y-%m', timestamp / 1000, 'unixepoch') = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("          AND (messageType IN (");
    final int _inputSize = mediaTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append("))");
    _stringBuilder.append("\n");
    _stringBuilder.append("          AND del = 0");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // Three fixed parameters plus one per type. Two types give 5 parameters: yearMonth at 3 and
    // the types at 4 and 5.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, (long) chatType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, peerId);
    _argIndex = 3;
    _statement.bindString(_argIndex, yearMonth);
    _argIndex = 4;
    // Here the media types arrive as Strings and each is bound as a text value, filling positions
    // 4 onward in list order.
    for (String _item : mediaTypes) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) without GROUP BY always returns one row, so a month with no matches yields 0
          // from the count itself. The fallback below only guards an empty cursor.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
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
   * Sets readStatus on every listed message of the chat and completes with the number of rows
   * matched. Unlike markReadUpTo there is no status guard, so a status can go down as well as up.
   */
  @Override
  public Object markReadBatch(final int chatType, final long peerId, final List<Long> messageIds,
      final int readStatus, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The SQL is built inside the callable, on the transaction dispatcher, because the number
        // of placeholders depends on the list. A fresh statement is compiled on every call instead
        // of reusing a shared one.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        UPDATE messages");
        _stringBuilder.append("\n");
        _stringBuilder.append("        SET status = ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE chatType = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND peerId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND messageId IN (");
        final int _inputSize = messageIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // readStatus is position 1 because SET comes before WHERE. chatType and peerId follow at 2
        // and 3, and the ids start at 4, so two ids give 5 parameters.
        _stmt.bindLong(_argIndex, (long) readStatus);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, (long) chatType);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, peerId);
        _argIndex = 4;
        for (long _item : messageIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // The transaction begins after binding. If executeUpdateDelete throws, endTransaction
        // rolls back and the exception reaches the calling coroutine.
        __db.beginTransaction();
        try {
          // Soft-deleted rows are matched too, since there is no del condition. They count toward
          // the result.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Soft-deletes every listed message of the chat in one statement and completes with the matched
   * count. An empty list matches nothing.
   */
  @Override
  public Object softDeleteMessagesBatch(final int chatType, final long peerId,
      final List<Long> messageIds, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        UPDATE messages");
        _stringBuilder.append("\n");
        _stringBuilder.append("        SET del = 1");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE chatType = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND peerId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND messageId IN (");
        final int _inputSize = messageIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // The chat keys take positions 1 and 2 and the ids start at 3, because SET del = 1 has no
        // parameter.
        _stmt.bindLong(_argIndex, (long) chatType);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, peerId);
        _argIndex = 3;
        for (long _item : messageIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // Ids that are not stored add nothing to the count, so a result smaller than the list
          // size means some ids matched no row.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Mirrors softDeleteMessagesBatch with del = 0, returning the listed messages to reads that
   * require del = 0.
   */
  @Override
  public Object restoreMessagesBatch(final int chatType, final long peerId,
      final List<Long> messageIds, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        UPDATE messages");
        _stringBuilder.append("\n");
        _stringBuilder.append("        SET del = 0");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE chatType = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND peerId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND messageId IN (");
        final int _inputSize = messageIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, (long) chatType);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, peerId);
        _argIndex = 3;
        for (long _item : messageIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // Rows that already had del = 0 are matched and counted as well.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Physically removes the listed messages of the chat, whatever their del value, and completes
   * with the number of rows removed.
   */
  @Override
  public Object hardDeleteMessagesBatch(final int chatType, final long peerId,
      final List<Long> messageIds, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        DELETE FROM messages");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE chatType = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND peerId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND messageId IN (");
        final int _inputSize = messageIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, (long) chatType);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, peerId);
        _argIndex = 3;
        for (long _item : messageIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // After commit the rows are gone, so the restore methods cannot bring them back.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Same as hardDeleteMessagesBatch but matches on nonce inside the chat. Rows in other chats with
   * the same nonces stay.
   */
  @Override
  public Object hardDeleteMessagesBatchByNonce(final int chatType, final long peerId,
      final List<Long> nonceList, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        DELETE FROM messages");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE chatType = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND peerId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND nonce IN (");
        final int _inputSize = nonceList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, (long) chatType);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, peerId);
        _argIndex = 3;
        // Nonces fill positions 3 onward in list order. A null element fails on unboxing before
        // the statement runs.
        for (long _item : nonceList) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Runs a SupportSQLiteQuery built by the caller and maps each row to a MessageBean. The SQL, its
   * arguments, and any del or chat filtering are entirely up to the caller.
   */
  @Override
  public Object searchMessages(final SupportSQLiteQuery query,
      final Continuation<? super List<MessageBean>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MessageBean>>() {
      @Override
      @NonNull
      public List<MessageBean> call() throws Exception {
        // The caller owns the query object, so only the cursor is closed in finally. Unlike the
        // other reads, nothing is released back to a pool.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MessageBean _item;
            // Mapping goes through the tolerant converter. It looks up column positions again for
            // every row and gives a default to any column the query did not select.
            _item = __entityCursorConverter_comImYxtCommonNetworkEntityMessageBean(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  /**
   * Returns an empty list because every MessageBean column maps directly to a primitive, String,
   * Integer or boolean, so no type converter classes are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps the current cursor row to a MessageBean without requiring every column. Each position
   * comes from getColumnIndex, which returns -1 for a column absent from the result. An absent
   * column becomes 0, null or false instead of throwing.
   */
  private MessageBean __entityCursorConverter_comImYxtCommonNetworkEntityMessageBean(final Cursor cursor) {
    final MessageBean _entity;
    final int _cursorIndexOfChatType = CursorUtil.getColumnIndex(cursor, "chatType");
    final int _cursorIndexOfPeerId = CursorUtil.getColumnIndex(cursor, "peerId");
    final int _cursorIndexOfMessageId = CursorUtil.getColumnIndex(cursor, "messageId");
    final int _cursorIndexOfNonce = CursorUtil.getColumnIndex(cursor, "nonce");
    final int _cursorIndexOfSeq = CursorUtil.getColumnIndex(cursor, "seq");
    final int _cursorIndexOfMessageType = CursorUtil.getColumnIndex(cursor, "messageType");
    final int _cursorIndexOfSenderId = CursorUtil.getColumnIndex(cursor, "senderId");
    final int _cursorIndexOfSenderName = CursorUtil.getColumnIndex(cursor, "senderName");
    final int _cursorIndexOfSenderEncryptMd5 = CursorUtil.getColumnIndex(cursor, "senderEncryptMd5");
    final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndex(cursor, "receiverId");
    final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndex(cursor, "receiverName");
    final int _cursorIndexOfReceiverEncryptMd5 = CursorUtil.getColumnIndex(cursor, "receiverEncryptMd5");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndex(cursor, "content");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(cursor, "timestamp");
    final int _cursorIndexOfExJson = CursorUtil.getColumnIndex(cursor, "exJson");
    final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndex(cursor, "expireTimestamp");
    final int _cursorIndexOfSenderType = CursorUtil.getColumnIndex(cursor, "senderType");
    final int _cursorIndexOfAtUserIds = CursorUtil.getColumnIndex(cursor, "atUserIds");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(cursor, "status");
    final int _cursorIndexOfDel = CursorUtil.getColumnIndex(cursor, "del");
    final int _cursorIndexOfSenderAvatar = CursorUtil.getColumnIndex(cursor, "senderAvatar");
    final int _cursorIndexOfPermissionType = CursorUtil.getColumnIndex(cursor, "permissionType");
    final int _cursorIndexOfShowTime = CursorUtil.getColumnIndex(cursor, "showTime");

    final int _tmpChatType;
    // -1 means the query did not select chatType. The numeric fields all default to 0 in that
    // case.
    if (_cursorIndexOfChatType == -1) {
      _tmpChatType = 0;
    } else {
      _tmpChatType = cursor.getInt(_cursorIndexOfChatType);
    }
    final long _tmpPeerId;
    if (_cursorIndexOfPeerId == -1) {
      _tmpPeerId = 0;
    } else {
      _tmpPeerId = cursor.getLong(_cursorIndexOfPeerId);
    }
    final long _tmpMessageId;
    if (_cursorIndexOfMessageId == -1) {
      _tmpMessageId = 0;
    } else {
      _tmpMessageId = cursor.getLong(_cursorIndexOfMessageId);
    }
    final long _tmpNonce;
    if (_cursorIndexOfNonce == -1) {
      _tmpNonce = 0;
    } else {
      _tmpNonce = cursor.getLong(_cursorIndexOfNonce);
    }
    final long _tmpSeq;
    if (_cursorIndexOfSeq == -1) {
      _tmpSeq = 0;
    } else {
      _tmpSeq = cursor.getLong(_cursorIndexOfSeq);
    }
    final int _tmpMessageType;
    if (_cursorIndexOfMessageType == -1) {
      _tmpMessageType = 0;
    } else {
      _tmpMessageType = cursor.getInt(_cursorIndexOfMessageType);
    }
    final long _tmpSenderId;
    if (_cursorIndexOfSenderId == -1) {
      _tmpSenderId = 0;
    } else {
      _tmpSenderId = cursor.getLong(_cursorIndexOfSenderId);
    }
    final String _tmpSenderName;
    if (_cursorIndexOfSenderName == -1) {
      // String fields default to null when their column is absent. The strict readers elsewhere in
      // this class throw instead.
      _tmpSenderName = null;
    } else {
      _tmpSenderName = cursor.getString(_cursorIndexOfSenderName);
    }
    final String _tmpSenderEncryptMd5;
    if (_cursorIndexOfSenderEncryptMd5 == -1) {
      _tmpSenderEncryptMd5 = null;
    } else {
      _tmpSenderEncryptMd5 = cursor.getString(_cursorIndexOfSenderEncryptMd5);
    }
    final long _tmpReceiverId;
    if (_cursorIndexOfReceiverId == -1) {
      _tmpReceiverId = 0;
    } else {
      _tmpReceiverId = cursor.getLong(_cursorIndexOfReceiverId);
    }
    final String _tmpReceiverName;
    if (_cursorIndexOfReceiverName == -1) {
      _tmpReceiverName = null;
    } else {
      _tmpReceiverName = cursor.getString(_cursorIndexOfReceiverName);
    }
    final String _tmpReceiverEncryptMd5;
    if (_cursorIndexOfReceiverEncryptMd5 == -1) {
      _tmpReceiverEncryptMd5 = null;
    } else {
      _tmpReceiverEncryptMd5 = cursor.getString(_cursorIndexOfReceiverEncryptMd5);
    }
    final String _tmpContent;
    if (_cursorIndexOfContent == -1) {
      _tmpContent = null;
    } else {
      _tmpContent = cursor.getString(_cursorIndexOfContent);
    }
    final long _tmpTimestamp;
    if (_cursorIndexOfTimestamp == -1) {
      _tmpTimestamp = 0;
    } else {
      _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
    }
    final String _tmpExJson;
    if (_cursorIndexOfExJson == -1) {
      _tmpExJson = null;
    } else {
      _tmpExJson = cursor.getString(_cursorIndexOfExJson);
    }
    final long _tmpExpireTimestamp;
    if (_cursorIndexOfExpireTimestamp == -1) {
      _tmpExpireTimestamp = 0;
    } else {
      _tmpExpireTimestamp = cursor.getLong(_cursorIndexOfExpireTimestamp);
    }
    final int _tmpSenderType;
    if (_cursorIndexOfSenderType == -1) {
      _tmpSenderType = 0;
    } else {
      _tmpSenderType = cursor.getInt(_cursorIndexOfSenderType);
    }
    final String _tmpAtUserIds;
    if (_cursorIndexOfAtUserIds == -1) {
      _tmpAtUserIds = null;
    } else {
      _tmpAtUserIds = cursor.getString(_cursorIndexOfAtUserIds);
    }
    final int _tmpStatus;
    if (_cursorIndexOfStatus == -1) {
      _tmpStatus = 0;
    } else {
      _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
    }
    final int _tmpDel;
    if (_cursorIndexOfDel == -1) {
      _tmpDel = 0;
    } else {
      _tmpDel = cursor.getInt(_cursorIndexOfDel);
    }
    final String _tmpSenderAvatar;
    if (_cursorIndexOfSenderAvatar == -1) {
      _tmpSenderAvatar = null;
    } else {
      _tmpSenderAvatar = cursor.getString(_cursorIndexOfSenderAvatar);
    }
    final Integer _tmpPermissionType;
    // permissionType stays null both when the column is absent and when it is present but NULL.
    if (_cursorIndexOfPermissionType == -1) {
      _tmpPermissionType = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPermissionType)) {
        _tmpPermissionType = null;
      } else {
        _tmpPermissionType = cursor.getInt(_cursorIndexOfPermissionType);
      }
    }
    final boolean _tmpShowTime;
    // An absent showTime column reads as false. A value that is present follows the same non-zero
    // rule as the other readers.
    if (_cursorIndexOfShowTime == -1) {
      _tmpShowTime = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfShowTime);
      _tmpShowTime = _tmp != 0;
    }
    // Arguments follow the insert column order. A partial projection such as SELECT messageId,
    // content yields a bean with those two fields set and every other field at its default.
    _entity = new MessageBean(_tmpChatType,_tmpPeerId,_tmpMessageId,_tmpNonce,_tmpSeq,_tmpMessageType,_tmpSenderId,_tmpSenderName,_tmpSenderEncryptMd5,_tmpReceiverId,_tmpReceiverName,_tmpReceiverEncryptMd5,_tmpContent,_tmpTimestamp,_tmpExJson,_tmpExpireTimestamp,_tmpSenderType,_tmpAtUserIds,_tmpStatus,_tmpDel,_tmpSenderAvatar,_tmpPermissionType,_tmpShowTime);
    return _entity;
  }
}
