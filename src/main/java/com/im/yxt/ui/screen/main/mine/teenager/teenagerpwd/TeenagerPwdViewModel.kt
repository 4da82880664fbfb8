/*
 * Runs the teenager-mode password screen. initData stores the screen type and checks whether a
 * password is already saved, which sets isPwdVerify. A confirm event then either checks the
 * entered password against the saved one or, when none is saved, stores it and turns the mode on.
 * On success it writes the mode settings, emits OnTeenagerModeChange on the shared bus and pops
 * the back stack. onConfirm reads type and isPwdVerify from state, so initData should come first.
 */
package com.im.yxt.ui.screen.main.mine.teenager.teenagerpwd

import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.common.utils.DateUtil
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.mine.teenager.TeenagerUtils
import com.im.yxt.ui.screen.main.mine.teenager.verify.VerifyContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TeenagerPwdViewModel(
    internal val localDataSource: AuthLocalDataSource
) : BaseViewModel<TeenagerPwdContract.Event, TeenagerPwdContract.State, TeenagerPwdContract.Effect>() {

    /**
     * Set on the first initData call so that later calls do nothing and cannot overwrite type.
     */
    var isInint = false
    fun initData(_type:Int) {
        if (isInint) return
        isInint = true
        setState { copy(type = _type) }
        loadLocalTeenagerPwdData()
    }
    override fun setInitialState() = TeenagerPwdContract.State()

    override fun handleEvents(event: TeenagerPwdContract.Event) {
        when (event) {
            is TeenagerPwdContract.Event.OnConfirm -> onConfirm(event.pwd)
            is TeenagerPwdContract.Event.GotoVerify ->{
                MainJumpUtils.gotoVerifyScreen(VerifyContract.VerifyType.TEENAGER_CLOSE.type)
            }
        }
    }

    /**
     * load local Teenager Password data
     */
    private fun loadLocalTeenagerPwdData() {
        launch(tag = "loadLocalTeenagerPwdData") {
            withContext(Dispatchers.IO) {
                val teenagerPwd = localDataSource.getTeenagerPassword()
                // An empty saved password means none has been set, so the next confirm takes the
                // setup path.
                if (teenagerPwd.isEmpty()){
                    setState { copy(isPwdVerify = false) }
                }else{
                    setState { copy(isPwdVerify = true) }
                }
            }
        }
    }

    private fun onConfirm(pwd: String) {
        launch(tag = "onConfirmPwd") {
            withContext(Dispatchers.IO){
                // True means the entered password must match the saved one. False means the
                // entered password becomes the new password.
                if (viewState.value.isPwdVerify){
                    val teenagerPwd = localDataSource.getTeenagerPassword()
                    if (pwd!=teenagerPwd){
                        //密码错误
                        withContext(Dispatchers.Main){
                            Toaster.show("密码错误")
                        }
                        // Returning here skips every save and the back-stack pop, so the screen
                        // stays open.
                        return@withContext
                    }
                    // A type of 1 turns the mode on and starts a fresh day with the full daily
                    // limit. Any other type only turns the mode off.
                    if (viewState.value.type == 1){
                        localDataSource.saveTeenagerMode(true)
                        localDataSource.saveTeenagerDay(DateUtil.currentDay)
                        localDataSource.saveTeenagerTotalTime(TeenagerUtils.TEENAGER_DAILY_LIMIT_SECONDS)
                        CommonEventBus.tryEmit(CommonEvent.OnTeenagerModeChange(true))
                    }else{
                        localDataSource.saveTeenagerMode(false)
                        CommonEventBus.tryEmit(CommonEvent.OnTeenagerModeChange(false))
                    }
                }else{
                    localDataSource.saveTeenagerPassword(pwd)
                    localDataSource.saveTeenagerMode(true)
                    localDataSource.saveTeenagerDay(DateUtil.currentDay)
                    localDataSource.saveTeenagerTotalTime(TeenagerUtils.TEENAGER_DAILY_LIMIT_SECONDS)
                    CommonEventBus.tryEmit(CommonEvent.OnTeenagerModeChange(true))
                }
                // Navigation has to happen on the main thread, so the code switches back from IO.
                withContext(Dispatchers.Main){
                    NavigationFragmentUtils.findNavController()?.popBackStack()
                }
            }
        }
    }
}
