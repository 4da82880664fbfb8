// Backend stand-in for the app, written from the app's calls: accounts (captcha, SMS code,
// register, login, tokens, passwords), the user's profile and privacy settings, the tenant,
// the region list, dictionaries and the version the update check reads. What a real service
// would send by other means (the SMS code, the captcha's answer) it prints to its log.
package stubs.backend

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.UUID
import javax.imageio.ImageIO
import java.util.concurrent.ThreadLocalRandom

/** The version the update check is told of: the app's own, so it offers no update. */
const val LATEST_VERSION = "2.3.3"

// java.util's random, not kotlin.random: in a plain JVM the latter reads android.os.Build (on the
// test class path), and a failed Build init there breaks the Robolectric tests that follow
fun digits(n: Int) = (1..n).map { ThreadLocalRandom.current().nextInt(10) }.joinToString("")

// 7-segment digits (bits a..g), drawn pixel by pixel so no font is needed
private val SEGMENTS = intArrayOf(0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F)

/**
 * Routes.auth registers each handler on the backend's shared Store: routes marked open answer
 * without a signed-in user, and the rest work on me, the caller. A captcha's answer is kept under
 * a random key and removed by the first send-sms-code that names it, right or wrong, so each image
 * allows one try. SMS codes are kept under "mobile/scene". Scene 2 is for a number not yet
 * registered, and register consumes it. Every other scene needs a registered number, and
 * reset-password consumes scene 5. validate-sms-code only compares. loginRsp issues a token pair
 * through the store, with an expiry 30 days ahead. Destroying an account or resetting a password
 * drops its tokens.
 */
fun captchaPng(text: String): ByteArray {
    val img = BufferedImage(24 * text.length + 16, 48, BufferedImage.TYPE_INT_RGB)
    for (x in 0 until img.width) for (y in 0 until img.height) img.setRGB(x, y, 0xF0F0F0)
    text.forEachIndexed { i, ch ->
        val x = 8 + i * 24
        val bars = listOf(intArrayOf(x + 3, 6, 12, 3), intArrayOf(x + 15, 9, 3, 13), intArrayOf(x + 15, 25, 3, 13),
            intArrayOf(x + 3, 38, 12, 3), intArrayOf(x, 25, 3, 13), intArrayOf(x, 9, 3, 13), intArrayOf(x + 3, 22, 12, 3))
        bars.forEachIndexed { k, r ->
            if (SEGMENTS[ch - '0'] shr k and 1 == 1)
                for (dx in 0 until r[2]) for (dy in 0 until r[3]) img.setRGB(r[0] + dx, r[1] + dy, 0x223366)
        }
    }
    return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
}

fun loginRsp(s: Store, u: User): Map<String, Any?> {
    val (token, refresh) = s.issueToken(u)
    return mapOf("userId" to u.id.toString(), "accessToken" to token, "refreshToken" to refresh,
        "expiresTime" to (now() + 30L * 24 * 3600 * 1000).toString(), "openid" to "", "realUser" to true)
}

fun Routes.auth(b: Backend) {
    val s = b.store
    get("app-api/member/captcha/get", open = true) {
        val answer = digits(4)
        val key = UUID.randomUUID().toString()
        s.captchas[key] = answer
        s.log("captcha $key: answer $answer")
        mapOf("image" to "data:image/png;base64," + Base64.getEncoder().encodeToString(captchaPng(answer)), "key" to key)
    }
    post("app-api/member/auth/send-sms-code", open = true) {
        val mobile = str("mobile").trim().ifEmpty { fail("请输入手机号") }
        if (s.captchas.remove(str("key")) != str("userInput").trim()) fail("图形验证码错误")
        val scene = int("scene") ?: 0
        val registered = s.users.values.any { !it.destroyed && it.mobile == mobile }
        if (scene == 2 && registered) fail("该手机号已注册")
        if (scene != 2 && !registered) fail("该手机号未注册")
        val code = digits(6)
        s.smsCodes["$mobile/$scene"] = code
        s.log("SMS to $mobile (scene $scene): code $code")
        true
    }
    post("app-api/member/auth/validate-sms-code", open = true) {
        val mobile = str("mobile").ifEmpty { uid?.let { me.mobile } ?: "" }
        val code = s("code")?.ifEmpty { null } ?: str("userInput")
        if (code.isEmpty() || s.smsCodes["$mobile/${int("scene") ?: 0}"] != code) fail("短信验证码错误")
        true
    }
    post("app-api/implatform/login/register", open = true) {
        val account = str("accountNumber").trim().ifEmpty { fail("请输入账号") }
        val mobile = str("mobile").trim().ifEmpty { fail("请输入手机号") }
        val password = str("password").ifEmpty { fail("请输入密码") }
        if (s.users.values.any { !it.destroyed && (it.account == account || it.mobile == account) }) fail("该账号已被使用")
        if (s.users.values.any { !it.destroyed && (it.mobile == mobile || it.account == mobile) }) fail("该手机号已注册")
        if (s.smsCodes["$mobile/2"] != str("verificationCode").trim()) fail("短信验证码错误")
        s.smsCodes.remove("$mobile/2")
        val u = User(s.nextId(), account, mobile, password)
        s.users[u.id] = u
        s.log("registered user ${u.id} ($account, $mobile)")
        s.notify("欢迎加入", "你的账号 $account 已注册成功。", to = u.id)
        true
    }
    post("app-api/member/auth/login", open = true) {
        val u = s.findLogin(str("mobile").trim())
        if (u == null || u.password != str("password")) fail("账号或密码错误")
        if (u.banned.isNotEmpty()) fail("账号已被封禁：${u.banned}")
        loginRsp(s, u)
    }
    post("app-api/member/auth/refresh-token", open = true) {
        val uid = s.refreshTokens[q("refreshToken")] ?: fail("Unauthorized", 401)
        loginRsp(s, s.user(uid))
    }
    // open: the app logs out right after destroying the account, whose token the destroy dropped
    post("app-api/member/auth/logout", open = true) {
        s.tokens.values.removeIf { it == uid }
        true
    }
    put("app-api/member/user/reset-password", open = true) {
        val mobile = str("mobile").trim()
        val u = s.users.values.firstOrNull { !it.destroyed && it.mobile == mobile } ?: fail("该手机号未注册")
        if (s.smsCodes["$mobile/5"] != str("code").trim()) fail("短信验证码错误")
        s.smsCodes.remove("$mobile/5")
        u.password = str("password").ifEmpty { fail("请输入密码") }
        s.dropTokens(u.id, "6006", "密码已重置，请重新登录")
        true
    }
    put("app-api/implatform/login/modifyPwd") {
        if (me.password != str("oldPassword")) fail("原密码错误")
        me.password = str("newPassword").ifEmpty { fail("请输入新密码") }
        true
    }
    put("app-api/implatform/user/destroy") {
        val u = me
        u.destroyed = true
        s.friends.remove(u.id)
        s.friends.values.forEach { it.remove(u.id) }
        // its tokens end here; its socket is the caller's own, which ends with the logout the app
        // sends next (told OFFLINE 6007 as well, it would show a forced-offline over that logout)
        s.dropTokens(u.id)
        true
    }
    get("app-api/implatform/system/getSystemVersion", open = true) {
        mapOf("id" to 1, "version" to s.appVersion, "description" to "", "releaseDate" to 0,
            "forceUpdate" to false, "downloadUrl" to "")
    }
    get("app-api/system/tenant/get-by-name", open = true) {
        val name = q("name").orEmpty().ifEmpty { fail("租户不存在", 404) }
        val host = host.substringBeforeLast(":")
        mapOf("id" to HttpApi.TENANT_ID, "name" to name, "contactName" to "", "contactMobile" to "", "status" to 0,
            "website" to "http://${this.host}/", "socketsite" to "$host:${b.tcpPort}", "packageId" to 0,
            "expireTime" to "", "accountCount" to s.users.size, "createTime" to fmt(b.started))
    }
    get("app-api/system/area/tree", open = true) { AREAS.map { (id, name) -> mapOf("id" to id, "name" to name) } }
    get("app-api/system/dict-data/type", open = true) {
        val type = q("type").orEmpty()
        DICTS[type].orEmpty().mapIndexed { i, (label, value) ->
            mapOf("id" to i + 1, "label" to label, "value" to value, "dictType" to type)
        }
    }

    // ---- the user ----
    get("app-api/implatform/user/self") { s.userView(me, me.id) }
    get("app-api/implatform/user/find/{}") { s.userView(s.user(arg()), me.id) }
    get("app-api/implatform/user/findByName") {
        val name = q("name").orEmpty().trim().ifEmpty { fail("请输入搜索内容") }
        s.users.values.filter { u ->
            !u.destroyed && u.id != me.id &&
                (u.account == name || (u.mobile == name && u.privacy["canAddMobile"] == true) || u.nickname.contains(name))
        }.map { s.userView(it, me.id) }
    }
    put("app-api/implatform/user/update") {
        val u = me
        s("nickname")?.trim()?.takeIf { it.isNotEmpty() }?.let { u.nickname = it }
        int("sex")?.let { u.sex = it }
        s("birthday")?.let { u.birthday = it }
        s("signature")?.let { u.signature = it }
        s("avatar")?.let { u.avatar = it }
        s("areaId")?.toLongOrNull()?.let { u.areaId = it }
        body.get("areaIds")?.takeIf { it.isJsonArray }?.let { a -> u.areaIds = a.asJsonArray.map { it.asInt } }
        for (k in u.privacy.keys) bool(k)?.let { u.privacy[k] = it }
        true
    }
    post("app-api/implatform/user/realNameAuth") {
        val name = str("name").trim().ifEmpty { fail("请输入姓名") }
        val idNo = str("idNo").trim()
        if (!Regex("\\d{17}[\\dXx]").matches(idNo)) fail("身份证号格式错误")
        me.realName = name
        me.idNo = idNo
        true
    }
    post("app-api/implatform/user/createUserFeedback") {
        s.feedback += mapOf("userId" to me.id, "content" to str("content").ifEmpty { fail("请填写问题描述") },
            "contactInfo" to s("contactInfo"), "attachmentUrls" to str("attachmentUrls"), "time" to now())
        s.log("feedback from ${me.id}: ${str("content")}")
        true
    }
    put("app-api/implatform/mymessage/jpush") {
        me.pushToken = str("token")
        true
    }
}

val DICTS = mapOf(
    "contract_user_count" to listOf(10, 20, 50, 100).map { "${it}人" to "$it" },
    "contract_duration" to listOf(1, 3, 6, 12, 24).map { "${it}小时" to "$it" }
)

val AREAS = listOf(
    110000 to "北京市", 120000 to "天津市", 130000 to "河北省", 140000 to "山西省", 150000 to "内蒙古自治区",
    210000 to "辽宁省", 220000 to "吉林省", 230000 to "黑龙江省", 310000 to "上海市", 320000 to "江苏省",
    330000 to "浙江省", 340000 to "安徽省", 350000 to "福建省", 360000 to "江西省", 370000 to "山东省",
    410000 to "河南省", 420000 to "湖北省", 430000 to "湖南省", 440000 to "广东省", 450000 to "广西壮族自治区",
    460000 to "海南省", 500000 to "重庆市", 510000 to "四川省", 520000 to "贵州省", 530000 to "云南省",
    540000 to "西藏自治区", 610000 to "陕西省", 620000 to "甘肃省", 630000 to "青海省", 640000 to "宁夏回族自治区",
    650000 to "新疆维吾尔自治区", 710000 to "台湾省", 810000 to "香港特别行政区", 820000 to "澳门特别行政区"
)
