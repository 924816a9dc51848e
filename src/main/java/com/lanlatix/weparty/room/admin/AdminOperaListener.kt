/*
 * One callback that receives the uid of the admin to remove.
 */
package com.lanlatix.weparty.room.admin

interface AdminOperaListener {
    fun onRemoveAdmin(adminUid: Long)
}
