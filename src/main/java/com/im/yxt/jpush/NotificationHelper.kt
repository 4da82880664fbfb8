/*
 * Posts chat message notifications on one high-importance channel and cancels them again. Each
 * notification id is the hash of the string chatType_peerId. A new message in the same
 * conversation therefore replaces the earlier notification. clearNotificationsByConversation finds
 * it by computing the same hash again. Other helpers cancel by a message-id hash, through JPush,
 * or all at once. parseConversationInfo reads chatType and peerId back out of push extras JSON,
 * under the same keys the tap intent uses.
 */
package com.im.yxt.jpush

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import cn.jpush.android.api.JPushInterface
import org.json.JSONObject
import timber.log.Timber

/**
 * 消息通知统一管理器
 * 使用 notificationId 统一管理通知
 * notificationId 基于会话标识（chatType + peerId）生成
 */
object NotificationHelper {
    
    private const val TAG = "NotificationHelper"
    /**
     * The channel is created once under this id. If the id changes, a new channel is created and
     * the old one stays with whatever settings the user gave it.
     */
    private const val MSG_CHANNEL_ID = "im_message_channel"
    
    // 通知数据中的字段名
    const val EXTRA_CHAT_TYPE = "chatType"
    /**
     * EXTRA_CHAT_TYPE and EXTRA_PEER_ID are both Intent extra keys on the tap intent and JSON keys
     * read by parseConversationInfo. The message and sender keys are read only from JSON.
     */
    const val EXTRA_PEER_ID = "peerId"
    const val EXTRA_MESSAGE_ID = "messageId"
    const val EXTRA_SENDER_ID = "senderId"
    
    /**
     * 确保通知渠道已创建
     */
    fun ensureMessageChannel(context: Context) {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The lookup returns null only before the first creation. After that the existing channel
        // is kept unchanged, so edits to its name, importance or vibration here never reach
        // devices where it already exists.
        val ch = nm.getNotificationChannel(MSG_CHANNEL_ID)
        if (ch == null) {
            val c = NotificationChannel(
                MSG_CHANNEL_ID,
                "消息通知",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "新消息提醒"
                enableVibration(true)
                setShowBadge(true)
            }
            nm.createNotificationChannel(c)
        }
    }
    
    /**
     * 显示消息通知
     * 
     * @param context 上下文
     * @param chatType 会话类型
     * @param peerId 会话ID
     * @param messageId 消息ID
     * @param senderName 发送人名称
     * @param messageType 消息类型：1=文本，2=图片，3=文件等
     * @param content 消息内容
     */
    fun showMessageNotification(
        context: Context,
        chatType: Int,
        peerId: Long,
        messageId: Long,
        senderName: String,
        messageType: Int,
        content: String
    ) {
        try {
            // The channel must exist before notify, so it is checked on every call.
            ensureMessageChannel(context)
            
            // 基于会话生成 notificationId（同一会话的消息复用同一个 notificationId）
            val notificationId = generateNotificationId(chatType, peerId)
            
            // 构建通知显示内容
            val displayContent = when (messageType) {
                // Only type 1 shows the raw message text. Each other known type shows a fixed
                // placeholder, and any unlisted type, 6 for example, shows "[新消息]".
                1 -> content  // 文本消息直接显示内容
                2 -> "[图片]"
                3 -> "[文件]"
                4 -> "[语音]"
                5 -> "[视频]"
                22 -> "[名片]"
                else -> "[新消息]"
            }
            
            // An empty senderName falls back to the generic title.
            val title = senderName.ifEmpty { "新消息" }
            
            // 创建点击跳转的PendingIntent
            val intent = android.content.Intent(context, com.im.yxt.StartActivity::class.java).apply {
                // NEW_TASK is needed to start an activity from a context that may not be an
                // activity. CLEAR_TOP brings an existing StartActivity forward and finishes the
                // activities above it.
                flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK or 
                        android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
                // Only chatType and peerId travel with the tap; messageId and senderName are not
                // passed to StartActivity.
                putExtra(EXTRA_CHAT_TYPE, chatType)
                putExtra(EXTRA_PEER_ID, peerId)
            }
            
            // The PendingIntent uses the notification id as its request code, so each conversation
            // gets its own PendingIntent. FLAG_UPDATE_CURRENT refreshes its extras when the
            // conversation is notified again. Auto-cancel removes the notification on tap.
            // PRIORITY_HIGH and DEFAULT_ALL apply on devices that predate channels.
            val notification = androidx.core.app.NotificationCompat.Builder(context, MSG_CHANNEL_ID)
                .setSmallIcon(com.calnovo.resource.R.mipmap.app_logo_round)
                .setContentTitle(title)
                .setContentText(displayContent)
                .setAutoCancel(true)
                .setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        notificationId,  // 使用相同的requestCode
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
                .setPriority(androidx.core.app.NotificationCompat.PRIORITY_HIGH)
                .setDefaults(androidx.core.app.NotificationCompat.DEFAULT_ALL)
                .build()
            
            // 发送通知
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Posting under an id that is already shown replaces that notification. For example,
            // two messages in chatType 1, peer 42 both post under "1_42".hashCode(), so only the
            // newest one stays visible.
            nm.notify(notificationId, notification)
            
            // 记录通知（不记录具体内容）
            Timber.d("NotificationHelper showMessageNotification: chatType=$chatType, peerId=$peerId, type=$messageType")
        } catch (e: Exception) {
            // Any failure is logged and swallowed; the caller gets no signal that nothing was
            // shown.
            Timber.e(e, "NotificationHelper showMessageNotification failed")
        }
    }
    
    /**
     * 根据会话生成 notificationId
     * 使用 chatType + peerId 的组合，确保同一会话的消息复用同一个 notificationId
     * 
     * @param chatType 会话类型
     * @param peerId 会话ID
     * @return 通知ID
     */
    fun generateNotificationId(chatType: Int, peerId: Long): Int {
        // 使用类型和ID的组合生成唯一的notificationId
        // 同一会话的消息会复用同一个 notificationId，确保通知不会重复堆叠
        return "${chatType}_${peerId}".hashCode()
    }
    
    /**
     * 根据消息ID生成 notificationId
     */
    fun generateNotificationIdByMessageId(messageId: Long): Int {
        // The "msg_" prefix keeps these strings apart from the chatType_peerId strings.
        // showMessageNotification posts under the conversation id, not under this one.
        return "msg_${messageId}".hashCode()
    }
    
    /**
     * 清除某个会话的通知
     * 
     * 通过 notificationId 清除，确保准确清除对应的通知
     * 
     * @param context 上下文
     * @param chatType 会话类型
     * @param peerId 会话ID
     */
    fun clearNotificationsByConversation(context: Context, chatType: Int, peerId: Long) {
        try {
            // 确保使用相同的算法生成 notificationId（与显示通知时一致）
            val notificationId = generateNotificationId(chatType, peerId)
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Cancelling an id that has no notification showing does nothing.
            nm.cancel(notificationId)
            
            // 记录清除操作
            Timber.d("NotificationHelper clearNotificationsByConversation: chatType=$chatType, peerId=$peerId, notificationId=$notificationId")
        } catch (e: Exception) {
            Timber.e(e, "NotificationHelper clearNotificationsByConversation failed")
        }
    }
    
    /**
     * 根据消息ID清除通知
     * 
     * @param context 上下文
     * @param messageId 消息ID
     */
    fun clearNotificationByMessageId(context: Context, messageId: Long) {
        try {
            // 使用消息ID生成 notificationId
            val notificationId = generateNotificationIdByMessageId(messageId)
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // This cancels only a notification that was posted under the msg_ hash of this
            // messageId.
            nm.cancel(notificationId)
            
            Timber.d("NotificationHelper clearNotificationByMessageId: messageId=$messageId, notificationId=$notificationId")
        } catch (e: Exception) {
            Timber.e(e, "NotificationHelper clearNotificationByMessageId failed")
        }
    }
    
    /**
     * 清除极光推送弹出的通知
     * 通过 notificationId 清除极光SDK弹出的通知
     * 
     * @param context 上下文
     * @param notificationId 通知ID（极光SDK的通知ID）
     */
    fun clearJPushNotification(context: Context, notificationId: Int) {
        try {
            // The id here is JPush's own notification id, not one from generateNotificationId.
            JPushInterface.clearNotificationById(context, notificationId)
            Timber.d("NotificationHelper clearJPushNotification: notificationId=$notificationId")
        } catch (e: Exception) {
            Timber.e(e, "NotificationHelper clearJPushNotification failed")
        }
    }
    
    /**
     * 清除所有消息通知
     */
    fun clearAllNotifications(context: Context) {
        try {
            // JPush's notifications are cleared first. cancelAll then removes every notification
            // this app has posted, including the conversation ones.
            JPushInterface.clearAllNotifications(context)
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.cancelAll()
            
            Timber.d("NotificationHelper clearAllNotifications")
        } catch (e: Exception) {
            Timber.e(e, "NotificationHelper clearAllNotifications failed")
        }
    }
    
    /**
     * 解析推送数据中的会话信息
     * 
     * @param extras 推送的extras JSON字符串
     * @return 会话信息 ConversationInfo，如果解析失败返回null
     */
    fun parseConversationInfo(extras: String?): ConversationInfo? {
        // Null or empty extras return null without parsing or logging.
        if (extras.isNullOrEmpty()) return null
        
        return try {
            val json = JSONObject(extras)
            // The -1 defaults make a missing chatType or peerId fail the check below. messageId
            // and senderId are optional and default to 0.
            val chatType = json.optInt(EXTRA_CHAT_TYPE, -1)
            val peerId = json.optLong(EXTRA_PEER_ID, -1L)
            val messageId = json.optLong(EXTRA_MESSAGE_ID, 0L)
            val senderId = json.optLong(EXTRA_SENDER_ID, 0L)
            
            // For example, {"chatType":1,"peerId":42} yields ConversationInfo(1, 42, 0, 0), while
            // {"peerId":42} yields null.
            if (chatType >= 0 && peerId >= 0) {
                ConversationInfo(
                    chatType = chatType,
                    peerId = peerId,
                    messageId = messageId,
                    senderId = senderId
                )
            } else {
                null
            }
        } catch (e: Exception) {
            // Malformed JSON lands here; it is logged together with the full extras string, and
            // the method returns null.
            Timber.e(e, "NotificationHelper parseConversationInfo failed: extras=$extras")
            null
        }
    }
    
    /**
     * 会话信息数据类
     */
    data class ConversationInfo(
        val chatType: Int,
        val peerId: Long,
        val messageId: Long = 0L,
        val senderId: Long = 0L
    )
}
