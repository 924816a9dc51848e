/*
 * File-private RoomHttpApi client, created from the app's httpClient on first use.
 */
package com.lanlatix.weparty.room.attr.viewmodel

import app.room.api.RoomHttpApi
import com.lanlatix.weparty.App

private val roomHttpService: RoomHttpApi by lazy { App.instance.httpClient.create(RoomHttpApi::class.java) }
