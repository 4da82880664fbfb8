/*
 * Builds selectable report-reason items from two fixed label lists, one for reporting a user and
 * one for reporting a group. Each label becomes a bean whose id is its list position plus one. The
 * map, lookup and pre-selected helpers all rebuild the beans on each call, so no state is shared
 * between calls.
 */
package com.im.yxt.common.network.entity

/**
 * Only selected can change after construction; the list helpers set it false except for a matched
 * id.
 */
data class ReportItemBean(
    val id: Int,
    val label: String,
    var selected: Boolean = false
) {
    companion object {
        // 举报类型描述，id 为 1-based 下标
        private val reportListHardcoded = listOf(
            "发布不适当内容对我造成骚扰",
            "发布色情内容对我造成骚扰",
            "发布违法违禁内容对我造成骚扰",
            "发布赌博内容对我造成骚扰",
            "发布政治造谣内容对我造成骚扰",
            "发布暴恐血腥内容对我造成骚扰",
            "发布其他违规内容对我造成骚扰",
            "存在欺诈骗钱行为",
            "存在侵权行为",
            "发布仿冒品信息"
        )

        // 群举报类型列表
        private val groupReportListHardcoded = listOf(
            "发布不适当内容",     // 1
            "发布色情内容",       // 2
            "发布违法违禁内容",    // 3
            "发布赌博内容",       // 4
            "发布政治造谣内容",    // 5
            "发布暴恐血腥内容",    // 6
            "发布其他违规内容",    // 7
            "欺诈骗钱",          // 8
            "发布仿冒品",         // 9
            "存在侵权行为",       // 10
            "群成员存在赌博行为",   // 11
            "群成员存在欺诈骗钱行为", // 12
            "群成员发布不适当内容对我造成骚扰", // 13
            "群成员传播谣言信息"   // 14
        )

        /**
         * Index 0 gets id 1, so the ten labels carry ids 1 to 10.
         */
        fun fromHardcodedReportList(): List<ReportItemBean> =
            reportListHardcoded.mapIndexed { index, label ->
                ReportItemBean(id = index + 1, label = label)
            }

        fun fromHardcodedGroupReportList(): List<ReportItemBean> =
            groupReportListHardcoded.mapIndexed { index, label ->
                ReportItemBean(id = index + 1, label = label)
            }

        // id -> 类型描述
        fun reportMap(): Map<Int, String> = fromHardcodedReportList().associate { it.id to it.label }
        fun groupReportMap(): Map<Int, String> = fromHardcodedGroupReportList().associate { it.id to it.label }

        /**
         * Returns null for codes outside the list range, such as 0 or 11.
         */
        fun findReportLabel(code: Int): String? = reportMap()[code]
        fun findGroupReportLabel(code: Int): String? = groupReportMap()[code]

        /**
         * A null or unmatched code leaves every item unselected; code 3 marks only the third item.
         */
        fun reportListWithSelected(selectedCode: Int?): List<ReportItemBean> =
            fromHardcodedReportList().map { it.copy(selected = selectedCode == it.id) }

        fun groupReportListWithSelected(selectedCode: Int?): List<ReportItemBean> =
            fromHardcodedGroupReportList().map { it.copy(selected = selectedCode == it.id) }
    }
}
