/*
 * Captures the nullable List<String?> type so Gson can parse photo-wall JSON.
 */
package com.lanlatix.weparty.profile.viewmodel

import com.google.gson.reflect.TypeToken

class PhotoWallTypeToken : TypeToken<List<String?>?>()
