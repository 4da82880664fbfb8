// Backend stand-in for the app (its real backend cannot be had), written from the app's own calls
// (ApiService, the entity classes, the socket code): the state it keeps — accounts, tokens,
// friends, requests, groups, conversations and messages — and the rules shared by HTTP and TCP.
package stubs.backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

class Fail(val code: Int, msg: String) : Exception(msg)

fun fail(msg: String, code: Int = 400): Nothing = throw Fail(code, msg)

fun fmt(ms: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(ms))

fun now() = System.currentTimeMillis()

object Role { const val OWNER = 1; const val MANAGER = 2; const val MEMBER = 3 }

object Chat { const val PRIVATE = 1; const val GROUP = 2; const val SYSTEM = 5; const val HELPER = 6 }

class User(val id: Long, val account: String, var mobile: String, var password: String) {
    var nickname = account
    var avatar = ""
    var sex = 0
    var birthday = ""
    var signature = ""
    var realName = ""
    var idNo = ""
    var areaId = 0L
    var areaIds = listOf<Int>()
    var point = 0
    var banned = ""
    var destroyed = false
    var pushToken = ""
    val privacy = linkedMapOf(
        "canAddFriend" to true, "canInviteGroup" to true, "canAddQrcode" to true,
        "canAddCard" to true, "canAddGroup" to true, "canAddMobile" to true
    )
}

/** One side of a friendship: what [owner] keeps about a friend. */
class Link(val since: Long) {
    var alias = ""
    var top = false
    var topTime = 0L
    var dnd = false
}

class Apply(val id: Long, val sendId: Long, val targetId: Long, var remark: String, val type: Int, val source: Int) {
    var status = 0
    var created = now()
    var handlerId: Long? = null
    var handled = 0L
    var read = false
}

class Member(val userId: Long, var role: Int) {
    val joined = now()
    var nick = ""
    var remark = ""
    var muted = false
    var top = false
    var topTime = 0L
    var dnd = false
    var noticeRead = 0L
}

class Notice(val id: Long, val groupId: Long, val title: String, val content: String, val creator: String, val pushTime: String) {
    val created = now()
}

class GroupFile(val id: Long, val groupId: Long, val path: String, val name: String, val size: Long, val sort: Int, val creator: Long) {
    val created = now()
}

class Group(val id: Long, var name: String, var description: String, var ownerId: Long) {
    val created = now()
    var avatar = ""
    var avatarThumb = ""
    var dissolved = false
    val perms = linkedMapOf(
        "canPrivateChat" to true, "canUpload" to true, "forbiddenSpeech" to false,
        "canJoinGroup" to true, "canRemarkNickname" to true, "canJoinFriend" to true
    )
    val members = LinkedHashMap<Long, Member>()
    val notices = mutableListOf<Notice>()
    val files = mutableListOf<GroupFile>()
}

/** A message as the socket carries it (MessageBase), with the server's id, seq and time. */
class Msg(
    val id: Long, val seq: Long, val chatType: Int, val type: Int, val senderId: Long, val receiverId: Long,
    val content: String, val exJson: String = "", val atUserIds: String = "", val nonce: Long = 0,
    val time: Long = now(), val senderName: String = "", val receiverName: String = "",
    val senderMd5: String = "", val receiverMd5: String = ""
) {
    var recalled = false
    var removed = false
}

/** A conversation as one user sees it. */
class Conv(val chatType: Int, val peerId: Long) {
    var unread = 0
    var atMe = false
    var hidden = false
    var clearedUpTo = 0L
}

class SysNotice(val id: Long, val title: String, val content: String, val cover: String, val intro: String, val to: Long?) {
    val time = now()
    val readBy = mutableSetOf<Long>()
}

class Store {
    private var lastId = 1000L
    private var lastMsgId = 0L
    fun nextId() = ++lastId

    val users = LinkedHashMap<Long, User>()
    val tokens = HashMap<String, Long>()
    val refreshTokens = HashMap<String, Long>()
    val captchas = HashMap<String, String>()
    val smsCodes = HashMap<String, String>()
    val friends = HashMap<Long, LinkedHashMap<Long, Link>>()
    val blocks = HashMap<Long, LinkedHashMap<Long, Long>>()
    val applies = mutableListOf<Apply>()
    val groups = LinkedHashMap<Long, Group>()
    val history = HashMap<String, MutableList<Msg>>()
    val messages = HashMap<Long, Msg>()
    val convs = HashMap<Long, LinkedHashMap<String, Conv>>()
    val notices = mutableListOf<SysNotice>()
    val reports = mutableListOf<Map<String, Any?>>()
    val feedback = mutableListOf<Map<String, Any?>>()
    val collects = mutableListOf<Collect>()

    /** The app version that getSystemVersion names; publishing a newer one sets it. */
    var appVersion = LATEST_VERSION

    /** Messages pushed to a user and not yet acknowledged by them (sent again on each ONLINE). */
    val pending = HashMap<Long, MutableList<Msg>>()

    /** Told of a user with something new in [pending]; the socket side sets it. */
    var onPending: (Long) -> Unit = {}

    /** Told when a user's tokens are dropped (second login, ban, account destroyed). */
    var onKick: (Long, String, String) -> Unit = { _, _, _ -> }

    /** Whether a user has a live socket connection; the socket side sets it. */
    var isOnline: (Long) -> Boolean = { false }

    fun log(line: String) = println("[backend] $line")

    fun user(id: Long): User = users[id]?.takeIf { !it.destroyed } ?: fail("用户不存在", 404)

    fun findLogin(name: String) = users.values.firstOrNull { !it.destroyed && (it.account == name || it.mobile == name) }

    fun issueToken(u: User): Pair<String, String> {
        dropTokens(u.id, "6003", "账号已在其他设备登录")
        val t = UUID.randomUUID().toString().replace("-", "")
        val r = UUID.randomUUID().toString().replace("-", "")
        tokens[t] = u.id
        refreshTokens[r] = u.id
        return t to r
    }

    fun dropTokens(uid: Long) {
        tokens.values.removeIf { it == uid }
        refreshTokens.values.removeIf { it == uid }
    }

    fun dropTokens(uid: Long, code: String, why: String) {
        dropTokens(uid)
        onKick(uid, code, why)
    }

    /** Operator action: bans an account (its session ends with OFFLINE 6005). */
    fun ban(uid: Long, reason: String) = synchronized(this) {
        user(uid).banned = reason
        dropTokens(uid, "6005", reason)
    }

    // ---- friends and blacklist ----
    fun links(uid: Long) = friends.getOrPut(uid) { LinkedHashMap() }
    fun isFriend(a: Long, b: Long) = friends[a]?.containsKey(b) == true
    fun blocked(owner: Long, other: Long) = blocks[owner]?.containsKey(other) == true
    fun befriend(a: Long, b: Long) {
        links(a).getOrPut(b) { Link(now()) }
        links(b).getOrPut(a) { Link(now()) }
    }

    // ---- groups ----
    fun group(id: Long): Group = groups[id]?.takeIf { !it.dissolved } ?: fail("群不存在或已解散", 404)
    fun member(g: Group, uid: Long): Member = g.members[uid] ?: fail("你不是该群成员", 403)
    fun manager(g: Group, uid: Long): Member =
        member(g, uid).takeIf { it.role != Role.MEMBER } ?: fail("仅群主或管理员可操作", 403)
    fun owner(g: Group, uid: Long): Member =
        member(g, uid).takeIf { it.role == Role.OWNER } ?: fail("仅群主可操作", 403)

    fun createGroup(ownerId: Long, name: String, description: String, members: Collection<Long>): Group {
        val g = Group(nextId(), name.ifBlank { "群聊" }, description, ownerId)
        groups[g.id] = g
        g.members[ownerId] = Member(ownerId, Role.OWNER)
        conv(ownerId, Chat.GROUP, g.id)
        addMembers(g, members.filter { it != ownerId })
        return g
    }

    /** Adds members and tells the group (93, sender = the new member). */
    fun addMembers(g: Group, ids: Collection<Long>) {
        for (id in ids) {
            if (g.members.containsKey(id)) continue
            user(id)
            g.members[id] = Member(id, Role.MEMBER)
            conv(id, Chat.GROUP, g.id).hidden = false
            event(g, 93, id)
        }
    }

    /** Removes a member: 94 when removed by a manager, 95 when they left themselves. */
    fun removeMember(g: Group, id: Long, type: Int) {
        if (g.members.containsKey(id)) {
            event(g, type, id, extra = listOf(id))
            g.members.remove(id)
        }
    }

    fun event(g: Group, type: Int, subject: Long, exJson: String = "", extra: Collection<Long> = emptyList()) =
        signal(Chat.GROUP, type, subject, g.id, "", exJson, g.members.keys + extra)

    /** An event message (not kept in any history): friend request, member added or removed, group recall. */
    fun signal(chatType: Int, type: Int, sender: Long, receiver: Long, content: String, exJson: String, to: Collection<Long>) =
        deliver(Msg(++lastMsgId, 0, chatType, type, sender, receiver, content, exJson, senderName = users[sender]?.nickname ?: ""), to)

    // ---- conversations and messages ----
    fun convKey(chatType: Int, a: Long, b: Long) = when (chatType) {
        Chat.PRIVATE -> "p:${minOf(a, b)}:${maxOf(a, b)}"
        Chat.GROUP -> "g:$b"
        else -> "c$chatType:$a:$b"
    }

    fun conv(uid: Long, chatType: Int, peer: Long): Conv =
        convs.getOrPut(uid) { LinkedHashMap() }.getOrPut("$chatType:$peer") { Conv(chatType, peer) }

    fun historyOf(uid: Long, chatType: Int, peer: Long): List<Msg> {
        val c = convs[uid]?.get("$chatType:$peer")
        return history[convKey(chatType, uid, peer)].orEmpty().filter { !it.removed && it.id > (c?.clearedUpTo ?: 0) }
    }

    /**
     * Stores a message with a new id, the next seq of its conversation and the server time, and
     * pushes it to everyone else in it (and to the sender too when [echo]: a message the server made
     * for them, such as a forward).
     */
    fun post(chatType: Int, type: Int, senderId: Long, receiverId: Long, content: String, exJson: String = "",
             atUserIds: String = "", nonce: Long = 0, senderMd5: String = "", receiverMd5: String = "", echo: Boolean = false): Msg {
        val key = convKey(chatType, senderId, receiverId)
        val list = history.getOrPut(key) { mutableListOf() }
        val sender = user(senderId)
        val receiverName = if (chatType == Chat.GROUP) group(receiverId).name else users[receiverId]?.nickname ?: ""
        val m = Msg(++lastMsgId, (list.lastOrNull()?.seq ?: 0) + 1, chatType, type, senderId, receiverId, content,
            exJson, atUserIds, nonce, now(), sender.nickname, receiverName, senderMd5, receiverMd5)
        list += m
        messages[m.id] = m
        val to = when (chatType) {
            Chat.GROUP -> group(receiverId).members.keys.filter { it != senderId }
            Chat.PRIVATE -> listOf(receiverId).filter { it != senderId }
            else -> emptyList()
        }
        conv(senderId, chatType, receiverId).hidden = false
        val ats = atUserIds.split(",").mapNotNull { it.trim().toLongOrNull() }
        for (u in to) {
            conv(u, chatType, if (chatType == Chat.GROUP) receiverId else senderId).apply {
                hidden = false
                unread++
                if (u in ats || -1L in ats) atMe = true
            }
        }
        deliver(m, if (echo) to + senderId else to)
        return m
    }

    /** Why [senderId] may not send into this conversation, as (undoCode, undoDesc), or null. */
    fun refusal(chatType: Int, senderId: Long, receiverId: Long): Pair<Int, String>? = when (chatType) {
        Chat.PRIVATE -> when {
            !isFriend(receiverId, senderId) || !isFriend(senderId, receiverId) -> 3031 to "你还不是他(她)朋友。 "
            blocked(receiverId, senderId) -> 3032 to "消息已发出，但被对方拒收了。"
            else -> null
        }
        Chat.GROUP -> {
            val g = groups[receiverId]?.takeIf { !it.dissolved }
            val m = g?.members?.get(senderId)
            when {
                g == null || m == null -> 3033 to "你不在该群中。"
                m.role == Role.MEMBER && g.perms["forbiddenSpeech"] == true -> 5101 to "全员禁言中。"
                m.muted -> 5102 to "你已被禁言。"
                else -> null
            }
        }
        Chat.HELPER -> if (receiverId == senderId) null else 3033 to "不支持的会话。"
        else -> 3033 to "不支持的会话。"
    }

    /** Recalls the sender's own message; the recall (type 10, same id) goes to everyone in it. */
    fun recall(uid: Long, id: Long): Msg {
        val m = messages[id]?.takeIf { it.senderId == uid } ?: fail("消息不存在", 404)
        m.recalled = true
        val r = Msg(m.id, m.seq, m.chatType, 10, m.senderId, m.receiverId, m.content, m.exJson, nonce = m.nonce,
            time = now(), senderName = m.senderName, receiverName = m.receiverName)
        val to = if (m.chatType == Chat.GROUP) group(m.receiverId).members.keys.filter { it != uid } else listOf(m.receiverId)
        deliver(r, to.filter { it != uid })
        return r
    }

    fun deliver(m: Msg, to: Collection<Long>) {
        for (u in to.toSet()) {
            pending.getOrPut(u) { mutableListOf() } += m
            onPending(u)
        }
    }

    fun acked(uid: Long, id: Long, type: Int) {
        pending[uid]?.removeIf { it.id == id && it.type == type }
    }

    /** Marks a conversation read for [uid]. */
    fun markRead(uid: Long, chatType: Int, peer: Long) {
        convs[uid]?.get("$chatType:$peer")?.apply { unread = 0; atMe = false }
    }

    /** A system notice for one user or (to = null) everyone; pushed on chat type 5. */
    fun notify(title: String, content: String, to: Long? = null, intro: String = content.take(40)): SysNotice {
        val n = SysNotice(nextId(), title, content, "", intro, to)
        notices += n
        val m = Msg(++lastMsgId, 0, Chat.SYSTEM, 21, 0, to ?: 0, title)
        deliver(m, if (to != null) listOf(to) else users.values.filter { !it.destroyed }.map { it.id })
        return n
    }
}
