/*
 * Maps group member roles to integer codes; findByRole returns null when no role matches the given
 * code.
 */
package com.lanlatix.weparty.module.message.data

enum class GroupMemberRole(val role: Int) {
    MEMBER(0),//群成员
    OWNER(1),//群主
    ADMIN(2);//群管理员

    companion object {
        fun findByRole(integer: Int): GroupMemberRole? {
            return values().find { it.role == integer }
        }
    }
}
