/*
 * Wraps new-user gift data as an action posted to the room list.
 */
package com.lanlatix.weparty.room.roomlist.viewmodel

import com.lanlatix.weparty.module.operation.newusergift.data.NewUserGiftData

data class ShowNewUserGiftAction(val data: NewUserGiftData)
