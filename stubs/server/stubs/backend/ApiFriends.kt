// Backend stand-in for the app, written from the app's calls: friends and their aliases and
// settings, the blacklist, and requests (to be a friend, to join a group) with their review.
package stubs.backend

private val SOURCE_PRIVACY = mapOf(0 to "canAddQrcode", 1 to "canAddCard", 3 to "canAddGroup", 4 to "canAddMobile")

fun Store.applyView(a: Apply, viewer: Long): Map<String, Any?> {
    val sender = users[a.sendId]
    val target = if (a.type == 0) users[a.targetId] else null
    val group = if (a.type == 1) groups[a.targetId] else null
    return linkedMapOf(
        "id" to a.id, "sendId" to a.sendId, "targetId" to a.targetId, "remark" to a.remark, "type" to a.type,
        "status" to a.status, "handleTime" to (if (a.handled > 0) fmt(a.handled) else null), "handlerId" to a.handlerId,
        "createTime" to fmt(a.created), "sendNickname" to sender?.nickname, "sendAvatar" to sender?.avatar,
        "targetNickname" to (target?.nickname ?: group?.name), "targetAvatar" to (target?.avatar ?: group?.avatar),
        "isMyFriend" to isFriend(viewer, a.sendId), "sendSex" to (sender?.sex ?: 0), "targetSex" to (target?.sex ?: 0)
    )
}

fun Routes.friends(b: Backend) {
    val s = b.store
    get("app-api/implatform/friend/list") {
        val filters = listOf("mobile", "accountNumber", "friendNickName", "alias").associateWith { q(it).orEmpty() }
        s.links(me.id).keys.mapNotNull { s.users[it]?.takeIf { u -> !u.destroyed } }.filter { u ->
            val alias = s.links(me.id)[u.id]?.alias.orEmpty()
            u.mobile.contains(filters.getValue("mobile")) && u.account.contains(filters.getValue("accountNumber")) &&
                u.nickname.contains(filters.getValue("friendNickName")) && alias.contains(filters.getValue("alias"))
        }.map { s.friendView(it, me.id) }
    }
    get("app-api/implatform/friend/find/{}") { s.friendView(s.user(arg()), me.id) }
    put("app-api/implatform/friend/updateFriendAlias") {
        val link = s.links(me.id)[qLong("friendId")] ?: fail("对方不是你的好友")
        link.alias = q("newAlias").orEmpty().trim()
        true
    }
    delete("app-api/implatform/friend/delete/{}") {
        s.links(me.id).remove(arg()) ?: fail("对方不是你的好友")
        true
    }
    post("app-api/implatform/friend/setTop") {
        val link = s.links(me.id)[long("friendId")] ?: fail("对方不是你的好友")
        bool("isDnd")?.let { link.dnd = it }
        bool("top")?.let { link.top = it; link.topTime = if (it) now() else 0 }
        true
    }

    // ---- blacklist ----
    get("app-api/implatform/black-list/page") {
        page(s.blocks[me.id].orEmpty().entries.reversed().map { (id, time) ->
            val u = s.users[id]
            mapOf("id" to id, "userId" to me.id, "blockUserId" to id, "blockTime" to fmt(time), "blockReason" to "",
                "createTime" to fmt(time), "blockUserNickname" to u?.nickname, "blockUserAvatarThumb" to u?.avatar)
        }, this)
    }
    post("app-api/implatform/black-list/create") {
        val id = s.user(long("blockUserId")).id
        if (id == me.id) fail("不能拉黑自己")
        s.blocks.getOrPut(me.id) { LinkedHashMap() }.putIfAbsent(id, now())
        true
    }
    delete("app-api/implatform/black-list/deleteUser") {
        s.blocks[me.id]?.remove(qLong("blockUserId"))
        true
    }

    // ---- requests ----
    post("app-api/implatform/apply/create") {
        val type = int("type") ?: 0
        val targetId = long("targetId")
        if (type == 1) {
            val g = s.group(targetId)
            if (g.members.containsKey(me.id)) fail("你已在该群中")
            val a = s.applies.firstOrNull { it.type == 1 && it.status == 0 && it.sendId == me.id && it.targetId == g.id }
                ?: Apply(s.nextId(), me.id, g.id, "", 1, int("source") ?: 0).also { s.applies += it }
            a.remark = str("remark")
            return@post "申请已发送，等待群主或管理员审核"
        }
        val target = s.user(targetId)
        if (target.id == me.id) fail("不能添加自己为好友")
        if (s.isFriend(me.id, target.id) && s.isFriend(target.id, me.id)) fail("你们已经是好友了")
        val source = int("source") ?: 0
        if (target.privacy["canAddFriend"] != true || s.blocked(target.id, me.id) ||
            SOURCE_PRIVACY[source]?.let { target.privacy[it] } == false) fail("对方设置了不允许通过此方式添加好友")
        val a = s.applies.firstOrNull { it.type == 0 && it.status == 0 && it.sendId == me.id && it.targetId == target.id }
            ?: Apply(s.nextId(), me.id, target.id, "", 0, source).also { s.applies += it }
        a.remark = str("remark")
        a.created = now()
        a.read = false
        s.signal(Chat.PRIVATE, 24, me.id, target.id, a.remark, "", listOf(target.id))
        "好友申请已发送"
    }
    get("app-api/implatform/apply/page") {
        val type = qInt("type", 0)
        val target = qLong("targetId")
        if (type == 0 && target != me.id) fail("只能查看发给自己的申请", 403)
        if (type == 1) s.manager(s.group(target), me.id)
        val sendId = q("sendId")?.toLongOrNull()
        // The app's friend list passes sendId = targetId = me: the requests I received and the ones I sent.
        page(s.applies.filter { it.type == type && (it.targetId == target || (sendId == me.id && it.sendId == me.id)) }
            .sortedByDescending { it.created }.map { s.applyView(it, me.id) }, this)
    }
    post("app-api/implatform/apply/review") {
        val a = s.applies.firstOrNull { it.id == long("id") } ?: fail("申请不存在", 404)
        val g = if (a.type == 1) s.group(a.targetId).also { s.manager(it, me.id) } else null
        if (a.type == 0 && a.targetId != me.id) fail("只能处理发给自己的申请", 403)
        if (a.status != 0) fail("该申请已处理")
        val status = int("status") ?: 0
        if (status != 1 && status != 2) fail("状态错误")
        if (status == 1) {
            if (g != null) s.addMembers(g, listOf(a.sendId)) else s.befriend(a.sendId, a.targetId)
        }
        a.status = status
        a.handlerId = me.id
        a.handled = now()
        a.read = true
        true
    }
    put("app-api/implatform/apply/readed") {
        s.applies.filter { it.type == 0 && it.targetId == me.id }.forEach { it.read = true }
        true
    }
    put("app-api/implatform/apply/readedGroup") {
        val g = s.group(qLong("groupId"))
        s.manager(g, me.id)
        s.applies.filter { it.type == 1 && it.targetId == g.id }.forEach { it.read = true }
        true
    }
    get("app-api/implatform/apply/notRead") {
        mapOf("targetId" to me.id, "num" to s.applies.count { it.type == 0 && it.targetId == me.id && it.status == 0 && !it.read })
    }
    get("app-api/implatform/apply/notReadGroup") {
        val g = s.group(qLong("groupId"))
        val manages = s.member(g, me.id).role != Role.MEMBER
        mapOf("targetId" to g.id, "num" to if (!manages) 0 else s.applies.count { it.type == 1 && it.targetId == g.id && it.status == 0 && !it.read })
    }
}
