/*
 * Adds no members; it is a RoomJoinResult.Error told apart only by its type.
 */
package com.lanlatix.weparty.gift.data

class SaveRoundedGiftCoverError : RoomJoinResult.Error()
