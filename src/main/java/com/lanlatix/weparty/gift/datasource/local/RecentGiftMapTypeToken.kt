/*
 * Keeps the generic Map<Long, Long> type so Gson can parse JSON into it.
 */
package com.lanlatix.weparty.gift.datasource.local

import com.google.gson.reflect.TypeToken

class RecentGiftMapTypeToken : TypeToken<Map<Long, Long>>()
