/*
 * Wraps sign-in data as an action posted to the room list.
 */
package com.lanlatix.weparty.room.roomlist.viewmodel

import app.signin2.ShowSignInData

data class ShowSignInAction(val data: ShowSignInData)
