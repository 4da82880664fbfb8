/*
 * Starts a fresh Backend for each test and drives it over real HTTP and raw TCP. It covers tokens,
 * friend review, group roles, and message acks, sequence numbers and pushes. Peer prefixes each
 * Command with its four-byte length.
 */
package stubs.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.im.yxt.CommandOuterClass.Command
import com.im.yxt.MessageBaseOuterClass.MessageBase
import com.im.yxt.OnlineDataOuterClass.OnlineData
import com.im.yxt.ResultOuterClass.Result
import com.im.yxt.UndoMessageBaseOuterClass.UndoMessageBase
import java.io.DataInputStream
import java.net.Socket
import java.nio.ByteBuffer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the backend stand-in keeps, through its own HTTP and TCP ports. */
class BackendTest {
    private val backend = Backend().apply { start() }
    private val client = OkHttpClient()

    @After
    fun stop() = backend.stop()

    private fun call(method: String, path: String, token: String? = null, body: Any? = null): JsonObject {
        val rb = body?.let { gson.toJson(it).toRequestBody("application/json".toMediaType()) }
        val req = Request.Builder().url("http://127.0.0.1:${backend.httpPort}/$path").method(method, rb)
            .apply { if (token != null) header("Authorization", "Bearer $token") }.build()
        return client.newCall(req).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun ok(r: JsonObject) = r.also { assertEquals(r.toString(), 0, it["code"].asInt) }

    /** Registers through captcha, SMS code and register, then logs in; returns (userId, token). */
    private fun user(name: String, mobile: String): Pair<Long, String> {
        val key = ok(call("GET", "app-api/member/captcha/get"))["data"].asJsonObject["key"].asString
        ok(call("POST", "app-api/member/auth/send-sms-code", body = mapOf("key" to key,
            "userInput" to backend.store.captchas[key], "mobile" to mobile, "scene" to 2)))
        ok(call("POST", "app-api/implatform/login/register", body = mapOf("accountNumber" to name, "mobile" to mobile,
            "verificationCode" to backend.store.smsCodes["$mobile/2"], "password" to "secret1")))
        val d = ok(call("POST", "app-api/member/auth/login", body = mapOf("mobile" to name, "password" to "secret1")))["data"].asJsonObject
        return d["userId"].asLong to d["accessToken"].asString
    }

    private fun users(n: Int) = listOf("alice", "bob", "carol").take(n).mapIndexed { i, name -> user(name, "1380000000${i + 1}") }

    private fun group(owner: Pair<Long, String>, member: Long) = ok(call("POST", "app-api/implatform/group/create", owner.second,
        mapOf("name" to "g", "description" to "", "memberUserId" to member)))["data"].asJsonObject["id"].asLong

    private fun friends(token: String, uid: Long) =
        ok(call("GET", "app-api/implatform/friend/list?userId=$uid", token))["data"].asJsonArray.map { it.asJsonObject["userId"].asLong }

    private fun befriend(a: Pair<Long, String>, b: Pair<Long, String>, status: Int = 1) {
        ok(call("POST", "app-api/implatform/apply/create", a.second, mapOf("sendId" to a.first, "targetId" to b.first, "remark" to "hi", "type" to 0, "source" to 4)))
        val list = ok(call("GET", "app-api/implatform/apply/page?pageNo=1&pageSize=20&targetId=${b.first}&type=0", b.second))["data"].asJsonObject["list"].asJsonArray
        ok(call("POST", "app-api/implatform/apply/review", b.second, mapOf("id" to list[0].asJsonObject["id"].asLong, "status" to status)))
    }

    @Test
    fun tokensAreIssuedByLoginAndRequired() {
        val (_, token) = user("alice", "13800000001")
        assertEquals(401, call("GET", "app-api/implatform/user/self")["code"].asInt)
        assertEquals("alice", ok(call("GET", "app-api/implatform/user/self", token))["data"].asJsonObject["accountNumber"].asString)
        assertEquals(400, call("POST", "app-api/member/auth/login", body = mapOf("mobile" to "alice", "password" to "wrong"))["code"].asInt)
        ok(call("POST", "app-api/member/auth/login", body = mapOf("mobile" to "13800000001", "password" to "secret1")))
        // Logging in again makes the earlier token stop working.
        assertEquals(401, call("GET", "app-api/implatform/user/self", token)["code"].asInt)
    }

    @Test
    fun friendRequestReview() {
        val (a, b) = users(2)
        befriend(a, b, status = 2)
        assertEquals(emptyList<Long>(), friends(a.second, a.first))
        assertEquals(emptyList<Long>(), friends(b.second, b.first))
        befriend(a, b)
        assertEquals(listOf(b.first), friends(a.second, a.first))
        assertEquals(listOf(a.first), friends(b.second, b.first))
        val applies = ok(call("GET", "app-api/implatform/apply/page?pageNo=1&pageSize=20&targetId=${b.first}&type=0", b.second))["data"].asJsonObject["list"].asJsonArray
        assertEquals(400, call("POST", "app-api/implatform/apply/review", b.second, mapOf("id" to applies[0].asJsonObject["id"].asLong, "status" to 1))["code"].asInt)
    }

    @Test
    fun onlyOwnerAndManagersManageAGroup() {
        val (owner, bob, carol) = users(3)
        befriend(bob, owner)
        befriend(carol, owner)
        val gid = group(owner, bob.first)
        ok(call("POST", "app-api/implatform/group/invite", owner.second, mapOf("groupId" to gid, "friendIds" to listOf(carol.first))))
        val mute = mapOf("groupId" to gid, "userIds" to listOf(carol.first), "isMuted" to 1)
        assertEquals(403, call("POST", "app-api/implatform/group/setMutedUser", bob.second, mute)["code"].asInt)
        assertEquals(403, call("POST", "app-api/implatform/group/setManager", bob.second, mapOf("groupId" to gid, "userId" to bob.first, "isManager" to true))["code"].asInt)
        ok(call("POST", "app-api/implatform/group/setManager", owner.second, mapOf("groupId" to gid, "userId" to bob.first, "isManager" to true)))
        ok(call("POST", "app-api/implatform/group/setMutedUser", bob.second, mute))
        assertEquals(403, call("DELETE", "app-api/implatform/group/members/remove", bob.second, mapOf("groupId" to gid, "userIds" to listOf(owner.first)))["code"].asInt)
        assertEquals(403, call("PUT", "app-api/implatform/group/transfer", bob.second, mapOf("groupId" to gid, "userId" to bob.first))["code"].asInt)
        val muted = ok(call("GET", "app-api/implatform/group/getMutedUsers?groupId=$gid", carol.second))["data"].asJsonArray
        assertEquals(listOf(carol.first), muted.map { it.asJsonObject["userId"].asLong })
    }

    private class Peer(port: Int, token: String) {
        val socket = Socket("127.0.0.1", port).apply { soTimeout = 5000 }
        private val input = DataInputStream(socket.getInputStream())

        init { send(command(201, body = OnlineData.newBuilder().setToken(token).build())) }

        fun send(c: Command) {
            val b = c.toByteArray()
            socket.getOutputStream().write(ByteBuffer.allocate(4 + b.size).putInt(b.size).put(b).array())
        }

        fun next(type: Int): Command {
            // Frames of any other type are read and dropped until one of the asked type arrives.
            while (true) Command.parseFrom(ByteArray(input.readInt()).also { input.readFully(it) }).let { if (it.type == type) return it }
        }
    }

    @Test
    fun messagesGetIdsSeqAckAndPush() {
        val (a, b, c) = users(3)
        befriend(a, b)
        val pa = Peer(backend.tcpPort, a.second).apply { next(201) }
        val pb = Peer(backend.tcpPort, b.second).apply { next(201) }
        val acks = (1..2).map { n ->
            pa.send(command(301, body = MessageBase.newBuilder().setNonce(77L + n).setMessageType(1).setChatType(1)
                .setSenderId(a.first).setReceiverId(b.first).setContent("m$n").build()))
            MessageBase.parseFrom(pa.next(3019).getBody(0))
        }
        // Each ack echoes its nonce (77 + n gives 78 and 79), and seq counts from 1.
        assertEquals(listOf(78L, 79L), acks.map { it.nonce })
        assertEquals(listOf(1L, 2L), acks.map { it.seq })
        assertTrue(acks[1].messageId > acks[0].messageId)
        val pushed = generateSequence { MessageBase.parseFrom(pb.next(301).getBody(0)) }.filter { it.messageType == 1 }.take(2).toList()
        assertEquals(acks.map { it.messageId to "m${it.seq}" }, pushed.map { it.messageId to it.content })

        val gid = group(a, b.first)
        pa.send(command(301, body = MessageBase.newBuilder().setNonce(9).setMessageType(1).setChatType(2).setReceiverId(gid).setContent("g1").build()))
        // Group chats also start their seq at 1.
        assertEquals(1L, MessageBase.parseFrom(pa.next(3019).getBody(0)).seq)
        assertEquals("g1", generateSequence { MessageBase.parseFrom(pb.next(301).getBody(0)) }.first { it.chatType == 2 && it.messageType == 1 }.content)

        pa.send(command(301, body = MessageBase.newBuilder().setNonce(5).setMessageType(1).setChatType(1).setReceiverId(c.first).setContent("x").build()))
        assertEquals(3031, UndoMessageBase.parseFrom(pa.next(302).getBody(0)).undoCode)

        call("POST", "app-api/member/auth/login", body = mapOf("mobile" to "alice", "password" to "secret1"))
        assertEquals("6003", Result.parseFrom(pa.next(202).getBody(0)).errorCode)
    }
}
