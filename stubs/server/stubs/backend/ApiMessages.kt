// Backend stand-in for the app, written from the app's calls: the HTTP side of conversations and
// messages (the chat list with unread counts, read, hide, delete, clear, forward, group recall by
// a manager), reports, system notices, favourites and uploads.
package stubs.backend

class Collect(val id: Long, val userId: Long, val fromUserId: Long, val messageId: Long?, val type: Int,
              val name: String?, val url: String?, val time: Long)

fun Routes.messages(b: Backend) {
    val s = b.store
    fun myNotices(uid: Long) = s.notices.filter { it.to == null || it.to == uid }
    fun peer(c: Call, chatType: Int) = if (chatType == Chat.GROUP) s.group(c.qLong("groupId")).id.also { s.member(s.group(it), c.me.id) }
        else s.user(c.qLong("friendId")).id
    fun cancelTop(c: Call, chatType: Int, peer: Long) {
        if (c.q("cancelTop") != "true") return
        if (chatType == Chat.GROUP) s.groups[peer]?.members?.get(c.me.id)?.top = false else s.links(c.me.id)[peer]?.top = false
    }
    fun clear(uid: Long, chatType: Int, peer: Long) = s.conv(uid, chatType, peer).apply {
        clearedUpTo = maxOf(clearedUpTo, s.history[s.convKey(chatType, uid, peer)]?.lastOrNull()?.id ?: 0)
        unread = 0
        atMe = false
    }

    get("app-api/implatform/mymessage/list") {
        val rows = s.convs[me.id].orEmpty().values.mapNotNull { s.chatView(me.id, it) }.toMutableList()
        myNotices(me.id).lastOrNull()?.let { n ->
            rows += mapOf("id" to "5:5", "chatType" to Chat.SYSTEM, "content" to n.title, "type" to 21, "sendTime" to n.time,
                "messageId" to n.id.toString(), "num" to myNotices(me.id).count { me.id !in it.readBy })
        }
        rows.sortedWith(compareByDescending<Map<String, Any?>> { it["top"] == true }.thenByDescending { it["sendTime"] as Long? ?: 0L })
    }
    post("app-api/implatform/mymessage/readAll") {
        s.convs[me.id]?.values?.forEach { it.unread = 0; it.atMe = false }
        myNotices(me.id).forEach { it.readBy += me.id }
        true
    }
    delete("app-api/implatform/mymessage/deleteAllMsg") {
        s.convs[me.id]?.values?.forEach { clear(me.id, it.chatType, it.peerId).hidden = true }
        true
    }
    for ((chatType, kind) in listOf(Chat.PRIVATE to "private", Chat.GROUP to "group")) {
        delete("app-api/implatform/message/$kind/deleteMsg") {
            val p = peer(this, chatType)
            clear(me.id, chatType, p).hidden = true
            cancelTop(this, chatType, p)
            true
        }
        put("app-api/implatform/message/$kind/hidenMsg") {
            s.conv(me.id, chatType, peer(this, chatType)).hidden = true
            true
        }
        delete("app-api/implatform/message/$kind/deleteMsgInner") {
            val p = peer(this, chatType)
            clear(me.id, chatType, p)
            cancelTop(this, chatType, p)
            true
        }
        put("app-api/implatform/message/$kind/readed") {
            s.markRead(me.id, chatType, peer(this, chatType))
            true
        }
        get("app-api/implatform/message/$kind/missingMessages") {
            val from = qLong("startSeq")
            val to = qLong("endSeq")
            val month = fmt(now()).take(7)
            s.historyOf(me.id, chatType, peer(this, chatType))
                .filter { it.seq in from..to && (q("currentMonth") != "true" || fmt(it.time).startsWith(month)) }
                .take(q("size")?.toIntOrNull() ?: Int.MAX_VALUE).map { it.view(me.id) }
        }
        post("app-api/implatform/message/$kind/forward") {
            val msgs = longs("messageIds").map { id ->
                s.messages[id]?.takeIf { m -> !m.removed && !m.recalled &&
                    (if (m.chatType == Chat.GROUP) s.groups[m.receiverId]?.members?.containsKey(me.id) == true
                     else m.senderId == me.id || m.receiverId == me.id) } ?: fail("消息不存在", 404)
            }
            val targets = longs("recvIds").map { Chat.PRIVATE to it } + longs("groupIds").map { Chat.GROUP to it }
            targets.forEach { (type, id) -> s.refusal(type, me.id, id)?.let { fail(it.second) } }
            for ((type, id) in targets) for (m in msgs)
                s.post(type, m.type, me.id, id, m.content, m.exJson, echo = true)
            true
        }
        post("app-api/implatform/message/$kind/createComplain") {
            s.reports += mapOf("kind" to kind, "from" to me.id, "respondentUserId" to s("respondentUserId"), "groupId" to s("groupId"),
                "content" to str("complaintContent"), "type" to int("complaintType"), "reason" to s("complaintReason"), "time" to now())
            s.log("report ($kind) from ${me.id}: ${str("complaintContent")}")
            true
        }
    }
    delete("app-api/implatform/message/group/removeMessages") {
        val g = s.group(qLong("groupId"))
        s.manager(g, me.id)
        val ids = qLongs("ids").filter { id -> s.messages[id]?.let { it.chatType == Chat.GROUP && it.receiverId == g.id } == true }
        ids.forEach { s.messages[it]?.removed = true }
        s.event(g, 98, me.id, exJson = gson.toJson(mapOf("delMessageIdList" to ids)))
        true
    }

    // ---- system notices ----
    get("app-api/implatform/system-message/page") {
        page(myNotices(me.id).reversed().map { n ->
            mapOf("id" to n.id, "sendId" to 0, "sendNickName" to "系统通知", "recvIds" to listOf(me.id),
                "content" to gson.toJson(mapOf("id" to n.id, "title" to n.title, "content" to n.content, "coverUrl" to n.cover, "intro" to n.intro)),
                "type" to 0, "status" to if (me.id in n.readBy) 1 else 0, "sendTime" to n.time, "nonce" to 0,
                "messageId" to n.id.toString(), "createTime" to n.time)
        }, this)
    }
    put("app-api/implatform/system-message/readed") {
        myNotices(me.id).forEach { it.readBy += me.id }
        true
    }

    // ---- favourites ----
    fun collectView(c: Collect, duplicate: Boolean) = mapOf("id" to c.id, "userId" to c.userId, "fromUserId" to c.fromUserId,
        "messageId" to c.messageId, "collectType" to c.type, "collectName" to c.name, "collectUrl" to c.url, "collectTime" to c.time,
        "createTime" to c.time, "fromUserNickname" to (s.users[c.fromUserId]?.nickname ?: ""), "isDuplicate" to duplicate)
    get("app-api/implatform/user-collect/page") {
        val type = q("collectType")?.toIntOrNull()
        page(s.collects.filter { it.userId == me.id && (type == null || it.type == type) }.reversed().map { collectView(it, false) }, this)
    }
    post("app-api/implatform/user-collect/create") {
        val messageId = s("messageId")?.toLongOrNull()
        val old = s.collects.firstOrNull { it.userId == me.id && messageId != null && it.messageId == messageId }
        if (old != null) return@post collectView(old, true)
        val c = Collect(s.nextId(), me.id, long("fromUserId"), messageId, int("collectType") ?: 1, s("collectName"), s("collectUrl"), now())
        s.collects += c
        collectView(c, false)
    }

    // ---- uploads ----
    post("app-api/implatform/file/image/upload") {
        val up = file()
        val url = b.http.keep(this, up)
        mapOf("originUrl" to url, "thumbUrl" to url, "imageName" to up.name)
    }
    post("app-api/implatform/file/file/upload") {
        val up = file()
        val url = b.http.keep(this, up)
        mapOf("fileUrl" to url, "coverPath" to if (up.mime.startsWith("image/")) url else "", "url" to url,
            "name" to up.name, "size" to up.bytes.size, "duration" to 0)
    }
}
