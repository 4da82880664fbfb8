/*
 * Holds the teenager-mode screen state. initData loads the stored on/off flag and subscribes to
 * the common event bus, and its guard stops a second call from doing either again. Opening the
 * mode checks for a stored password first. With one, it saves the flag, today's day and the full
 * daily allowance, then sets state and broadcasts the change. Bus ticks become the "used today"
 * text, and mode-change events keep the flag in sync.
 */
package com.im.yxt.ui.screen.main.mine.teenager

import androidx.lifecycle.viewModelScope
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.common.utils.DateUtil
import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.ui.screen.main.MainJumpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

/**
 * 青少年模式ViewModel
 */
class TeenagerViewModel(
    private val localDataSource: AuthLocalDataSource,
) : BaseViewModel<TeenagerContract.Event, TeenagerContract.State, TeenagerContract.Effect>() {

    /**
     * Set on the first initData call so the load and the bus subscription run only once; a second
     * collector would apply each event twice.
     */
    var isInint = false
    private var type = 0 // 当前类型

    fun initData(t: Int) {
        if (isInint) return
        isInint = true
        type = t
        // 加载本地数据
        loadLocalTeenagerData()
        // 监听事件
        observeEvents()
    }

    override fun setInitialState(): TeenagerContract.State {
        return TeenagerContract.State()
    }

    override fun handleEvents(event: TeenagerContract.Event) {
        when (event) {
            TeenagerContract.Event.OnOpenMode -> {
                openMode()
            }
            TeenagerContract.Event.OnCloseMode -> {
                // Closing only navigates; in this view model the flag turns false only through an
                // OnTeenagerModeChange event from the bus.
                MainJumpUtils.gotoTeenagerPwdScreen(0)
            }
        }
    }

    /**
     * 加载本地数据
     */
    private fun loadLocalTeenagerData() {
        launch("loadLocalData") {
            withContext(Dispatchers.IO) {
                val tMode = localDataSource.getTeenagerMode()
                withContext(Dispatchers.Main) {
                    setState { copy(isTeenagerModeOpen = tMode) }
                }
            }
        }
    }

    /**
     * 开启青少年模式
     */
    private fun openMode() {
        launch("openMode") {
            withContext(Dispatchers.IO) {
                val password = localDataSource.getTeenagerPassword()
                // An empty stored password means none has been set yet, so the user is sent to
                // create one and nothing is saved.
                if (password.isEmpty()) {
                    // 未设置青少年模式密码，去设置密码
                    withContext(Dispatchers.Main) {
                        MainJumpUtils.gotoTeenagerPwdScreen(0)
                    }
                    // Leaves only the withContext block, skipping the saves, state update and
                    // broadcast.
                    return@withContext
                }
                // 开启青少年模式
                localDataSource.saveTeenagerMode(true)
                // Storing today's day with a full allowance resets the time budget each time the
                // mode is opened.
                localDataSource.saveTeenagerDay(DateUtil.currentDay)               // 更新时间：当前日期
                localDataSource.saveTeenagerTotalTime(TeenagerUtils.TEENAGER_DAILY_LIMIT_SECONDS) // 更新使用时间
                // 更新状态
                withContext(Dispatchers.Main) {
                    // The flag is set before the broadcast, so this screen shows the change even
                    // if no collector is active.
                    setState { copy(isTeenagerModeOpen = true) }
                }
                // 发射事件
                CommonEventBus.tryEmit(CommonEvent.OnTeenagerModeChange(true))
            }
        }
    }

    /**
     * 监听事件
     */
    private fun observeEvents() {
        viewModelScope.launch {
            // collectLatest cancels an unfinished handler when a newer event arrives.
            CommonEventBus.events.collectLatest { event ->
                when (event) {
                    // 处理青少年模式使用时间变化事件
                    is CommonEvent.OnTeenagerTick -> {
                        // 已使用 = 每日上限 - 剩余
                        val displayTime = formatSecondsToDisplay((TeenagerUtils.TEENAGER_DAILY_LIMIT_SECONDS - event.remainingSeconds).toLong())
                        val usedText = "今日已使用：$displayTime"
                        // 更新青少年使用时间显示
                        setState { copy(time = usedText) }
                    }
                    // 处理青少年模式变化事件
                    is CommonEvent.OnTeenagerModeChange -> {
                        // Both branches set the flag to event.isOpen.
                        if (event.isOpen) {
                            // 更新青少年模式标志
                            setState { copy(isTeenagerModeOpen = true) }
                        } else {
                            // 更新青少年模式标志
                            setState { copy(isTeenagerModeOpen = false) }
                        }
                    }
                    else -> {
                        // 忽略其他事件
                    }
                }
            }
        }
    }

    /**
     * 将剩余秒数格式化为用于显示的字符串。
     */
    private fun formatSecondsToDisplay(totalSeconds: Long): String {
        // Negative values become 0, which happens when the remaining time exceeds the daily limit.
        val seconds = if (totalSeconds < 0) 0 else totalSeconds
        val h = seconds / 3600
        val remainder = seconds % 3600
        val m = remainder / 60
        // seconds % 60 equals remainder % 60. For 3725: h=1, remainder=125, m=2, s=5, giving
        // "1:02:05".
        val s = seconds % 60

        // Below one hour the hours field is dropped and minutes are unpadded, so 125 gives "2:05".
        return if (h > 0) {
            String.format("%d:%02d:%02d", h, m, s)
        } else {
            String.format("%d:%02d", m, s)
        }
    }

}
