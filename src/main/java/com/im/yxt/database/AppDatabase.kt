/*
 * Declares the Room schema, version 1, over six entity tables and gives one DAO accessor per
 * table. Room generates the implementation, and AppDatabaseProvider builds one instance per
 * account id.
 */
package com.im.yxt.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.im.yxt.common.network.entity.ChatBean
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.network.entity.UserInfoBean

/**
 * exportSchema writes the schema JSON at build time. Because the provider uses
 * fallbackToDestructiveMigration, raising version without a migration drops and recreates every
 * table.
 */
@Database(
    entities = [
        UserInfoBean::class,   // ✅ 用户信息
        FriendBean::class,
        ChatBean::class,
        GroupBean::class,
        GroupMemberBean::class,
        MessageBean::class,
    ],
    version = 1,
    exportSchema = true
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun chatDao(): ChatDao
    abstract fun friendDao(): FriendDao
    abstract fun groupDao(): GroupDao
    abstract fun groupMemberDao(): GroupMemberDao
    abstract fun messageDao(): MessageDao
    abstract fun userInfoDao(): UserInfoDao

}
