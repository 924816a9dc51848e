/*
 * Gives Gson the runtime generic type for a list of GiftInfo.
 */
package com.lanlatix.weparty.gift.manager

import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.google.gson.reflect.TypeToken

class GiftInfoListTypeToken : TypeToken<List<GiftInfo>>()
