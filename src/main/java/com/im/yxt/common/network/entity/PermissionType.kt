/*
 * Integer codes for group roles: owner 1, manager 2, member 3.
 */
package com.im.yxt.common.network.entity

object PermissionType {
    /**群主**/
    const val OWNER = 1

    /**管理**/
    const val MANAGER = 2

    /**成员**/
    const val MEMBER = 3
}
