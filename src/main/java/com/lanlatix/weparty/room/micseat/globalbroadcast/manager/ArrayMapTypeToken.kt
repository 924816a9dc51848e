/*
 * A Gson TypeToken that keeps the full ArrayMap<Long, RoomBroadcastData> generic type for
 * deserialization.
 */
package com.lanlatix.weparty.room.micseat.globalbroadcast.manager

import android.util.ArrayMap
import com.google.gson.reflect.TypeToken
import room.broadcast.RoomBroadcastData

class ArrayMapTypeToken:TypeToken<ArrayMap<Long, RoomBroadcastData>>()
