/*
 * Gives each IM message type an integer code and sorts the codes into overlapping sets, which the
 * is* predicates test by membership. isPersistable combines four of those predicates, and labelOf
 * maps a code to a readable Chinese name. Some codes sit in two sets, so one code can make several
 * predicates true. TIP_TIME, TIP_JOIN_FRIEND, LOADING and GROUP_RECALL_MESSAGES belong to no set
 * and make every set-based predicate false. For example, isPersistable(21) is true through
 * isSystem, but isPersistable(20) and isPersistable(10) are false. The members are constants or
 * read-only sets, so calls can come in any order.
 */
package com.im.yxt.ui.screen.message

/**
 * IM 消息类型集中定义
 *
 * 不要再在多处硬编码 `msg.type == 1 || msg.type == 2 ...` 这种判断，
 * 用本 object 提供的语义分类函数（isChatMessage / isMedia / isTip...）。
 */
object MsgType {

    // ─── 提示类 ───────────────────────────────────────────
    /** 时间提示 */
    const val TIP_TIME = 20
    /**
     * SYS_TXT is in TIPS, and isSystem also names it directly, so isTip(21) and isSystem(21) are
     * both true.
     */
    const val SYS_TXT  = 21

    // ─── 邀请进群 / 申请加好友 ─────────────────────────────
    const val TIP_JOIN_GROUP  = 23
    const val TIP_JOIN_FRIEND = 24

    // ─── 媒体形态 ─────────────────────────────────────────
    /** 文字 */
    const val TEXT  = 1
    /** 图片 */
    const val IMAGE = 2
    /** 文件 */
    const val FILE  = 3
    /** 语音 */
    const val AUDIO = 4
    /** 语音（与 AUDIO 同值） */
    const val VOICE = 4
    /** 视频 */
    const val VIDEO = 5

    // ─── 特殊消息/回执/通用 ───────────────────────────────
    const val LOADING       = 30
    /**
     * Its only set is TIPS, so isTip is true for 3031 while isPersistable is false.
     */
    const val SEND_NOT_FRIEND = 3031

    /** 用户被封禁 */
    const val USER_BANNED   = 50
    /** 群封禁 */
    const val GROUP_BANNED  = 51
    /** 群解封 */
    const val GROUP_UNBAN   = 52

    /**
     * REVOKE is only in TIPS, so isTip(10) and isRevoke(10) are true and isPersistable(10) is
     * false.
     */
    const val REVOKE    = 10
    /**
     * READED and RECEIPT make up RECEIPTS, and isReceipt is true for 11 and 12. That in turn makes
     * isPersistable true for both.
     */
    const val READED    = 11
    const val RECEIPT   = 12

    /**
     * Friend codes 80 to 82 and group codes 90 to 96 are all in GOVERN, so isSystem and
     * isPersistable return true for each of them.
     */
    const val FRIEND_NEW = 80
    const val FRIEND_DEL = 81
    const val FRIEND_DND = 82

    const val GROUP_NEW     = 90
    const val GROUP_DEL     = 91
    const val GROUP_DND     = 92
    const val GROUP_NEW_MEMBER = 93
    const val GROUP_DEL_MEMBER = 94
    /** 退群 */
    const val GROUP_EXIT = 95
    const val GROUP_UPDATE = 96

    // ─── 分享动作 ─────────────────────────────────────────
    /** 共享名片 */
    const val SHARE_BUSINESS_CARD = 22

    // ─── RTC 单聊：100-107 ──────────────────────────────────
    const val RTC_CALL_VOICE   = 100
    const val RTC_CALL_VIDEO   = 101
    const val RTC_ACCEPT       = 102
    const val RTC_REJECT       = 103
    const val RTC_CANCEL       = 104
    const val RTC_FAILED       = 105
    const val RTC_HANGUP       = 106
    const val RTC_CANDIDATE    = 107

    // ─── RTC 群聊：200-211 ──────────────────────────────────
    const val RTC_GROUP_SETUP     = 200
    const val RTC_GROUP_ACCEPT    = 201
    const val RTC_GROUP_REJECT    = 202
    const val RTC_GROUP_FAILED    = 203
    const val RTC_GROUP_CANCEL    = 204
    const val RTC_GROUP_QUIT      = 205
    const val RTC_GROUP_INVITE    = 206
    const val RTC_GROUP_JOIN      = 207
    const val RTC_GROUP_OFFER     = 208
    const val RTC_GROUP_ANSWER    = 209
    const val RTC_GROUP_CANDIDATE = 210
    const val RTC_GROUP_DEVICE    = 211

    // ─── 群消息撤回 ─────────────────────────────────────────
    const val GROUP_RECALL_MESSAGES = 98

    // ─── 语义集合：按"消息种类"分组，避免魔数散落 ────────────
    /** 普通聊天内容（文字 + 媒体 + 分享 + 邀请进群） */
    val CHAT_CORE: Set<Int> = setOf(TEXT, IMAGE, FILE, AUDIO, VIDEO, SHARE_BUSINESS_CARD, TIP_JOIN_GROUP)

    /** 纯媒体 */
    val MEDIA: Set<Int> = setOf(IMAGE, AUDIO, VIDEO, FILE)

    /** 系统/提示/通知 */
    val TIPS: Set<Int> = setOf(
        REVOKE, SYS_TXT,
        GROUP_EXIT,
        USER_BANNED, GROUP_BANNED, GROUP_UNBAN,
        GROUP_DEL_MEMBER,
        SEND_NOT_FRIEND
    )

    /** 已读回执类 */
    val RECEIPTS: Set<Int> = setOf(READED, RECEIPT)

    /** 治理事件（好友 / 群 变动通知） */
    val GOVERN: Set<Int> = setOf(
        USER_BANNED, GROUP_BANNED, GROUP_UNBAN,
        FRIEND_NEW, FRIEND_DEL, FRIEND_DND,
        GROUP_NEW, GROUP_DEL, GROUP_DND,
        GROUP_NEW_MEMBER, GROUP_DEL_MEMBER,
        GROUP_EXIT, GROUP_UPDATE
    )

    /** RTC 信令 */
    val RTC_SINGLE: Set<Int> = setOf(
        RTC_CALL_VOICE, RTC_CALL_VIDEO, RTC_ACCEPT, RTC_REJECT,
        RTC_CANCEL, RTC_FAILED, RTC_HANGUP, RTC_CANDIDATE
    )
    /**
     * The single-call codes run 100 to 107 and the group-call codes run 200 to 211, with no gaps.
     * A new signalling code must also be added to one of these sets, or isRtc and isPersistable
     * return false for it.
     */
    val RTC_GROUP: Set<Int> = setOf(
        RTC_GROUP_SETUP, RTC_GROUP_ACCEPT, RTC_GROUP_REJECT, RTC_GROUP_FAILED,
        RTC_GROUP_CANCEL, RTC_GROUP_QUIT, RTC_GROUP_INVITE, RTC_GROUP_JOIN,
        RTC_GROUP_OFFER, RTC_GROUP_ANSWER, RTC_GROUP_CANDIDATE, RTC_GROUP_DEVICE
    )

    /**
     * CHAT_CORE has no code in common with TIPS or RECEIPTS, so the result is the same as
     * CHAT_CORE membership. For example, 23 gives true and 21 gives false.
     */
    fun isChatMessage(type: Int): Boolean = type in CHAT_CORE && type !in TIPS && type !in RECEIPTS
    fun isMedia(type: Int): Boolean      = type in MEDIA
    fun isTip(type: Int): Boolean        = type in TIPS
    /**
     * USER_BANNED (50) is in both TIPS and GOVERN, so isTip(50) and isSystem(50) are both true.
     */
    fun isSystem(type: Int): Boolean     = type in GOVERN || type == SYS_TXT
    fun isReceipt(type: Int): Boolean    = type in RECEIPTS
    fun isRtc(type: Int): Boolean        = type in RTC_SINGLE || type in RTC_GROUP
    /** 是否需要持久化（LOADING 除外） */
    fun isPersistable(type: Int): Boolean =
        type != LOADING && (isChatMessage(type) || isSystem(type) || isReceipt(type) || isRtc(type))

    /** 消息类型人读名 */
    fun labelOf(type: Int): String = when (type) {
        // A code with no branch, such as SHARE_BUSINESS_CARD or GROUP_RECALL_MESSAGES, falls to
        // else and reads as 未知(22) or 未知(98).
        TEXT       -> "文字"
        IMAGE      -> "图片"
        FILE       -> "文件"
        // VOICE has the same value, 4, so it gets this label too. A separate VOICE branch would
        // repeat this condition.
        AUDIO      -> "语音"
        VIDEO      -> "视频"
        TIP_TIME   -> "时间提示"
        SYS_TXT    -> "系统提示"
        TIP_JOIN_GROUP  -> "邀请进群"
        TIP_JOIN_FRIEND -> "申请添加好友"
        // LOADING has a label even though isPersistable rejects it.
        LOADING    -> "加载中"
        REVOKE     -> "撤回"
        READED     -> "已读"
        RECEIPT    -> "已读回执"
        USER_BANNED  -> "用户封禁"
        GROUP_BANNED -> "群封禁"
        GROUP_UNBAN  -> "群解封"
        FRIEND_NEW -> "新增好友"
        FRIEND_DEL -> "删除好友"
        FRIEND_DND -> "好友免打扰"
        GROUP_NEW      -> "新增群"
        GROUP_DEL      -> "删除群"
        GROUP_DND      -> "群免打扰"
        GROUP_NEW_MEMBER -> "新增群成员"
        GROUP_DEL_MEMBER -> "移除群成员"
        GROUP_EXIT     -> "退出群"
        GROUP_UPDATE   -> "群信息更新"
        RTC_CALL_VOICE   -> "语音呼叫"
        RTC_CALL_VIDEO   -> "视频呼叫"
        RTC_ACCEPT       -> "接受通话"
        RTC_REJECT       -> "拒绝通话"
        RTC_CANCEL       -> "取消呼叫"
        RTC_FAILED       -> "呼叫失败"
        RTC_HANGUP       -> "挂断"
        RTC_CANDIDATE    -> "ICE Candidate"
        RTC_GROUP_SETUP     -> "群通话发起"
        RTC_GROUP_ACCEPT    -> "群通话接受"
        RTC_GROUP_REJECT    -> "群通话拒绝"
        RTC_GROUP_FAILED    -> "群通话失败"
        RTC_GROUP_CANCEL    -> "群通话取消"
        RTC_GROUP_QUIT      -> "群通话退出"
        RTC_GROUP_INVITE    -> "群通话邀请"
        RTC_GROUP_JOIN      -> "群通话加入"
        RTC_GROUP_OFFER     -> "群通话 Offer"
        RTC_GROUP_ANSWER    -> "群通话 Answer"
        RTC_GROUP_CANDIDATE -> "群通话 Candidate"
        RTC_GROUP_DEVICE    -> "群通话设备操作"
        else -> "未知($type)"
    }

    /**
     * This compares only with 10, so GROUP_RECALL_MESSAGES (98) returns false here.
     */
    fun isRevoke(type: Int): Boolean = type == REVOKE

    /** 消息类型标注用的源码级注解 */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Def
}
