/*
 * Keeps the signed-in user's local state on the device. The login response and user profile are
 * written as JSON to the secure storage. Everything else goes into a Preferences DataStore. Most
 * DataStore keys add "_" and DataCenter.myUserId at call time, so the same getter gives each user
 * their own value; the phone, last account, last tenant and privacy flag are shared by all users.
 * Getters read one snapshot with data.first() and turn a missing entry into a fixed default. The
 * area tree is also held in memory for one user, and saveAreaTree empties that copy so the next
 * read goes back to DataStore.
 */
package com.im.yxt.repo.auth

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.google.gson.reflect.TypeToken

import com.im.yxt.common.network.entity.AreaTreeBean
import com.im.yxt.common.network.entity.ContractSettingBean
import com.im.yxt.common.network.entity.LoginRsp
import com.im.yxt.common.network.entity.TopicBean
import com.im.yxt.common.network.entity.UserInfoBean
import com.im.yxt.common.utils.GsonUtils
import com.im.yxt.common.utils.JsonUtils
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.SecureStorageUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class AuthLocalDataSource(
    private val dataStore: DataStore<Preferences>
) {
    /**
     * These are base key names. Per-user getters and setters add "_" and the user id, so with id
     * 42 TEENAGER_MODE is stored under "key_teenager_mode_42".
     */
    val LOGIN_INFO = "key_login_info"
    val USER_INFO = "key_user_info"
    val USER_PHONE = "key_user_phone"
    val LAST_LOGIN_ACCOUNT = "key_last_login_account"
    val LAST_TENANT_NAME = "key_last_tenant_name"
    val TEENAGER_FIRST = "key_teenager_first"
    val TEENAGER_MODE = "key_teenager_mode"
    val TEENAGER_PASSWORD = "key_teenager_password"
    val TEENAGER_END_DAY = "key_teenager_day"
    val TEENAGER_END_TIME = "key_teenager_end_time"
    val CONTRACT_JOIN_TIP = "key_contract_join_tip"
    val CONTRACT_TOPICS = "key_contract_topics"
    val CONTRACT_SETTING = "key_contract_setting"
    val PRIVACY_POLICY_AGREED = "key_privacy_policy_agreed"
    val LAST_TOKEN_REFRESH_DATE = "key_last_token_refresh_date"

    /**
     * Takes the user id as a parameter so getAreaTree can build the key from the same id it checks
     * the cache against.
     */
    fun areaTreeKeyForUser(userId: Long): Preferences.Key<String> = stringPreferencesKey("area_tree_$userId")

    suspend fun saveLoginUserInfo(rsp: LoginRsp) {
        // Writes only to secure storage. The DataStore entry under the same key is only read as a
        // fallback by getLoginInfo.
        withContext(Dispatchers.IO) { SecureStorageUtils.getSecureStorage().putString(LOGIN_INFO, JsonUtils.toJson(rsp)) }
    }

    // Secure storage first, falling back to the plain DataStore value
    suspend fun getLoginInfo(): Flow<LoginRsp> {
        val prefs = dataStore.data.first()
        val secureStr = SecureStorageUtils.getSecureStorage().getString(LOGIN_INFO, "")
        // If the secure value is empty, the DataStore value is used. If that is missing too, the
        // result is "".
        val jsonStr = secureStr.ifEmpty { prefs[stringPreferencesKey(LOGIN_INFO)].orEmpty() }
        // When parsing gives null, the default login below is emitted instead.
        val info: LoginRsp? = JsonUtils.fromJson(jsonStr, object : TypeToken<LoginRsp>() {}.type)
        return flow {
            // The parsing is done before the flow is returned, but this default is built when the
            // flow is collected. It has an empty token and the user id as text, so id 42 gives
            // "42".
            emit(info ?: LoginRsp(accessToken = "", userId = DataCenter.myUserId.toString()))
        }
    }

    suspend fun saveUserInfo(bean: UserInfoBean) {
        withContext(Dispatchers.IO) { SecureStorageUtils.getSecureStorage().putString(USER_INFO, JsonUtils.toJson(bean)) }
    }

    // Secure storage first, falling back to the plain DataStore value
    suspend fun getUserInfo(): Flow<UserInfoBean> {
        val prefs = dataStore.data.first()
        val secureStr = SecureStorageUtils.getSecureStorage().getString(USER_INFO, "")
        val jsonStr = secureStr.ifEmpty { prefs[stringPreferencesKey(USER_INFO)].orEmpty() }
        val info: UserInfoBean? = JsonUtils.fromJson(jsonStr, object : TypeToken<UserInfoBean>() {}.type)
        return flow {
            // The default profile keeps the current user id and leaves every text field empty
            // except the avatar.
            emit(info ?: UserInfoBean(
                id = DataCenter.myUserId, name = "", nickname = "", sex = 0, mobile = "", signature = "",
                avatar = "http://static.example/head/img/user_default_head_icon.png", accountNumber = ""
            ))
        }
    }

    suspend fun saveUserPhone(phone: String) {
        dataStore.edit { it[stringPreferencesKey(USER_PHONE)] = phone }
    }

    suspend fun getUerPhone(): String {
        val prefs = dataStore.data.first()
        return prefs[stringPreferencesKey(USER_PHONE)].orEmpty()
    }

    suspend fun saveLastLoginAccount(account: String) {
        dataStore.edit { it[stringPreferencesKey(LAST_LOGIN_ACCOUNT)] = account }
    }

    suspend fun getLastLoginAccount(): String {
        val prefs = dataStore.data.first()
        return prefs[stringPreferencesKey(LAST_LOGIN_ACCOUNT)].orEmpty()
    }

    suspend fun saveLastTenantName(tenantName: String) {
        dataStore.edit { it[stringPreferencesKey(LAST_TENANT_NAME)] = tenantName }
    }

    suspend fun getLastTenantName(): String {
        val prefs = dataStore.data.first()
        return prefs[stringPreferencesKey(LAST_TENANT_NAME)].orEmpty()
    }

    suspend fun saveAppFirst(isFirst: Boolean) {
        // The flag is stored as "1" or "0". The getter tests for "1", so a user with no entry
        // reads as false.
        val v = if (isFirst) "1" else "0"
        dataStore.edit { it[stringPreferencesKey("${TEENAGER_FIRST}_${DataCenter.myUserId}")] = v }
    }

    suspend fun getAppFirst(): Boolean {
        val prefs = dataStore.data.first()
        return prefs[stringPreferencesKey("${TEENAGER_FIRST}_${DataCenter.myUserId}")].orEmpty() == "1"
    }

    suspend fun saveTeenagerMode(isOpen: Boolean) {
        val v = if (isOpen) "1" else "0"
        dataStore.edit { it[stringPreferencesKey("${TEENAGER_MODE}_${DataCenter.myUserId}")] = v }
    }

    suspend fun getTeenagerMode(): Boolean {
        val prefs = dataStore.data.first()
        return prefs[stringPreferencesKey("${TEENAGER_MODE}_${DataCenter.myUserId}")].orEmpty() == "1"
    }

    suspend fun saveTeenagerPassword(password: String) {
        dataStore.edit { it[stringPreferencesKey("${TEENAGER_PASSWORD}_${DataCenter.myUserId}")] = password }
    }

    suspend fun getTeenagerPassword(): String {
        val prefs = dataStore.data.first()
        return prefs[stringPreferencesKey("${TEENAGER_PASSWORD}_${DataCenter.myUserId}")].orEmpty()
    }

    suspend fun saveTeenagerDay(day: String) {
        dataStore.edit { it[stringPreferencesKey("${TEENAGER_END_DAY}_${DataCenter.myUserId}")] = day }
    }

    suspend fun getTeenagerDay(): String {
        val prefs = dataStore.data.first()
        return prefs[stringPreferencesKey("${TEENAGER_END_DAY}_${DataCenter.myUserId}")].orEmpty()
    }

    /**
     * Stored as text. The getter reads "90" as 90 and gives 0 when the entry is missing or is not
     * a number.
     */
    suspend fun saveTeenagerTotalTime(seconds: Int) {
        dataStore.edit { it[stringPreferencesKey("${TEENAGER_END_TIME}_${DataCenter.myUserId}")] = seconds.toString() }
    }

    suspend fun getTeenagerTotalTime(): Int {
        val prefs = dataStore.data.first()
        return prefs[stringPreferencesKey("${TEENAGER_END_TIME}_${DataCenter.myUserId}")].orEmpty().toIntOrNull() ?: 0
    }

    /**
     * This is the in-memory copy of the parsed list. It is only returned when it is non-empty and
     * _areaTreeUserId matches the current user.
     */
    private var _areaTree: List<AreaTreeBean> = emptyList()
    private var _areaTreeUserId: Long? = null
    suspend fun saveAreaTree(areas: List<AreaTreeBean>) {
        // The JSON is built on the Default dispatcher, so a large list is not serialized on the
        // caller's thread.
        val json = withContext(Dispatchers.Default) { GsonUtils.get().gson.toJson(areas) }
        dataStore.edit { it[areaTreeKeyForUser(DataCenter.myUserId)] = json }
        // Emptying the copy after the write forces the next getAreaTree to parse the new value,
        // even though _areaTreeUserId is left as it was.
        _areaTree = emptyList()
    }

    // Cached in memory after the first successful parse
    suspend fun getAreaTree(): List<AreaTreeBean> {
        // Once the list is non-empty it is returned without reading DataStore again while the
        // same user is current. An empty result is never cached, so it is re-read on each call.
        val userId = DataCenter.myUserId
        // A user switch fails the id check, so another user's list is never returned.
        if (_areaTree.isNotEmpty() && _areaTreeUserId == userId) return _areaTree
        val prefs = dataStore.data.first()
        val areaTreeStr = prefs[areaTreeKeyForUser(userId)]
        return if (areaTreeStr.isNullOrBlank()) {
            emptyList()
        } else {
            // If parsing throws, an empty list is returned and the cache fields are not changed.
            runCatching {
                val type = object : TypeToken<List<AreaTreeBean>>() {}.type
                // A null parse result becomes an empty list. The id is still recorded, but an
                // empty list does not count as a cache hit.
                _areaTree = GsonUtils.get().gson.fromJson<List<AreaTreeBean>>(areaTreeStr, type) ?: emptyList()
                _areaTreeUserId = userId
                _areaTree
            }.getOrElse { emptyList() }
        }
    }

    suspend fun saveContractJoinTip(isTip: Boolean) {
        dataStore.edit { it[booleanPreferencesKey("${CONTRACT_JOIN_TIP}_${DataCenter.myUserId}")] = isTip }
    }

    suspend fun getContractJoinTip(): Boolean {
        val prefs = dataStore.data.first()
        // Defaults to true when nothing has been saved for this user.
        return prefs[booleanPreferencesKey("${CONTRACT_JOIN_TIP}_${DataCenter.myUserId}")] ?: true
    }

    suspend fun saveContractTopics(topics: List<TopicBean>) {
        // Unlike saveAreaTree, this serializes on the caller's dispatcher.
        val json = GsonUtils.get().gson.toJson(topics)
        dataStore.edit { it[stringPreferencesKey("${CONTRACT_TOPICS}_${DataCenter.myUserId}")] = json }
    }

    suspend fun getContractTopics(): List<TopicBean> {
        val prefs = dataStore.data.first()
        val topicsStr = prefs[stringPreferencesKey("${CONTRACT_TOPICS}_${DataCenter.myUserId}")]
        return if (topicsStr.isNullOrBlank()) {
            emptyList()
        } else {
            // There is no runCatching here, so a parse exception reaches the caller, unlike
            // getAreaTree and getContractSetting.
            GsonUtils.get().gson.fromJson<List<TopicBean>>(topicsStr, object : TypeToken<List<TopicBean>>() {}.type)
                ?: emptyList()
        }
    }

    // 契约配置相关方法
    suspend fun saveContractSetting(setting: ContractSettingBean) {
        val json = GsonUtils.get().gson.toJson(setting)
        dataStore.edit { it[stringPreferencesKey("${CONTRACT_SETTING}_${DataCenter.myUserId}")] = json }
    }

    suspend fun getContractSetting(): ContractSettingBean? {
        val prefs = dataStore.data.first()
        val settingStr = prefs[stringPreferencesKey("${CONTRACT_SETTING}_${DataCenter.myUserId}")]
        return if (settingStr.isNullOrBlank()) {
            null
        } else {
            // A parse exception gives null, the same result as a missing or blank entry.
            runCatching {
                GsonUtils.get().gson.fromJson<ContractSettingBean>(
                    settingStr, object : TypeToken<ContractSettingBean>() {}.type
                )
            }.getOrNull()
        }
    }

    // 隐私政策相关方法
    suspend fun savePrivacyPolicyAgreed(isAgreed: Boolean) {
        // This key has no user suffix, so one answer applies to every account on the device.
        dataStore.edit { it[booleanPreferencesKey(PRIVACY_POLICY_AGREED)] = isAgreed }
    }

    suspend fun isPrivacyPolicyAgreed(): Boolean {
        val prefs = dataStore.data.first()
        // Returns false until a value has been saved.
        return prefs[booleanPreferencesKey(PRIVACY_POLICY_AGREED)] ?: false
    }
    
    // Token刷新相关方法
    suspend fun saveLastTokenRefreshDate(date: String) {
        // The date string is stored as given, with no format check. The getter returns "" for a
        // user with no entry.
        dataStore.edit { it[stringPreferencesKey("${LAST_TOKEN_REFRESH_DATE}_${DataCenter.myUserId}")] = date }
    }
    
    suspend fun getLastTokenRefreshDate(): String {
        val prefs = dataStore.data.first()
        return prefs[stringPreferencesKey("${LAST_TOKEN_REFRESH_DATE}_${DataCenter.myUserId}")].orEmpty()
    }
}
