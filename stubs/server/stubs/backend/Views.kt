// Backend stand-in for the app, written from the app's calls: the JSON shapes of the entity
// classes in common/network/entity (UserInfoBean, the friend bean, GroupBean, GroupMemberBean,
// ChatBean, MessageBean), each as one user sees the stored state.
package stubs.backend

fun <T> page(list: List<T>, c: Call): Map<String, Any?> {
    val no = c.qInt("pageNo", 1).coerceAtLeast(1)
    val size = c.qInt("pageSize", 20).coerceAtLeast(1)
    return mapOf("list" to list.drop((no - 1) * size).take(size), "total" to list.size)
}

fun Store.userView(u: User, viewer: Long): Map<String, Any?> = linkedMapOf(
    "id" to u.id, "mobile" to u.mobile, "accountNumber" to u.account, "name" to u.realName,
    "nickname" to u.nickname, "alias" to friends[viewer]?.get(u.id)?.alias?.takeIf { it.isNotEmpty() },
    "sex" to u.sex, "birthday" to u.birthday, "point" to u.point, "type" to 0, "signature" to u.signature,
    "avatar" to u.avatar, "avatarThumb" to u.avatar, "status" to if (u.banned.isEmpty()) 0 else 1,
    "bannedReason" to u.banned, "online" to isOnline(u.id), "isMyFriend" to isFriend(viewer, u.id),
    "deptId" to 0, "deptName" to "", "idNo" to u.idNo, "areaId" to u.areaId, "areaIds" to u.areaIds
) + u.privacy

/** The friend bean: the user's profile plus what the viewer keeps about them. */
fun Store.friendView(u: User, viewer: Long): Map<String, Any?> {
    val link = friends[viewer]?.get(u.id)
    return userView(u, viewer) + linkedMapOf(
        "friendId" to u.id.toString(), "userId" to u.id, "userAccount" to u.account, "isTop" to (link?.top ?: false),
        "isDnd" to (link?.dnd ?: false), "isBlockUser" to blocked(viewer, u.id), "isMutual" to isFriend(u.id, viewer),
        "deleted" to (link == null)
    )
}

fun Store.memberView(g: Group, m: Member): Map<String, Any?> {
    val u = users[m.userId]
    return linkedMapOf(
        "groupId" to g.id, "userId" to m.userId, "showNickName" to (u?.nickname ?: ""), "remarkNickName" to m.nick,
        "avatar" to (u?.avatar ?: ""), "sex" to (u?.sex ?: 0), "joinTime" to fmt(m.joined), "quit" to false,
        "activelyQuit" to false, "online" to isOnline(m.userId), "showGroupName" to g.name, "remarkGroupName" to m.remark,
        "permissionType" to m.role, "isMuted" to if (m.muted) 1 else 0, "deptId" to 0
    )
}

fun noticeView(n: Notice?) = n?.let {
    linkedMapOf("id" to it.id, "groupId" to it.groupId, "title" to it.title, "content" to it.content, "status" to 0,
        "creator" to it.creator, "updater" to it.creator, "createTime" to fmt(it.created), "updateTime" to fmt(it.created),
        "pushTime" to it.pushTime, "deleted" to false, "nonce" to 0)
}

fun Store.groupView(g: Group, viewer: Long): Map<String, Any?> {
    val me = g.members[viewer]
    val notice = g.notices.lastOrNull()
    return linkedMapOf(
        "id" to g.id, "name" to g.name, "description" to g.description, "ownerId" to g.ownerId, "deptId" to 0, "type" to 0,
        "ownerName" to (users[g.ownerId]?.nickname ?: ""), "memberCount" to g.members.size, "createTime" to fmt(g.created),
        "avatar" to g.avatar, "avatarThumb" to g.avatarThumb.ifEmpty { g.avatar }, "notice" to notice?.content,
        "groupNotice" to noticeView(notice), "groupNoticeId" to notice?.id,
        "hasGroupNotice" to (notice != null),
        "showNickName" to (users[viewer]?.nickname ?: ""), "remarkNickName" to (me?.nick ?: ""),
        "showGroupName" to (me?.remark?.ifEmpty { null } ?: g.name), "remarkGroupName" to (me?.remark ?: ""),
        "dissolve" to g.dissolved, "quit" to (me == null), "isBanned" to false, "reason" to "",
        "isDnd" to (me?.dnd ?: false), "top" to (me?.top ?: false),
        "managers" to g.members.values.filter { it.role != Role.MEMBER }.sortedBy { it.role }.map { memberView(g, it) },
        "memberUserId" to 0
    ) + g.perms
}

fun Msg.view(viewer: Long): Map<String, Any?> = linkedMapOf(
    "chatType" to chatType, "peerId" to (if (chatType == Chat.GROUP || senderId == viewer) receiverId else senderId),
    "messageId" to id, "nonce" to nonce, "seq" to seq, "messageType" to (if (recalled) 10 else type),
    "senderId" to senderId, "senderName" to senderName, "senderEncryptMd5" to senderMd5, "receiverId" to receiverId,
    "receiverName" to receiverName, "receiverEncryptMd5" to receiverMd5, "content" to content, "timestamp" to time,
    "exJson" to exJson, "expireTimestamp" to 0, "senderType" to 0, "atUserIds" to atUserIds,
    "status" to if (recalled) 2 else 1, "del" to 0, "senderAvatar" to "", "permissionType" to 4, "showTime" to false
)

/** One row of the chat list (ChatBean). */
fun Store.chatView(uid: Long, c: Conv): Map<String, Any?>? {
    if (c.hidden) return null
    val last = historyOf(uid, c.chatType, c.peerId).lastOrNull()
    val row = linkedMapOf<String, Any?>(
        "id" to "${c.chatType}:${c.peerId}", "seq" to (last?.seq ?: 0), "chatType" to c.chatType,
        "sendId" to last?.senderId?.toString(), "sendNickname" to last?.senderName, "content" to (if (last?.recalled == true) "" else last?.content),
        "type" to (if (last?.recalled == true) 10 else last?.type), "sendTime" to last?.time, "nonce" to last?.nonce?.toString(),
        "messageId" to last?.id?.toString(), "num" to c.unread, "hasAtUserIds" to c.atMe,
        "atUserIds" to last?.atUserIds?.split(",")?.mapNotNull { it.trim().toLongOrNull() }.orEmpty()
    )
    when (c.chatType) {
        Chat.PRIVATE, Chat.HELPER -> {
            val u = users[c.peerId] ?: return null
            val link = friends[uid]?.get(c.peerId)
            row += linkedMapOf("friendId" to u.id.toString(), "name" to u.nickname, "nickname" to u.nickname,
                "alias" to link?.alias?.ifEmpty { null }, "avatar" to u.avatar, "avatarThumb" to u.avatar,
                "isDnd" to (link?.dnd ?: false), "top" to (link?.top ?: false), "topTime" to (link?.topTime ?: 0))
        }
        Chat.GROUP -> {
            val g = groups[c.peerId]?.takeIf { !it.dissolved } ?: return null
            val m = g.members[uid] ?: return null
            val notice = g.notices.lastOrNull()
            row += linkedMapOf("groupId" to g.id.toString(), "groupType" to 0, "name" to g.name, "nickname" to g.name,
                "alias" to m.remark.ifEmpty { null }, "avatar" to g.avatar, "avatarThumb" to g.avatarThumb.ifEmpty { g.avatar },
                "isDnd" to m.dnd, "top" to m.top, "topTime" to m.topTime, "isMuted" to if (m.muted) 1 else 0,
                "forbiddenSpeech" to g.perms["forbiddenSpeech"], "isBanned" to false, "reason" to "",
                "hasGroupNotice" to (notice != null && m.noticeRead < notice.id))
        }
        else -> return null
    }
    return row
}

