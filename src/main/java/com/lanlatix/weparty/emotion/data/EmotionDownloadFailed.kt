/*
 * Defines a RoomJoinResult subtype with no fields or members of its own.
 */
package com.lanlatix.weparty.emotion.data

import result.RoomJoinResult

class EmotionDownloadFailed : RoomJoinResult()
