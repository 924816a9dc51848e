/*
 * Gson TypeToken subclass that fixes WPRoomInfo as the deserialization type.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.google.gson.reflect.TypeToken

class WPRoomInfoTypeToken : TypeToken<WPRoomInfo>()
