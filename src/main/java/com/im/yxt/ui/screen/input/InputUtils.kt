/*
 * Maps each integer input type code to the screen's title, placeholder and right-hand action
 * label. All three lookups compare against InputType.type, so the Int held in InputContract.State
 * drives them. An unknown code yields empty strings from the two helpers and null from
 * getNameByType.
 */
package com.im.yxt.ui.screen.input

object InputUtils {
    fun getPlaceholderTextByType(type: Int): String {
        return when (type) {
            InputType.GROUP_NAME.type -> "请输入群昵称"
            InputType.GROUP_REMARK_NAME.type -> "请输入群备注"
            InputType.GROUP_DESC.type -> "请输入群组简介内容"
            InputType.GROUP_REMARK_MY_NICK_NAME.type -> "请输入我在群里备注"
            InputType.MINE_USER_INFO_MY_NICK_NAME.type -> "请输入昵称"
            InputType.MINE_USER_INFO_MY_SiGNATURE.type -> "请输入个性签名"
            InputType.CONTRACT_GROUP_NAME.type -> "请输入群昵称"
            else -> ""
        }
    }

    fun getRightActionTextByType(type: Int): String {
        return when (type) {
            InputType.GROUP_NAME.type -> "保存"
            InputType.GROUP_REMARK_NAME.type -> "确定"
            InputType.GROUP_DESC.type -> "保存"
            InputType.GROUP_REMARK_MY_NICK_NAME.type -> "确定"
            InputType.MINE_USER_INFO_MY_NICK_NAME.type -> "确定"
            InputType.MINE_USER_INFO_MY_SiGNATURE.type -> "完成"
            InputType.CONTRACT_GROUP_NAME.type -> "完成"
            else -> ""
        }
    }


    /**
     * The type values 0 to 6 are unique, so each code resolves to one entry; GROUP_NAME and
     * CONTRACT_GROUP_NAME share a title and placeholder but are distinct codes that emit different
     * events on confirm.
     */
    enum class InputType(val type: Int, val typeName: String) {
        GROUP_NAME(0, "群昵称"),
        GROUP_REMARK_NAME(1, "群名备注"),
        GROUP_DESC(2, "群组简介"),
        GROUP_REMARK_MY_NICK_NAME(3, "我在本群昵称"),
        MINE_USER_INFO_MY_NICK_NAME(4, "设置昵称"),
        MINE_USER_INFO_MY_SiGNATURE(5, "个性签名"),
        CONTRACT_GROUP_NAME(6, "群昵称"),
        ;

        companion object {
            /**
             * Returns null for an unknown code, which initData turns into an empty title through
             * orEmpty().
             */
            fun getNameByType(type: Int): String? {
                return entries.find { it.type == type }?.typeName
            }
        }
    }
}
