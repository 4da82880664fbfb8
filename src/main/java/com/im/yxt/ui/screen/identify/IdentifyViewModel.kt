/*
 * Drives a real-name verification screen: name and ID-number edits update state, and confirm sends
 * the trimmed values to the auth repository. On success it emits a CommonEvent, shows a toast and
 * refetches the profile. initData loads the cached profile and the server profile. Both put masked
 * name and ID into state, lock the fields once an ID number exists and set MineUtils.userInfo. The
 * server result is also saved locally.
 */
package com.im.yxt.ui.screen.identify

import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.common.network.entity.RealNameAuthReq
import com.im.yxt.common.network.getAppError
import com.im.yxt.common.network.printAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.utils.PrivacyMaskUtil
import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.user.IUserInfoRepository
import com.im.yxt.ui.screen.identify.IdentifyContract.Effect
import com.im.yxt.ui.screen.identify.IdentifyContract.Event
import com.im.yxt.ui.screen.identify.IdentifyContract.State
import com.im.yxt.ui.screen.main.mine.MineUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class IdentifyViewModel(
    private val authRepo: IAuthRepository,
    private val userInfoRepo: IUserInfoRepository,
    val localUserSource: AuthLocalDataSource,
) : BaseViewModel<Event, State, Effect>() {

    /**
     * Set on the first initData call, so later calls return without reloading data or replacing
     * type.
     */
    var isInint: Boolean = false
    private var type: Int = 0
    fun initData(_type: Int) {
        if (isInint)
            return
        isInint = true
        this.type = _type
        loadLocalMyUserInfo()
        fetchMyUserInfo()
    }

    override fun setInitialState(): State {
        return State()
    }

    override fun handleEvents(event: Event) {
        when (event) {
            is Event.OnUpdateName -> {
                // After either field changes, the button state is recomputed from both fields.
                setState { copy(name = event.name) }
                setBtnState()
            }

            is Event.OnUpdateCode -> {
                setState { copy(code = event.code) }
                setBtnState()
            }

            Event.OnConfirm -> {
                identifyUser()
            }
        }
    }

    private fun setBtnState() {
        // The check does not trim, so a name of spaces counts as filled, while identifyUser trims
        // before sending. Example: name "Li", code "" disables the button; adding any code
        // character enables it.
        if (viewState.value.name.isNotEmpty() && viewState.value.code.isNotEmpty()) {
            setState { copy(isBtnEnable = true) }
        } else {
            setState { copy(isBtnEnable = false) }
        }
    }

    //实名认证
    private fun identifyUser() {
        launch("identifyUser") {
            val flow = authRepo.realNameAuth(
                RealNameAuthReq(
                    name = this@IdentifyViewModel.viewState.value.name.trim(),
                    idNo = this@IdentifyViewModel.viewState.value.code.trim()
                )
            )

            // On success the refetch replaces the typed values with masked server values. On error
            // it only logs, and the state and inputs stay as they were.
            subscribe(
                flow, onSuccess =
                {
                    CommonEventBus.tryEmit(CommonEvent.OnRealNameAuth(true))
                    Toaster.show("实名认证成功")
                    fetchMyUserInfo()
                }, onError = { error ->
                    Timber.e("实名认证失败： ${error.getAppError()}")
                })
        }
    }

    /**
     * Public and also called after a successful verification, so the screen reflects the server's
     * updated record.
     */
    fun fetchMyUserInfo() {
        launch("fetchMyUserInfo") {
            val flow = userInfoRepo.getPersonInfoSelf()
            subscribe(flow, onSuccess = { it ->
                it?.let { MineUtils.userInfo = it }
                val name = PrivacyMaskUtil.maskName(it?.name ?: "", false)
                val idNo = PrivacyMaskUtil.maskIdCard(it?.idNo ?: "", false)
                val isNameEditable = it?.idNo.isNullOrEmpty()
                val isCodeEditable = it?.idNo.isNullOrEmpty()
                setState {
                    copy(
                        name = name,
                        nameEnable = isNameEditable,
                        code = idNo,
                        codeEnable = isCodeEditable,
                        isBtnEnable = false,
                    )
                }
                withContext(Dispatchers.IO) {
                    //保存本地
                    it?.let { localUserSource.saveUserInfo(it) }
                }
            },
                onError = { error ->
                    error.printAppError()
                })
        }
    }

    private fun loadLocalMyUserInfo() {
        launch("loadLocalMyUserInfo") {
            // Reads the locally saved profile; unlike fetchMyUserInfo it writes nothing back to
            // storage.
            val flow = localUserSource.getUserInfo()
            subscribe(flow, onSuccess = { userInfo ->
                userInfo?.let {
                    MineUtils.userInfo = it
                }
                val name = PrivacyMaskUtil.maskName(userInfo?.name ?: "", false)
                val idNo = PrivacyMaskUtil.maskIdCard(userInfo?.idNo ?: "", false)
                val isNameEditable = userInfo?.idNo.isNullOrEmpty()
                val isCodeEditable = userInfo?.idNo.isNullOrEmpty()
                setState {
                    copy(
                        name = name,
                        nameEnable = isNameEditable,
                        code = idNo,
                        codeEnable = isCodeEditable,
                        isBtnEnable = false,
                    )
                }
            },
                onError = { error ->
                    error.printAppError()
                })
        }
    }


}
