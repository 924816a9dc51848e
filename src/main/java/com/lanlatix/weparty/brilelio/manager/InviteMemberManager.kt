/*
 * Remembers invite limits per key in memory and keeps at most 50 keys; a key that is unknown or
 * has been evicted reads as 0.
 */
package com.lanlatix.weparty.brilelio.manager

class InviteMemberManager : InviteLimitStore {
    val inviteLimitMap: MutableMap<Long, Long> = object : LinkedHashMap<Long, Long>() {
        // The map keeps insertion order, so when a put adds a 51st key the first-inserted key is
        // dropped.
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Long, Long>?): Boolean {
            return size > 50
        }
    }

    override fun setInviteLimit(key: Long, limit: Long) {
        inviteLimitMap[key] = limit
    }

    override fun getInviteLimit(key: Long): Long {
        return inviteLimitMap[key] ?: 0L
    }
}
