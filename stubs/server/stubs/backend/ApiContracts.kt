// Backend stand-in for the app, written from the app's calls: "contracts" (posts that gather a
// given number of people within a time limit, then open a group for them) with topics, likes,
// joins, forwards, blocks and per-user settings; and the daily check-in with its points.
package stubs.backend

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.ZoneId

class Contract(val id: Long, val userId: Long, val title: String, val groupName: String, val content: String, val type: Int,
               val original: Contract?, val validHours: Int, val topics: List<Int>, val userCount: Int,
               val images: List<JsonObject>, val videos: List<JsonObject>) {
    val created = now()
    val likes = LinkedHashMap<Long, Long>()
    val followers = LinkedHashMap<Long, Long>()
    val blockedBy = mutableSetOf<Long>()
    var views = 0
    var reposts = 0
    var groupId = 0L
    val full get() = followers.size >= userCount
    val ended get() = full || now() > created + validHours * 3600_000L
}

class ContractSetting(var successRemind: Boolean = true, var groupDnd: Boolean = false, var validDuration: Int = 1, var userCount: Int = 10)

class SignIn(val day: Int, val point: Int, val time: Long)

/** Points by day of a 7-day streak. */
val SIGN_IN_POINTS = listOf(5, 5, 10, 10, 15, 15, 20)

val DEFAULT_TOPICS = listOf("美食", "休闲与娱乐", "天气", "成长", "事业", "旅行", "故事", "择偶", "规划", "相处模式",
    "社会热点", "价值感", "哲学", "教育", "历史", "经济", "商务", "科学", "技术")

fun Routes.contracts(b: Backend) {
    val s = b.store
    val contracts = mutableListOf<Contract>()
    val topics = DEFAULT_TOPICS.mapIndexed { i, t -> (i + 1L) to t }.toMap(LinkedHashMap())
    val settings = HashMap<Long, ContractSetting>()
    val signIns = HashMap<Long, MutableList<SignIn>>()
    fun setting(uid: Long) = settings.getOrPut(uid) { ContractSetting() }
    fun find(id: Long) = contracts.firstOrNull { it.id == id } ?: fail("约群不存在", 404)

    fun view(c: Contract, viewer: Long): Map<String, Any?> {
        val author = s.users[c.userId]
        val root = c.original ?: c
        return linkedMapOf(
            "id" to c.id, "userId" to c.userId, "userNickName" to author?.nickname, "userAvatar" to author?.avatar,
            "title" to c.title, "groupName" to c.groupName, "content" to c.content, "contractType" to c.type,
            "originalContractId" to c.original?.id, "originalUserNickName" to c.original?.let { s.users[it.userId]?.nickname },
            "originalUserAvatar" to c.original?.let { s.users[it.userId]?.avatar }, "originalContent" to c.original?.content,
            "repostCount" to c.reposts, "likeCount" to c.likes.size, "viewCount" to c.views, "commentCount" to 0,
            "validDuration" to c.validHours, "topicType" to c.topics, "topicWords" to c.topics.mapNotNull { topics[it.toLong()] },
            "userCount" to root.userCount, "createTime" to c.created,
            "userContractFollowss" to root.followers.map { (uid, t) ->
                mapOf("id" to uid, "followerId" to uid, "targetId" to root.id, "followerAvatar" to s.users[uid]?.avatar,
                    "followerNickname" to s.users[uid]?.nickname, "createTime" to t, "updateTime" to t, "deleted" to false)
            },
            "userContractImagess" to c.images.mapIndexed { i, im ->
                mapOf("id" to c.id * 100 + i, "contractId" to c.id, "imageUrl" to im.get("imageUrl")?.asString,
                    "thumbnailUrl" to im.get("thumbnailUrl")?.asString, "width" to (im.get("width")?.asInt ?: 0),
                    "height" to (im.get("height")?.asInt ?: 0), "sort" to (im.get("sort")?.asInt ?: i), "createTime" to c.created, "deleted" to false)
            },
            "userContractLikess" to c.likes.map { (uid, t) ->
                mapOf("id" to uid, "userId" to uid, "targetType" to 1, "targetId" to c.id, "createTime" to t, "updateTime" to t, "deleted" to false)
            },
            "userContractVideoss" to c.videos.mapIndexed { i, v ->
                mapOf("id" to c.id * 100 + i, "contractId" to c.id, "videoUrl" to v.get("videoUrl")?.asString,
                    "coverUrl" to v.get("coverUrl")?.asString, "duration" to (v.get("duration")?.asInt ?: 0),
                    "size" to (v.get("size")?.asLong ?: 0), "format" to v.get("format")?.asString, "createTime" to c.created, "deleted" to false)
            },
            "contractSuccessful" to root.full, "inProgress" to if (root.ended) 1 else 0, "joinTopic" to root.followers.containsKey(viewer)
        )
    }

    get("app-api/implatform/user-contract/page") {
        val joined = q("joinTopics") == "true"
        page(contracts.filter { me.id !in it.blockedBy && (!joined || (it.original ?: it).followers.containsKey(me.id)) }
            .reversed().map { view(it, me.id) }, this)
    }
    get("app-api/implatform/user-contract/get") {
        val c = find(qLong("id"))
        c.views++
        view(c, me.id)
    }
    post("app-api/implatform/user-contract/create") {
        val set = setting(me.id)
        val topicIds = longs("topicType").filter { topics.containsKey(it) }.map { it.toInt() }
        val c = Contract(s.nextId(), me.id, str("title").trim(), str("groupName").trim().ifEmpty { str("title").trim() },
            str("content").ifBlank { fail("请输入内容") }, int("contractType") ?: 0, null,
            (int("validDuration") ?: 0).takeIf { it > 0 } ?: set.validDuration, topicIds,
            (int("userCount") ?: 0).takeIf { it > 0 } ?: set.userCount, array("userContractImagess"), array("userContractVideoss"))
        contracts += c
        true
    }
    post("app-api/implatform/user-contract/forward") {
        val o = find(long("originalContractId")).let { it.original ?: it }
        // contractType 1: the app shows a contract of that type as a forward (its detail's isForward)
        contracts += Contract(s.nextId(), me.id, o.title, o.groupName, str("content"), 1, o, o.validHours, o.topics,
            o.userCount, emptyList(), emptyList())
        o.reposts++
        true
    }
    post("app-api/implatform/user-contract-follows/create") {
        val c = find(long("targetId")).let { it.original ?: it }
        if (c.userId == me.id) fail("不能加入自己发布的约群")
        if (c.followers.containsKey(me.id)) fail("你已加入该约群")
        if (c.ended) fail("该约群已结束")
        c.followers[me.id] = now()
        if (c.full) {
            val g = s.createGroup(c.userId, c.groupName, c.title, c.followers.keys)
            c.groupId = g.id
            for (uid in g.members.keys) {
                if (setting(uid).groupDnd) g.members[uid]?.dnd = true
                if (setting(uid).successRemind) s.notify("约群成功", "「${c.title}」已满 ${c.userCount} 人，群聊「${g.name}」已创建。", to = uid)
            }
        }
        true
    }
    post("app-api/implatform/user-contract-likes/create-cancel") {
        val c = find(long("targetId"))
        if (c.likes.remove(me.id) == null) c.likes[me.id] = now()
        true
    }
    post("app-api/implatform/user-contract-black/create") {
        find(long("targetId")).blockedBy += me.id
        true
    }
    post("app-api/implatform/user-contract/createComplain") {
        find(long("messageId"))
        s.reports += mapOf("kind" to "contract", "from" to me.id, "contractId" to long("messageId"),
            "content" to str("complaintContent"), "type" to int("complaintType"), "time" to now())
        s.log("report (contract ${long("messageId")}) from ${me.id}: ${str("complaintContent")}")
        true
    }
    get("app-api/implatform/user-contract-setting/get") {
        val set = setting(me.id)
        mapOf("id" to me.id, "userId" to me.id, "successRemind" to set.successRemind, "groupDnd" to set.groupDnd,
            "point" to me.point, "validDuration" to set.validDuration, "userCount" to set.userCount, "createTime" to fmt(now()))
    }
    put("app-api/implatform/user-contract-setting/update") {
        val set = setting(me.id)
        bool("successRemind")?.let { set.successRemind = it }
        bool("groupDnd")?.let { set.groupDnd = it }
        int("validDuration")?.takeIf { it > 0 }?.let { set.validDuration = it }
        int("userCount")?.takeIf { it > 0 }?.let { set.userCount = it }
        true
    }
    get("app-api/implatform/topic-word/page") {
        page(topics.map { (id, t) -> mapOf("id" to id, "content" to t, "enabled" to 1, "createTime" to b.started, "selected" to false) }, this)
    }
    post("app-api/implatform/topic-word/create") {
        val text = str("content").trim().ifEmpty { fail("请输入话题") }
        topics.entries.firstOrNull { it.value == text }?.key ?: (topics.keys.max() + 1).also { topics[it] = text }
    }

    // ---- daily check-in ----
    fun today() = LocalDate.now()
    fun dayOf(t: Long) = java.time.Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault()).toLocalDate()
    fun streak(uid: Long): Int {
        val days = signIns[uid].orEmpty().map { dayOf(it.time) }.toSet()
        var d = if (today() in days) today() else today().minusDays(1)
        var n = 0
        while (d in days) { n++; d = d.minusDays(1) }
        return n
    }
    get("app-api/member/sign-in/config/list") { SIGN_IN_POINTS.mapIndexed { i, p -> mapOf("day" to i + 1, "point" to p) } }
    get("app-api/member/sign-in/record/page") {
        page(signIns[me.id].orEmpty().reversed().map { mapOf("day" to it.day, "point" to it.point, "experience" to it.point, "createTime" to it.time) }, this)
    }
    get("app-api/member/sign-in/record/get-summary") {
        val list = signIns[me.id].orEmpty()
        val todays = list.lastOrNull()?.takeIf { dayOf(it.time) == today() }
        val next = SIGN_IN_POINTS[streak(me.id) % SIGN_IN_POINTS.size]
        mapOf("totalDay" to list.size, "continuousDay" to streak(me.id), "todaySignIn" to (todays != null),
            "todayPoint" to (todays?.point ?: next), "totalPoint" to me.point)
    }
    post("app-api/member/sign-in/record/create") {
        val list = signIns.getOrPut(me.id) { mutableListOf() }
        if (list.lastOrNull()?.let { dayOf(it.time) == today() } == true) fail("今天已经签到过了")
        val day = streak(me.id) + 1
        val r = SignIn(day, SIGN_IN_POINTS[(day - 1) % SIGN_IN_POINTS.size], now())
        list += r
        me.point += r.point
        mapOf("day" to r.day, "point" to r.point, "experience" to r.point, "createTime" to r.time)
    }
}
