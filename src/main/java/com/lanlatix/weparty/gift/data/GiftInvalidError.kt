/*
 * Failure carrying the gift-invalid text, read from resources at construction.
 */
package com.lanlatix.weparty.gift.data

import resource.ResourceUtils
import com.lanlatix.weparty.gift.export.R

class GiftInvalidError : RoomJoinResult.Failure(ResourceUtils.getString(R.string.gift_invalid))
