// Backend stand-in for the app, written from the app's calls: groups with an owner, managers and
// members, mutes, permissions, notices, shared files, invitations and ownership transfer. Only
// the owner or a manager may do the managers' things; only the owner the owner's.
package stubs.backend

fun Routes.groups(b: Backend) {
    val s = b.store
    fun mine(uid: Long) = s.groups.values.filter { !it.dissolved && it.members.containsKey(uid) }

    post("app-api/implatform/group/create") {
        val others = listOfNotNull(s("memberUserId")?.toLongOrNull()?.takeIf { it > 0 })
        others.forEach { if (!s.isFriend(me.id, it)) fail("只能邀请好友入群") }
        s.groupView(s.createGroup(me.id, str("name").trim(), str("description"), others), me.id)
    }
    get("app-api/implatform/group/findByName") {
        val name = q("name").orEmpty().trim()
        mine(me.id).filter { it.name.contains(name) || it.members[me.id]?.remark?.contains(name) == true }.map { s.groupView(it, me.id) }
    }
    get("app-api/implatform/group/find/{}") {
        val g = s.group(arg())
        if (q("scan") != "true") s.member(g, me.id)
        s.groupView(g, me.id)
    }
    put("app-api/implatform/group/modify") {
        val g = s.group(long("id"))
        val m = s.member(g, me.id)
        val changes = listOf("name", "description", "avatar", "avatarThumb").filter { k ->
            s(k) != null && s(k) != when (k) { "name" -> g.name; "description" -> g.description; "avatar" -> g.avatar; else -> g.avatarThumb.ifEmpty { g.avatar } }
        }
        if (changes.isNotEmpty()) {
            s.manager(g, me.id)
            s("name")?.trim()?.takeIf { it.isNotEmpty() }?.let { g.name = it }
            s("description")?.let { g.description = it }
            s("avatar")?.let { g.avatar = it }
            s("avatarThumb")?.let { g.avatarThumb = it }
            s.event(g, 96, me.id)
        }
        s("remarkNickName")?.takeIf { it != m.nick }?.let {
            if (m.role == Role.MEMBER && g.perms["canRemarkNickname"] == false) fail("群主已关闭修改群昵称")
            m.nick = it.trim()
        }
        s("remarkGroupName")?.let { m.remark = it.trim() }
        s.groupView(g, me.id)
    }
    delete("app-api/implatform/group/delete/{}") {
        val g = s.group(arg())
        s.owner(g, me.id)
        s.event(g, 96, me.id)
        g.dissolved = true
        true
    }
    delete("app-api/implatform/group/quit/{}") {
        val g = s.group(arg())
        if (s.member(g, me.id).role == Role.OWNER) fail("群主请先转让群主或解散群")
        s.removeMember(g, me.id, 95)
        true
    }
    get("app-api/implatform/group/members/{}") {
        val g = s.group(arg())
        s.member(g, me.id)
        g.members.values.map { s.memberView(g, it) }
    }
    get("app-api/implatform/group/getMember") {
        val g = s.group(qLong("groupId"))
        s.member(g, me.id)
        s.memberView(g, s.member(g, qLong("userId")))
    }
    get("app-api/implatform/group/getMutedUsers") {
        val g = s.group(qLong("groupId"))
        s.member(g, me.id)
        g.members.values.filter { it.muted }.map { s.memberView(g, it) }
    }
    get("app-api/implatform/group/list") {
        val role = qInt("permissionType", Role.MEMBER)
        mine(me.id).filter { it.members[me.id]?.role == role }.map { s.groupView(it, me.id) }
    }
    get("app-api/implatform/group/getAllGroup") { mine(me.id).map { s.groupView(it, me.id) } }
    post("app-api/implatform/group/invite") {
        val g = s.group(long("groupId"))
        if (s.member(g, me.id).role == Role.MEMBER && g.perms["canJoinGroup"] == false) fail("群主已关闭成员邀请")
        val ids = longs("friendIds").filter { !g.members.containsKey(it) }
        ids.forEach { if (!s.isFriend(me.id, it)) fail("只能邀请好友入群") }
        val allowed = ids.filter { s.user(it).privacy["canInviteGroup"] == true }
        if (ids.isNotEmpty() && allowed.isEmpty()) fail("对方设置了不允许被邀请入群")
        s.addMembers(g, allowed)
        "邀请成功"
    }
    delete("app-api/implatform/group/members/remove") {
        val g = s.group(long("groupId"))
        val mine = s.manager(g, me.id)
        for (id in longs("userIds")) {
            val m = g.members[id] ?: continue
            if (id == me.id || m.role == Role.OWNER || (m.role == Role.MANAGER && mine.role != Role.OWNER))
                fail("无权移除该成员", 403)
            s.removeMember(g, id, 94)
        }
        true
    }
    fun setManagers(c: Call, ids: List<Long>) {
        val g = s.group(c.long("groupId"))
        s.owner(g, c.me.id)
        val isManager = c.bool("isManager") ?: false
        for (id in ids) {
            val m = s.member(g, id)
            if (m.role == Role.OWNER) fail("不能更改群主的身份")
            m.role = if (isManager) Role.MANAGER else Role.MEMBER
        }
    }
    post("app-api/implatform/group/setManagers") { setManagers(this, longs("userIds")); true }
    post("app-api/implatform/group/setManager") { setManagers(this, listOf(long("userId"))); true }
    post("app-api/implatform/group/setMutedUser") {
        val g = s.group(long("groupId"))
        val mine = s.manager(g, me.id)
        val muted = (int("isMuted") ?: 0) == 1
        for (id in longs("userIds")) {
            val m = s.member(g, id)
            if (m.role == Role.OWNER || (m.role == Role.MANAGER && mine.role != Role.OWNER)) fail("无权禁言该成员", 403)
            m.muted = muted
        }
        true
    }
    post("app-api/implatform/group/setTop") {
        val m = s.member(s.group(long("groupId")), me.id)
        bool("isDnd")?.let { m.dnd = it }
        bool("top")?.let { m.top = it; m.topTime = if (it) now() else 0 }
        true
    }
    put("app-api/implatform/group/transfer") {
        val g = s.group(long("groupId"))
        val mine = s.owner(g, me.id)
        val next = s.member(g, long("userId"))
        if (next === mine) fail("你已是群主")
        next.role = Role.OWNER
        mine.role = Role.MEMBER
        g.ownerId = next.userId
        s.event(g, 96, me.id)
        true
    }
    post("app-api/implatform/group/agreeInvite") {
        val g = s.group(long("groupId"))
        val sender = g.members[long("senderId")] ?: fail("邀请人已不在群中")
        if (sender.role == Role.MEMBER && g.perms["canJoinGroup"] == false) fail("群主已关闭成员邀请")
        if (bool("isAgree") == true) {
            s.addMembers(g, listOf(me.id))
            "已加入群聊"
        } else "已拒绝邀请"
    }
    post("app-api/implatform/group/groupPermission") {
        val g = s.group(long("groupId"))
        s.manager(g, me.id)
        for (k in g.perms.keys) bool(k)?.let { g.perms[k] = it }
        s.event(g, 96, me.id)
        true
    }

    // ---- notices ----
    post("app-api/implatform/group-notice/create") {
        val g = s.group(long("groupId"))
        s.manager(g, me.id)
        val n = Notice(s.nextId(), g.id, str("title"), str("content").ifBlank { fail("请输入公告内容") }, me.nickname,
            s("pushTime") ?: fmt(now()))
        g.notices += n
        g.members[me.id]?.noticeRead = n.id
        s.event(g, 96, me.id)
        true
    }
    delete("app-api/implatform/group-notice/delete") {
        val id = qLong("id")
        val g = s.groups.values.firstOrNull { g -> g.notices.any { it.id == id } } ?: fail("公告不存在", 404)
        s.manager(g, me.id)
        g.notices.removeIf { it.id == id }
        true
    }
    put("app-api/implatform/group-notice/readed") {
        val g = s.group(qLong("groupId"))
        s.member(g, me.id).noticeRead = g.notices.lastOrNull()?.id ?: 0
        true
    }

    // ---- shared files ----
    get("app-api/implatform/group-file/page") {
        val g = s.group(qLong("groupId"))
        s.member(g, me.id)
        page(g.files.sortedWith(compareBy<GroupFile> { it.sort }.thenByDescending { it.created }).map { f ->
            val mime = b.http.uploaded(f.path)?.mime.orEmpty()
            mapOf("id" to f.id, "groupId" to g.id, "fileId" to f.id, "fileName" to f.name, "filePath" to f.path,
                "coverPath" to if (mime.startsWith("image/")) f.path else "", "fileSize" to f.size,
                "fileType" to when { mime.startsWith("image/") -> 1; mime.startsWith("video/") -> 2; else -> 0 },
                "sort" to f.sort, "createTime" to f.created, "creatorName" to (s.users[f.creator]?.nickname ?: ""))
        }, this)
    }
    post("app-api/implatform/group-file/create") {
        val g = s.group(long("groupId"))
        if (s.member(g, me.id).role == Role.MEMBER && g.perms["canUpload"] == false) fail("群主已关闭成员上传")
        val path = str("filePath").ifBlank { fail("缺少文件地址") }
        val up = b.http.uploaded(path)
        g.files += GroupFile(s.nextId(), g.id, path, up?.name ?: path.substringAfterLast('/'), up?.bytes?.size?.toLong() ?: 0,
            int("sort") ?: 0, me.id)
        true
    }
    delete("app-api/implatform/group-file/delete") {
        val id = qLong("id")
        val g = s.groups.values.firstOrNull { g -> g.files.any { it.id == id } } ?: fail("文件不存在", 404)
        val f = g.files.first { it.id == id }
        if (f.creator != me.id) s.manager(g, me.id)
        g.files.remove(f)
        true
    }
}
