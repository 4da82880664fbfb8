/*
 * Holds the privacy toggles for the current user in screen state, seeded once from
 * MineUtils.userInfo by initData. Screen events open or close the add-me style dialog and flip
 * toggles. The group-invite and add-me switches write straight into the state's userInfo copy and
 * send it through updateMyUserInfo. The four add-me style switches only change state until
 * OnConfirmAddMeStyle copies them into userInfo and sends it. A successful send stores the state's
 * userInfo in MineUtils.userInfo, and a failed one reruns initData to restore the stored values.
 */
package com.im.yxt.ui.screen.main.mine.privacy

import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.extensions.orFalse
import com.im.yxt.common.network.getAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.user.IUserInfoRepository
import com.im.yxt.ui.screen.main.mine.MineUtils
import com.im.yxt.ui.screen.main.mine.privacy.PrivacySetContract.Effect
import com.im.yxt.ui.screen.main.mine.privacy.PrivacySetContract.Event
import com.im.yxt.ui.screen.main.mine.privacy.PrivacySetContract.State
import timber.log.Timber

class PrivacySetViewModel(
    private val authRepo: IAuthRepository, private val userInfoRepo: IUserInfoRepository
) : BaseViewModel<Event, State, Effect>() {
    /**
     * Guards initData so later calls don't overwrite toggles the user has already changed; the
     * failure handler clears it to force a reseed.
     */
    var isInint = false
    /**
     * Kept only so the failure handler can pass it back to initData.
     */
    private var type = 0
    fun initData(_type: Int) {
        if (isInint) return
        isInint = true
        type = _type

        val userInfo = MineUtils.userInfo
        setState {
            copy(
                canInviteGroup = userInfo.canInviteGroup.orFalse(),
                canAddMe = userInfo.canAddFriend.orFalse(),
                userInfo = userInfo,
                canAddCard = userInfo.canAddCard.orFalse(),
                canAddQrcode = userInfo.canAddQrcode.orFalse(),
                canAddGroup = userInfo.canAddGroup.orFalse(),
                canAddMobile = userInfo.canAddMobile.orFalse(),
                lastAddMeStyleDescription = addMeStyleDescription
            )
        }

        // Inside the first copy, addMeStyleDescription is read from the state before that copy, so
        // it doesn't see the new flags; this second setState reads it from the state that already
        // holds them.
        setState {
            copy(
                lastAddMeStyleDescription = addMeStyleDescription
            )
        }

    }

    override fun setInitialState() = State()

    override fun handleEvents(event: Event) {
        when (event) {
            Event.OnShowDialogAddFriendStyle -> {
                setState {
                    copy(
                        showAddFriendStyleDialog = true
                    )
                }
            }

            Event.OnDismissFriendAddDialog -> {
                setState {
                    copy(
                        showAddFriendStyleDialog = false
                    )
                }
            }

            is Event.OnCheckedChangeIntoGroupVerify -> {
                // The toggle and the userInfo copy are both set, because updateMyUserInfo sends
                // userInfo, not the toggle fields.
                setState {
                    copy(
                        canInviteGroup = event.checked,
                        userInfo = userInfo.copy(canInviteGroup = event.checked)
                    )
                }
                updateMyUserInfo()
            }

            is Event.OnCheckedChangeCanAddMe -> {
                setState {
                    copy(
                        canAddMe = event.checked,
                        userInfo = userInfo.copy(canAddFriend = event.checked)
                    )
                }
                updateMyUserInfo()
            }

            is Event.OnCheckedChangeCanAddCard -> {
                // This switch and the next three change only the state flags; they reach userInfo
                // and the repository only when OnConfirmAddMeStyle runs.
                setState {
                    copy(
                        canAddCard = event.checked,
                    )
                }


            }

            is Event.OnCheckedChangeCanAddQrcode -> {
                setState {
                    copy(
                        canAddQrcode = event.checked,
                    )
                }

            }

            is Event.OnCheckedChangeCanAddGroup -> {
                setState {
                    copy(
                        canAddGroup = event.checked,
                    )
                }

            }


            is Event.OnCheckedChangeCanAddMobile -> {
                setState {
                    copy(
                        canAddMobile = event.checked,
                    )
                }

            }
            Event.OnConfirmAddMeStyle -> {
                // Apply the choices from the add-me dialog to the user info
                val state = viewState.value
                // Inside copy, userInfo and addMeStyleDescription are read from the state as it
                // was before this update.
                setState {
                    copy(
                        showAddFriendStyleDialog = false,
                        userInfo = userInfo.copy(
                            canAddQrcode = state.canAddQrcode,
                            canAddCard = state.canAddCard,
                            canAddGroup = state.canAddGroup,
                            canAddMobile = state.canAddMobile
                        ),
                        lastAddMeStyleDescription = addMeStyleDescription
                    )
                }
                updateMyUserInfo()
            }
        }
    }

    /**
     * On failure, the error is logged, a toast is shown, and the toggles are reset to the last
     * saved MineUtils.userInfo.
     */
    private fun updateMyUserInfo() {
        // Snapshot taken before launching, so the request carries the values as of this event.
        val userInfo = viewState.value.userInfo
        launch("updateMyUserInfo") {
            userInfoRepo.updateMyUserInfo(userInfo).subscribe({ it ->
                Toaster.show("设置成功")
                // Stores the state's userInfo as it is when the result arrives, which may include
                // changes made after the request was sent.
                MineUtils.userInfo = viewState.value.userInfo
            }, { e ->
                Timber.e("更新我的用户信息失败： ${e.getAppError()}")
                Toaster.show("设置失败")
                // Clearing the flag lets initData run again and reset every toggle and the
                // description from MineUtils.userInfo, which still holds the last successfully
                // saved values.
                isInint = false
                initData(type)
            })
        }
    }


}
