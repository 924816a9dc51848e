package com.lanlatix.weparty.brilelio.manager

/**
 * Stores one invite limit value per key.
 */
interface InviteLimitStore {
    /**
     * 记录 key 对应的邀请限制值
     */
    fun setInviteLimit(key: Long, limit: Long)

    /**
     * 获取 key 对应的邀请限制值
     */
    fun getInviteLimit(key: Long): Long
}
