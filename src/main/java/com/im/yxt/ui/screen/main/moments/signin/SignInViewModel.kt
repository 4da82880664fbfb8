/*
 * Drives a daily sign-in screen. initData (once) or a Refresh event starts three repository loads:
 * the summary, the sign-in records and the configs. Each result is merged into the state through
 * setState. The records are kept in a private list, so both a load and a successful sign-in can
 * rebuild the current month's calendar grid from the same data. A sign-in updates points, tip and
 * streak locally instead of reloading the summary, then emits a success effect and a toast effect.
 */
package com.im.yxt.ui.screen.main.moments.signin

import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.network.entity.SignInRecord
import com.im.yxt.common.network.entity.SignInSummary
import com.im.yxt.common.network.getAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.repo.signin.ISignInRepository
import timber.log.Timber
import java.util.Calendar

class SignInViewModel(
    private val signInRepo: ISignInRepository // 签到仓库接口
) : BaseViewModel<SignInContract.Event, SignInContract.State, SignInContract.Effect>() {

    // —— 本地缓存：所有签到记录（用于按月渲染日历）
    private var signInRecords: List<SignInRecord> = emptyList()

    /**
     * Makes initData run loadData only once per view model; a Refresh event calls loadData
     * directly and is not limited by this flag.
     */
    private var isInit = false
    fun initData() {
        if (isInit) return
        isInit = true
        loadData()
    }

    // 生成初始状态（即使日历先空，也避免 null 问题）
    override fun setInitialState(): SignInContract.State = SignInContract.State()

    // 事件处理
    override fun handleEvents(event: SignInContract.Event) {
        when (event) {
            is SignInContract.Event.SignIn -> {
                val s = viewState.value
                // isLoading is also true while loadData is running, so a sign-in tap during a load
                // or refresh is ignored, not queued.
                if (s.isTodaySigned || s.isLoading) return
                doSignIn()
            }
            SignInContract.Event.Refresh -> loadData()
        }
    }

    // —— 加载数据
    private fun loadData() {
        // isLoading is cleared by the records callbacks or by a summary failure; a successful
        // summary and the config load never clear it.
        setState { copy(isLoading = true) }
        loadSignInSummary()
        loadSignInRecords()
        loadSignInConfigs()
    }

    private fun loadSignInSummary() {
        launch("loadSignInSummary"){
            val flow = signInRepo.getSignInSummary()
            flow.subscribe({ summary ->
                updateStateWithSummary(summary)
            }, { e ->
                Timber.e("获取签到统计失败： ${e.getAppError()}")
                setState {copy(isLoading = false)}
            })
        }

    }

    private fun loadSignInRecords() {
        launch("loadSignInRecords"){
            val flow = signInRepo.getSignInRecordPage(1, 31)
            flow.subscribe({ data ->
                signInRecords = data.list
                updateCalendar()
                setState { copy(isLoading = false) }
            }, { e ->
                Timber.e("获取签到记录失败： ${e.getAppError()}")
                setState {copy(isLoading = false)}
            })
        }

    }

    private fun loadSignInConfigs() {
        launch("loadSignInConfigs"){
            val flow = signInRepo.getSignInConfigList()
            flow.subscribe({ configs ->
                setState { copy(signInConfigs = configs) }
            }, { e ->
                Timber.e("获取签到规则失败： ${e.getAppError()}")
            })
        }

    }

    // —— 发起签到
    private fun doSignIn() {
        setState { copy(isLoading = true) }
        launch("doSignIn") {
            val flow = signInRepo.signIn()
            flow.subscribe({ record ->
                // 1) 加入本地缓存（补全 createTime）
                val rec = if (record.createTime <= 0L)
                    record.copy(createTime = System.currentTimeMillis())
                else
                    record
                signInRecords = signInRecords + rec

                // 2) 更新状态并重建日历
                setState {
                    copy(
                        totalPoints = totalPoints + record.point,
                        todayTip = "今天签到成功，积分 +${record.point}",
                        continuousDay = continuousDay + 1,
                        isTodaySigned = true,
                        isLoading = false
                    )
                }
                // Runs after signInRecords has been extended above, so the new record shows as
                // signed in the rebuilt grid.
                updateCalendar()
                setEffect { SignInContract.Effect.SignInSuccess }
                setEffect { SignInContract.Effect.ShowToast("签到成功，积分 +${record.point}") }
            }, { e ->
                setState { copy(isLoading = false) }
                Timber.e("签到失败： ${e.getAppError()}")
                setEffect { SignInContract.Effect.ShowToast("签到失败") }
            })
        }

    }

    // —— 用后端汇总填充状态（不碰日历）
    private fun updateStateWithSummary(summary: SignInSummary) {
        // For example, todaySignIn true with todayPoint 0 gives the plain already-signed tip;
        // todaySignIn false ignores todayPoint entirely.
        val tip = if (summary.todaySignIn) {
            if (summary.todayPoint > 0) "今天签到成功，积分 +${summary.todayPoint}" else "今日已签到"
        } else {
            "今日还未签到，快来签到领积分吧~"
        }
        setState {
            copy(
                totalPoints = summary.totalPoint,
                todayTip = tip,
                continuousDay = summary.continuousDay,
                isTodaySigned = summary.todaySignIn
            )
        }
    }

    // —— 根据 signInRecords 生成日历（仅分页中刚好是本月的有用）
    private fun updateCalendar() {
        val daysInThisMonth = mutableSetOf<Int>()
        val now = Calendar.getInstance()
        val thisYear = now.get(Calendar.YEAR)
        val thisMonth = now.get(Calendar.MONTH)

        // 筛选“本年本月”的签到记录（用 createTime）
        signInRecords
            .filter { r ->
                if (r.createTime > 0L) {
                    // Only records in the same year and month as the device's current time pass;
                    // older entries from the 31-item page are discarded here.
                    val c = Calendar.getInstance().apply { timeInMillis = r.createTime }
                    c.get(Calendar.YEAR) == thisYear && c.get(Calendar.MONTH) == thisMonth
                } else true // 没时间戳的保守地也带上，下一步按 day 兜底
            }
            .forEach { r ->
                val d = if (r.createTime > 0L) {
                    Calendar.getInstance()
                        .apply { timeInMillis = r.createTime }
                        .get(Calendar.DAY_OF_MONTH)
                } else {
                    // Records without a timestamp keep their own day value as the day of month, so
                    // they are marked in whatever month is current.
                    r.day
                }
                daysInThisMonth.add(d)
            }

        val calendar = buildCalendarCurrentMonth(signedDays = daysInThisMonth)
        setState { copy(calendarDays = calendar) }
    }

    // —— 生成“以指定首日为起点”的本月日历（前导空位 + 月内天数 + 尾部补齐至整周）
    private fun buildCalendarCurrentMonth(
        signedDays: Set<Int> = emptySet(),
        firstDayOfWeek: Int = Calendar.MONDAY // 周一为首日；需要从周日开始传 Calendar.SUNDAY
    ): List<SignInContract.CalendarDay> {
        val today = Calendar.getInstance()
        val year = today.get(Calendar.YEAR)
        val month = today.get(Calendar.MONTH) // 0-11
        val todayDom = today.get(Calendar.DAY_OF_MONTH)

        // 本月第一天
        val firstOfMonth = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, 1)
        }

        // 计算前导空位：leading = (firstDow - firstDayOfWeek + 7) % 7
        val firstDow = firstOfMonth.get(Calendar.DAY_OF_WEEK) // 1=周日 ... 7=周六
        // A month starting on Wednesday gives firstDow 4, so (4 - 2 + 7) % 7 = 2 blank cells with
        // a Monday start; a month starting on Sunday gives (1 - 2 + 7) % 7 = 6.
        val leading = ((firstDow - firstDayOfWeek) + 7) % 7

        // 本月天数
        val daysInMonth = firstOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH)

        val cells = mutableListOf<SignInContract.CalendarDay>()

        // 1) 前导空位
        repeat(leading) {
            cells += SignInContract.CalendarDay(isPlaceholder = true)
        }

        // 2) 本月 1..N
        (1..daysInMonth).forEach { d ->
            cells += SignInContract.CalendarDay(
                dayText = d.toString(),
                isSigned = d in signedDays,
                isCurrentDay = d == todayDom,
                isPlaceholder = false
            )
        }

        // 3) 尾部补齐到整周
        val remainder = cells.size % 7
        // For example, 2 leading blanks plus 31 days make 33 cells; the remainder is 5, so 2
        // trailing blanks give 35 cells, five full weeks.
        val tail = if (remainder == 0) 0 else 7 - remainder
        repeat(tail) {
            cells += SignInContract.CalendarDay(isPlaceholder = true)
        }

        return cells
    }
}
