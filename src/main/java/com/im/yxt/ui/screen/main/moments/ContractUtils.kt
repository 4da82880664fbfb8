/*
 * Supplies shared defaults and helpers for the contract screens: option lists for effective time
 * and participant count, the topic catalog, the two default tabs, a month calendar grid for
 * sign-in, and sample contracts for previews. It is a single object, so its state is process-wide.
 * The two mutable contract fields are read and written by any caller with no guard, and the last
 * assignment wins. The calendar builder reads the device clock and default time zone on every
 * call, so its output changes with the current date.
 */
package com.im.yxt.ui.screen.main.moments

import com.im.yxt.common.network.entity.ContractBean
import com.im.yxt.common.network.entity.ContractFollower
import com.im.yxt.common.network.entity.ContractImage
import com.im.yxt.common.network.entity.ContractLike
import com.im.yxt.common.network.entity.ContractVideo
import com.im.yxt.common.network.entity.TopicBean
import com.im.yxt.common.network.entity.norm
import com.im.yxt.common.utils.ResUtils
import com.im.yxt.ui.screen.main.moments.signin.SignInContract
import com.calnovo.resource.R
import java.time.Instant
import java.util.Calendar

/**
 * Stateless helpers sit next to the mutable fields below. Calling a helper never touches those
 * fields.
 */
object ContractUtils {
    const val DEFAULT_CONTRACT_COUNT = 10
    /**
     * The value 1 matches the first entry of validTimeList.
     */
    const val DEFAULT_EFFECTIVE_TIME = 1
    
    /**
     * Both fields start as a default-constructed ContractBean rather than null, so a read before
     * any assignment still gets an object. A new assignment replaces the value for every reader.
     */
    var forwardContractItem = ContractBean()
    var detailContractItem = ContractBean()

    // 有效期选项
    val validTimeList = listOf(1, 3, 6, 12, 24)
    // 参与人数选项
    val contractPersonNumList = listOf(10, 20, 50, 100)
    /**
     * These are the same 19 names in the same order as defaultTTopicList, so the name at index i
     * matches the TopicBean whose id is i + 1. For example, index 0 "美食" matches id 1. Editing one
     * list without the other breaks that pairing.
     */
    val topicList2 = listOf(
        "美食", "休闲与娱乐", "天气", "成长", "事业",
        "旅行", "故事", "择偶", "规划", "相处模式",
        "社会热点", "价值感", "哲学", "教育", "历史",
        "经济", "商务", "科学", "技术"
    )
    // 默认话题列表
    val defaultTTopicList = listOf(
        TopicBean(1, "美食", selected = false), TopicBean(2, "休闲与娱乐", selected = false),
        TopicBean(3, "天气", selected = false), TopicBean(4, "成长", selected = false),
        TopicBean(5, "事业", selected = false), TopicBean(6, "旅行", selected = false),
        TopicBean(7, "故事", selected = false), TopicBean(8, "择偶", selected = false),
        TopicBean(9, "规划", selected = false), TopicBean(10, "相处模式", selected = false),
        TopicBean(11, "社会热点", selected = false), TopicBean(12, "价值感", selected = false),
        TopicBean(13, "哲学", selected = false), TopicBean(14, "教育", selected = false),
        TopicBean(15, "历史", selected = false), TopicBean(16, "经济", selected = false),
        TopicBean(17, "商务", selected = false), TopicBean(18, "科学", selected = false),
        TopicBean(19, "技术", selected = false)
    )
    /**
     * Each label is read from resources and passed through norm(). If either call throws,
     * runCatching substitutes the Chinese literal. If norm() yields null, the elvis turns the
     * label into an empty string. The BOX tab always gets true as its third argument and JOINED
     * gets false.
     */
    fun getContractDefaultTabs(): List<ContractContract.TabItem> {
        val contractBox = runCatching {
            ResUtils.getString(R.string.contract_box_name).norm()
        }.getOrDefault("契约匣子")

        val contractJoined = runCatching {
            ResUtils.getString(R.string.contract_joined_name).norm()
        }.getOrDefault("加入的契约")

        return listOf(
            ContractContract.TabItem(contractBox ?: "", ContractContract.ContractTab.BOX, true),
            ContractContract.TabItem(contractJoined ?: "", ContractContract.ContractTab.JOINED, false)
        )
    }

    /**
     * 构建当前系统月份的日历数据（按周对齐，首尾补空白）
     *
     * @param signedDays 已签到日期集合
     * @param firstDayOfWeek 每周起始日
     * @return 日历单元格列表
     */
    fun buildCalendarCurrentMonth(signedDays: Set<Int> = emptySet(),firstDayOfWeek:Int=Calendar.MONDAY): List<SignInContract.CalendarDay> {
        // 取当天所在月份（系统本地时区）
        val today = Calendar.getInstance()

        // Year, month and day all come from the same Calendar instance, so they describe one
        // moment even near midnight or month end.
        val year = today.get(Calendar.YEAR)
        val month0 = today.get(Calendar.MONTH) // 0-indexed
        val currentDay = today.get(Calendar.DAY_OF_MONTH)

        // 当月第一天
        val firstOfMonth = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month0)
            set(Calendar.DAY_OF_MONTH, 1)
        }

        // 前导空格数：本月1号的星期与周起始日的距离
        val firstDow = firstOfMonth.get(Calendar.DAY_OF_WEEK) // 1=周日..7=周六
        // Adding 7 before the modulo keeps the result in 0..6 when firstDow is earlier than the
        // week start. For example, a month starting Wednesday (4) with a Monday (2) start gives
        // (4-2+7)%7 = 2 blanks. A month starting Sunday (1) gives (1-2+7)%7 = 6.
        val leadingBlanks = ((firstDow - firstDayOfWeek) + 7) % 7

        // 总天数
        val daysInMonth = firstOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH)

        // The list holds leading placeholders, then one cell per real day in order, then trailing
        // placeholders. A grid with 7 columns therefore lines each day up under its weekday.
        val result = ArrayList<SignInContract.CalendarDay>()

        // 1) 补前导空白
        repeat(leadingBlanks) {
            result.add(SignInContract.CalendarDay(isPlaceholder = true))
        }

        // 2) 填正式日期
        for (day in 1..daysInMonth) {
            // Only values 1..daysInMonth are looked up, so any entry in signedDays outside that
            // range is ignored.
            val isSigned = signedDays.contains(day)
            result.add(
                SignInContract.CalendarDay(
                    dayText = "$day",
                    isSigned = isSigned,
                    isCurrentDay = (day == currentDay),
                    isPlaceholder = false
                )
            )
        }

        // 3) 末尾补空白到完整周
        val remainder = result.size % 7
        // The padding makes the size a multiple of 7. For example, 6 leading blanks plus 31 days
        // is 37 cells, the remainder is 2, 5 blanks are added, and the grid ends at 42 cells, or
        // six rows.
        val tailBlanks = if (remainder == 0) 0 else 7 - remainder
        repeat(tailBlanks) {
            result.add(SignInContract.CalendarDay(isPlaceholder = true))
        }
        // The returned list is a new ArrayList on each call, so callers can keep it without it
        // changing later.
        return result
    }

    // 预览用的示例契约数据
    fun previewContracts(): List<ContractBean> {
        // All sample records share one timestamp, so their createTime and updateTime values are
        // identical.
        val now = Instant.now().toEpochMilli()

        // Image ids are 1-based (i + 1) while sort keeps the 0-based index. Each image uses the
        // same URL for full size and thumbnail, with fixed 800x600 dimensions and contractId 0.
        fun images(vararg urls: String): List<ContractImage> {
            return urls.mapIndexed { i, url ->
                ContractImage(
                    id = i + 1L,
                    contractId = 0L,
                    imageUrl = url,
                    thumbnailUrl = url,
                    width = 800,
                    height = 600,
                    sort = i,
                    createTime = now,
                    updateTime = now
                )
            }
        }

        // A count of 0 yields an empty list, because 1..0 is an empty range. Follower ids run
        // 1..count and followerId is offset by 1000, e.g. id 3 gets 1003.
        fun followers(count: Int): List<ContractFollower> {
            return (1..count).map { i ->
                val id = i.toLong()
                ContractFollower(
                    id = id,
                    followerId = 1000 + id,
                    targetId = 0L,
                    followerAvatar = "",
                    createTime = now,
                    updateTime = now,
                    followerNickname = ""
                )
            }
        }

        // The same range logic applies here, with userId offset by 2000, so likes(3) produces
        // users 2001, 2002 and 2003.
        fun likes(count: Int): List<ContractLike> {
            return (1..count).map { i ->
                val id = i.toLong()
                ContractLike(
                    id = id,
                    userId = 2000 + id,
                    targetType = 0,
                    targetId = 0L,
                    createTime = now,
                    updateTime = now
                )
            }
        }

        // Every sample video is 15 long, 1048576 bytes (1 MiB), in mp4 format, with an empty cover
        // URL.
        fun videos(vararg urls: String): List<ContractVideo> {
            return urls.mapIndexed { i, url ->
                ContractVideo(
                    id = 1L + i,
                    contractId = 0L,
                    videoUrl = url,
                    coverUrl = "",
                    duration = 15,
                    size = 1048576L,
                    format = "mp4",
                    createTime = now,
                    updateTime = now
                )
            }
        }

        // Five sample records cover varied cases. Samples 1002 and 1004 pass 1 and the id of an
        // earlier sample (1001, 1003) as the eighth and ninth arguments, where the others pass 0
        // and null. Only 1002 sets originalUserNickName and originalContent, and its long texts
        // exercise overflowing text. Sample 1005 passes zero followers, zero likes and no images.
        // The URLs point at example.com, so preview images will not resolve to real content.
        return listOf(
            ContractBean(
                1001L,
                1568L,
                "爱吃甜甜的水果",
                "",
                "周末美食聚会 | 寻找同好一同探店，，，寻找同好一同探店",
                "甜品爱好者群",
                "本周六下午 3 点聚在老街甜品店，欢迎报名～",
                0,
                null,
                repostCount = 230,
                likeCount = 1024,
                viewCount = 18,
                commentCount = 72,
                topicType = listOf(1, 2, 3),
                userCount = 24,
                createTime = now,
                followers = followers(5),
                images = images("https://example.com/img/food1.jpg", "https://example.com/img/food2.jpg"),
                likes = likes(3),
                videos = emptyList(),
                joinTopic = true
            ),
            ContractBean(
                1002L,
                2001L,
                "旅行控",
                "",
                "转发：城市轻旅行计划  城市轻旅行计划城市轻旅行计划城市轻旅行计划城市轻旅行计划",
                null,
                "看看大家有没有兴趣下月周末短途出行？",
                1,
                1001L,
                originalUserNickName = "小鸡",
                originalContent = "转发的话题显示不完时用省略号表示一下转发的话题显示不完时用省略号表示一下转发的话题显示不完时用省略号表示一下" +
                        "转发的话题显示不完时用省略号表示一下转发的话题显示不完时用省略号表示一下转发的话题显示不完时用省略号表示一下",
                repostCount = 512,
                likeCount = 8000,
                viewCount = 120,
                commentCount = 0,
                topicType = listOf(1, 2, 3),
                userCount = 120,
                createTime = now,
                followers = followers(2),
                images = images(
                    "https://example.com/img/topic1.jpg",
                    "https://example.com/img/topic2.jpg",
                    "https://example.com/img/topic3.jpg"
                ),
                likes = likes(10),
                videos = videos("https://example.com/video/clip1.mp4"),
                joinTopic = false
            ),
            ContractBean(
                1003L,
                3003L,
                "城市观察者",
                "",
                "最近的社会热点讨论会（线下）",
                "热点讨论小组",
                "讨论社会热点与伦理问题，欢迎理性交流。",
                0,
                null,
                repostCount = 16912,
                likeCount = 7592,
                viewCount = 12035,
                commentCount = 24,
                topicType = listOf(1, 2, 3),
                userCount = 11414,
                createTime = now,
                followers = followers(10),
                images = images(
                    "https://example.com/img/topic1.jpg",
                    "https://example.com/img/topic2.jpg",
                    "https://example.com/img/topic3.jpg"
                ),
                likes = likes(20),
                videos = emptyList(),
                joinTopic = true
            ),
            ContractBean(
                1004L,
                4004L,
                "新闻搬运工",
                "",
                "转发：电线杆事件讨论",
                null,
                "近日，一则“电线杆建在农田里”的消息引发热议。——转自 @某媒体",
                1,
                1003L,
                repostCount = 450,
                likeCount = 5000,
                viewCount = 78,
                commentCount = 0,
                topicType = listOf(1, 2, 3),
                userCount = 800,
                createTime = now,
                followers = followers(1),
                images = images("https://example.com/img/forward1.jpg"),
                likes = likes(5),
                videos = emptyList(),
                joinTopic = false
            ),
            ContractBean(
                1005L,
                5005L,
                "小试牛刀",
                "",
                "摄影速成工作坊（限额）",
                "摄影爱好者-小班",
                "仅限 6 人，费用自理。含实操与点评。",
                0,
                null,
                repostCount = 12,
                likeCount = 220,
                viewCount = 4,
                commentCount = 48,
                topicType = listOf(1, 2, 3),
                userCount = 4,
                createTime = now,
                followers = followers(0),
                images = emptyList(),
                likes = likes(0),
                videos = videos("https://example.com/video/workshop.mp4"),
                joinTopic = true
            )
        )
    }
}
