/*
 * Drives the input screen. initData seeds the state from a type code and the existing text,
 * UpdateInput events replace the typed text, and OnConfirmClick publishes that text through
 * CommonEventBus as the event that matches the type, then pops the back stack. Results leave this
 * screen only through the bus, so the type code decides which listener receives the text.
 */
package com.im.yxt.ui.screen.input

import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.ui.screen.main.MainJumpUtils

class InputViewModel : BaseViewModel<InputContract.Event, InputContract.State, InputContract.Effect>() {
    /**
     * Until this runs, type is 0, so a confirm would emit UpdateGroupName with empty input. For
     * example, type 5 gives title "个性签名", right text "完成" and placeholder "请输入个性签名", with _content
     * as the starting text.
     */
    fun initData(_type: Int, _content: String) {
        setState {
            copy(
                type = _type,
                title = InputUtils.InputType.getNameByType(_type).orEmpty(),
                rightText = InputUtils.getRightActionTextByType(_type),
                content = InputUtils.getPlaceholderTextByType(_type),
                input = _content
            )
        }
    }

    override fun setInitialState() = InputContract.State()

    override fun handleEvents(event: InputContract.Event) {
        when (event) {
            is InputContract.Event.OnConfirmClick -> {
                // Reads the latest state at click time; a type with no branch emits nothing but
                // still reaches popBackStack.
                when(viewState.value.type){
                    InputUtils.InputType.GROUP_NAME.type -> {
                        CommonEventBus.tryEmit(
                            CommonEvent.UpdateGroupName(
                                name = viewState.value.input,
                            )
                        )
                    }

                    InputUtils.InputType.GROUP_REMARK_NAME.type -> {
                        CommonEventBus.tryEmit(
                            CommonEvent.UpdateGroupRemarkName(
                                remarkGroupName = viewState.value.input,
                            )
                        )
                    }

                    InputUtils.InputType.GROUP_DESC.type -> {
                        CommonEventBus.tryEmit(
                            CommonEvent.UpdateGroupDESC(
                                desc = viewState.value.input,
                            )
                        )
                    }

                    InputUtils.InputType.GROUP_REMARK_MY_NICK_NAME.type -> {
                        CommonEventBus.tryEmit(
                            CommonEvent.UpdateGroupMyNickName(
                                nickName = viewState.value.input,
                            )
                        )
                    }

                    InputUtils.InputType.MINE_USER_INFO_MY_NICK_NAME.type -> {
                        // Only the user nickname rejects empty input. The early return shows a
                        // toast and skips both the emit and popBackStack, so the screen stays
                        // open; every other type accepts empty text.
                        if (viewState.value.input.isEmpty()){
                            Toaster.show("昵称不能为空")
                            return
                        }
                        CommonEventBus.tryEmit(
                            CommonEvent.UpdateMineMyNickName(
                                nickName = viewState.value.input,
                            )
                        )
                    }

                    InputUtils.InputType.MINE_USER_INFO_MY_SiGNATURE.type -> {
                        CommonEventBus.tryEmit(
                            CommonEvent.UpdateMineMySignature(
                                signature = viewState.value.input,
                            )
                        )
                    }

                    InputUtils.InputType.CONTRACT_GROUP_NAME.type -> {
                        CommonEventBus.tryEmit(
                            CommonEvent.UpdateContractGroupName(
                                groupName = viewState.value.input,
                            )
                        )
                    }
                }
                // Runs after every branch except the empty-nickname return, so the screen closes
                // whether or not an event was emitted.
                MainJumpUtils.popBackStack()
            }

            is InputContract.Event.UpdateInput -> {
                // Stores the text unchanged; nothing here trims it, so input made only of spaces
                // is not empty for the nickname check.
                setState {
                    copy(
                        input = event.input
                    )
                }

            }
        }

    }




}
