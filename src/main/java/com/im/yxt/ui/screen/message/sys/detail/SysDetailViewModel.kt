/*
 * Copies the shared SysMsgUtils.systemBean into the screen State the first time initData runs on
 * this instance. The isInint flag makes every later call return at once. Events from the contract
 * reach handleEvents.
 */
package com.im.yxt.ui.screen.message.sys.detail

import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.repo.message.IMessageRepository
import com.im.yxt.ui.screen.message.sys.SysMsgUtils

class SysDetailViewModel(
    private val msgRepo: IMessageRepository
) : BaseViewModel<SysDetailContract.Event, SysDetailContract.State, SysDetailContract.Effect>() {

    private var type = 0
    /**
     * Set before setState, so a second initData call keeps the first bean and type, even with a
     * different _type.
     */
    var isInint = false
    fun initData(_type: Int) {
        if (isInint) {
            return
        }
        isInint = true
        type = _type
        setState {
            copy(
                systemBean = SysMsgUtils.systemBean
            )
        }
    }

    override fun setInitialState(): SysDetailContract.State = SysDetailContract.State()
    override fun handleEvents(event: SysDetailContract.Event) {
        when (event) {
            is SysDetailContract.Event.ItemClick -> {

            }
        }
    }

}
