/*
 * Opens and maintains the app database at schema version 1 with six tables, and hands out one
 * cached instance of each DAO. createOpenHelper connects Room's open-helper callbacks: it creates
 * or drops all tables, stores the open database for the base class, and forwards events to
 * registered callbacks. The invalidation tracker watches the same six tables, so the DAOs' flows
 * and paging sources rerun after writes. clearAllTables empties every table in one transaction and
 * then compacts the file.
 */
package com.im.yxt.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of AppDatabase, found by name by Room.databaseBuilder. Schema version 1:
 * one table per entity, with the columns that the DAOs' *_Impl classes write and read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is filled once by its getter. The fields are volatile so that
  // the unlocked first check sees a fully built instance.
  private volatile ChatDao _chatDao;

  private volatile FriendDao _friendDao;

  private volatile GroupDao _groupDao;

  private volatile GroupMemberDao _groupMemberDao;

  private volatile MessageDao _messageDao;

  private volatile UserInfoDao _userInfoDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Schema version 1 goes to RoomOpenHelper. The same identity string is written into
    // room_master_table on creation and checked on each open, so a schema that differs from it
    // without a version change fails the check instead of being read.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // user_info is keyed by id. Flag columns are INTEGER, and a column without NOT NULL may
        // hold NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`id` INTEGER NOT NULL, `mobile` TEXT NOT NULL, `accountNumber` TEXT NOT NULL, `name` TEXT NOT NULL, `nickname` TEXT NOT NULL, `alias` TEXT, `sex` INTEGER NOT NULL, `birthday` TEXT, `point` INTEGER, `type` INTEGER, `signature` TEXT, `avatar` TEXT, `avatar_thumb` TEXT, `status` INTEGER, `banned_reason` TEXT, `online` INTEGER, `is_my_friend` INTEGER, `can_add_friend` INTEGER, `can_invite_group` INTEGER, `can_add_qrcode` INTEGER, `can_add_card` INTEGER, `can_add_group` INTEGER, `can_add_mobile` INTEGER, `dept_id` INTEGER, `dept_name` TEXT, `id_no` TEXT, `areaId` INTEGER, `areaIds` TEXT, PRIMARY KEY(`id`))");
        // The friend columns use the ColumnInfo names in FriendBean. Because fid is the key, an
        // insert with an existing fid under INSERT OR REPLACE replaces that row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `friend` (`userId` TEXT NOT NULL, `userAccount` TEXT NOT NULL, `fid` TEXT NOT NULL, `id` TEXT NOT NULL, `nickname` TEXT, `remarkName` TEXT, `avatar` TEXT, `online` INTEGER, `is_pinned` INTEGER NOT NULL, `isDnd` INTEGER, `is_blocked` INTEGER, `is_trading` INTEGER, `is_mutual` INTEGER, `is_deleted` INTEGER, PRIMARY KEY(`fid`))");
        // chats is keyed by the text chatKey, and only seq, chatType, hasAtUserIds and isSel are
        // NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`chatKey` TEXT NOT NULL, `id` TEXT, `seq` INTEGER NOT NULL, `chatType` INTEGER NOT NULL, `friendId` TEXT, `groupId` TEXT, `groupType` INTEGER, `name` TEXT, `nickname` TEXT, `alias` TEXT, `avatar` TEXT, `avatarThumb` TEXT, `sendId` TEXT, `sendNickname` TEXT, `content` TEXT, `type` INTEGER, `sendTime` INTEGER, `nonce` TEXT, `messageId` TEXT, `isDnd` INTEGER, `top` INTEGER, `topTime` INTEGER, `atUserIds` TEXT, `hasAtUserIds` INTEGER NOT NULL, `isMuted` INTEGER, `forbiddenSpeech` INTEGER, `isBanned` INTEGER, `reason` TEXT, `num` INTEGER, `hasGroupNotice` INTEGER, `isSel` INTEGER NOT NULL, PRIMARY KEY(`chatKey`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `ownerId` INTEGER, `deptId` INTEGER, `type` INTEGER, `ownerName` TEXT, `memberCount` INTEGER, `createTime` TEXT, `avatar` TEXT, `avatarThumb` TEXT, `notice` TEXT, `groupNoticeJson` TEXT, `groupNoticeId` INTEGER, `hasGroupNotice` INTEGER, `showNickName` TEXT, `remarkNickName` TEXT, `showGroupName` TEXT, `remarkGroupName` TEXT, `dissolve` INTEGER, `quit` INTEGER, `isBanned` INTEGER, `reason` TEXT, `canPrivateChat` INTEGER, `canUpload` INTEGER, `canJoinGroup` INTEGER, `canRemarkNickname` INTEGER, `forbiddenSpeech` INTEGER, `canJoinFriend` INTEGER, `isDnd` INTEGER, `top` INTEGER, `managersJson` TEXT, `memberUserId` INTEGER, PRIMARY KEY(`id`))");
        // The composite key keeps one row per user per group, so the same userId can appear once
        // in each of several groups.
        db.execSQL("CREATE TABLE IF NOT EXISTS `group_members` (`groupId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `showNickName` TEXT, `remarkNickName` TEXT, `avatar` TEXT, `sex` INTEGER, `joinTime` TEXT, `quit` INTEGER, `activelyQuit` INTEGER, `online` INTEGER, `showGroupName` TEXT, `remarkGroupName` TEXT, `permissionType` INTEGER, `isMuted` INTEGER, `deptId` INTEGER, PRIMARY KEY(`groupId`, `userId`))");
        // Messages are keyed by chat type, peer and message id together, so the same messageId in
        // two chats gives two rows. Every column except permissionType is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`chatType` INTEGER NOT NULL, `peerId` INTEGER NOT NULL, `messageId` INTEGER NOT NULL, `nonce` INTEGER NOT NULL, `seq` INTEGER NOT NULL, `messageType` INTEGER NOT NULL, `senderId` INTEGER NOT NULL, `senderName` TEXT NOT NULL, `senderEncryptMd5` TEXT NOT NULL, `receiverId` INTEGER NOT NULL, `receiverName` TEXT NOT NULL, `receiverEncryptMd5` TEXT NOT NULL, `content` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `exJson` TEXT NOT NULL, `expireTimestamp` INTEGER NOT NULL, `senderType` INTEGER NOT NULL, `atUserIds` TEXT NOT NULL, `status` INTEGER NOT NULL, `del` INTEGER NOT NULL, `senderAvatar` TEXT NOT NULL, `permissionType` INTEGER, `showTime` INTEGER NOT NULL, PRIMARY KEY(`chatType`, `peerId`, `messageId`))");
        // Room reads the identity row back from this table when it checks the schema on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '731b6ead981f2a8131e72fe0adc2db8c')");
      }

      // Runs on a destructive migration. It drops all six entity tables and then notifies each
      // registered callback with onDestructiveMigration.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `user_info`");
        db.execSQL("DROP TABLE IF EXISTS `friend`");
        db.execSQL("DROP TABLE IF EXISTS `chats`");
        db.execSQL("DROP TABLE IF EXISTS `groups`");
        db.execSQL("DROP TABLE IF EXISTS `group_members`");
        db.execSQL("DROP TABLE IF EXISTS `messages`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs only when the database file is first created, after createAllTables, and forwards the
      // event to each registered callback.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The open database is stored and the invalidation tracker is started before user
        // callbacks run, so their onOpen can already use both.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Room's FTS content-sync triggers are removed before migration steps run; onPostMigrate
        // adds nothing back.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }
    }, "731b6ead981f2a8131e72fe0adc2db8c", "731b6ead981f2a8131e72fe0adc2db8c");
    // The file name comes from config.name; with a null name SQLite opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The helper factory is taken from the builder's configuration.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table here has an FTS shadow table and no view depends on these
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to any of these six tables mark them invalid, and queries observing them are rerun.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_info","friend","chats","groups","group_members","messages");
  }

  // Deletes every row from all six tables while keeping the schema.
  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the deletes, the checkpoint and VACUUM are blocking.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction: if one fails, endTransaction without
      // setTransactionSuccessful rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_info`");
      _db.execSQL("DELETE FROM `friend`");
      _db.execSQL("DELETE FROM `chats`");
      _db.execSQL("DELETE FROM `groups`");
      _db.execSQL("DELETE FROM `group_members`");
      _db.execSQL("DELETE FROM `messages`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs even after a failed delete. A full WAL checkpoint writes the changes into the
      // main file, and VACUUM then shrinks it. VACUUM cannot run inside a transaction, so it is
      // skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes that its implementation reports;
  // FriendDao_Impl reports an empty list.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChatDao.class, ChatDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FriendDao.class, FriendDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupDao.class, GroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupMemberDao.class, GroupMemberDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserInfoDao.class, UserInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked creation: the unlocked read serves later calls, and the second check under the
  // lock makes two racing threads share one instance.
  @Override
  public ChatDao chatDao() {
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDao_Impl(this);
        }
        return _chatDao;
      }
    }
  }

  // Same once-only creation as chatDao, with its own field and the database as the lock.
  @Override
  public FriendDao friendDao() {
    if (_friendDao != null) {
      return _friendDao;
    } else {
      synchronized(this) {
        if(_friendDao == null) {
          _friendDao = new FriendDao_Impl(this);
        }
        return _friendDao;
      }
    }
  }

  // Same once-only creation as chatDao; the first caller builds GroupDao_Impl under the lock.
  @Override
  public GroupDao groupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }

  // Same once-only creation as chatDao, using the _groupMemberDao field.
  @Override
  public GroupMemberDao groupMemberDao() {
    if (_groupMemberDao != null) {
      return _groupMemberDao;
    } else {
      synchronized(this) {
        if(_groupMemberDao == null) {
          _groupMemberDao = new GroupMemberDao_Impl(this);
        }
        return _groupMemberDao;
      }
    }
  }

  // Same once-only creation as chatDao, using the _messageDao field.
  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  // Same once-only creation as chatDao, using the _userInfoDao field.
  @Override
  public UserInfoDao userInfoDao() {
    if (_userInfoDao != null) {
      return _userInfoDao;
    } else {
      synchronized(this) {
        if(_userInfoDao == null) {
          _userInfoDao = new UserInfoDao_Impl(this);
        }
        return _userInfoDao;
      }
    }
  }
}
