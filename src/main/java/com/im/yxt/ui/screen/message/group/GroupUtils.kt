/*
 * Works out each group member's role and writes display labels onto GroupMemberBean objects. Role
 * comes either from the GroupBean (its ownerId and managers list) or from each member's own
 * permissionType, where 1 is owner, 2 is manager and anything else is a regular member. The
 * labelling functions change the passed beans in place and also return them.
 */
package com.im.yxt.ui.screen.message.group

import com.im.yxt.common.extensions.toLongSF
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.common.network.entity.GroupMemberBean

object GroupUtils {

    /**
     * Shared, mutable group holder on this singleton; nothing in this file reads or writes it.
     */
    var groupInfo = GroupBean()

    /**
     * The type codes match the permissionType values used below, but the functions below match the
     * literals directly rather than reading type.
     */
    enum class MemberRole(val type: Int, val title: String) {
        OWNER(1, "群主"),
        MANAGER(2, "管理员"),
        MEMBER(3, "普通成员")
    }

    /*
    * 判断userId是否管理员(自身角色属性判断)
    * */
    fun isGroupManager(
        groupBean: GroupBean,
        userId: String
    ): Boolean {
        // True when any manager's userId equals the converted userId; false when managers is null
        // or empty.
        val myManager = groupBean.managers?.find {
            it.userId == userId.toLongSF()
        }
        return myManager != null
    }

    /*
    *用户ID和群角色判断（用于修改标签角色）
    * */
    fun setGroupMemberLabel(
        userId: Long,
        groupBean: GroupBean,
        groupMembers: List<GroupMemberBean>,
    ): List<GroupMemberBean> {

        val managersUserIds = groupBean.managers?.map { it.userId }
        // 遍历群成员列表,判断标签
        groupMembers.forEach {
            // Only the current user's label is replaced; other members keep their existing label
            // and get the role suffix appended, so an owner who is also the current user becomes
            // "我/群主".
            if (userId == it.userId) {
                it.label = "我"
            }
            when {
                groupBean.ownerId == it.userId -> {
                    it.label += "/群主"
                }

                managersUserIds != null
                    && managersUserIds.isNotEmpty()
                    && managersUserIds.contains(it.userId) -> {
                    it.label += "/管理员"
                }
            }
        }
        return groupMembers
    }

    /*
    *群角色判断
    * managersUserIds 管理员列表
    * 判断userId是否在列表内
    * */
    fun isManager(groupBean: GroupBean, groupMember: GroupMemberBean): Boolean {
        val managersUserIds = groupBean.managers?.map { it.userId }
        // False when managers is null.
        return managersUserIds != null && managersUserIds.contains(groupMember.userId)
    }

    /**
     * 按权限类型（permissionType）和 userId 排序，并根据权限类型设置 label
     *
     * 排序规则：
     * - permissionType 越小优先级越高（群主=1, 管理员=2, 普通成员=3）
     * - 如果权限相同，则按 userId 升序排序
     *
     *
     *
     * @return 排序并标记后的群成员列表
     */
    fun List<GroupMemberBean>.sortedByPermissionAndLabel(): List<GroupMemberBean> {

        // Unknown permission types rank with regular members; ties sort by ascending userId, so
        // types [3, 1, 2] come out as [1, 2, 3].
        return this.sortedWith(

            compareBy<GroupMemberBean> {

                when (it.permissionType) {

                    1 -> 0  // 群主

                    2 -> 1  // 管理员

                    else -> 2  // 普通成员

                }

            }.thenBy { it.userId })

            .onEach {
                // Unlike setGroupMemberLabel, this overwrites the label instead of appending to
                // it.
                it.label = when (it.permissionType) {

                    1 -> "群主"

                    2 -> "管理员"

                    else -> "普通成员"

                }
            }

    }

    /**

     * 将群成员按角色分组（群主、管理员、普通成员）

     *

     * @return 按角色分组的 Map，键为角色类型，值为该角色的成员列表

     */

    fun List<GroupMemberBean>.groupByRole(): Map<MemberRole, List<GroupMemberBean>> {

        val map = LinkedHashMap<MemberRole, MutableList<GroupMemberBean>>()

        for (member in this) {

            val role = when (member.permissionType) {

                1 -> MemberRole.OWNER

                2 -> MemberRole.MANAGER

                else -> MemberRole.MEMBER

            }

            map.getOrPut(role) { mutableListOf() }.add(member)

        }

        // Re-sorting by ordinal yields OWNER, MANAGER, MEMBER order whatever order members arrive
        // in; roles with no members get no key, and an empty list gives an empty map.
        return map.toSortedMap(compareBy { it.ordinal })

    }

}
