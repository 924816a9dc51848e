/*
 * Gson type token that carries the MusicConfig type for deserializing it.
 */
package com.lanlatix.weparty.music.manager

import com.google.gson.reflect.TypeToken
import music.config.MusicConfig

internal class MusicConfigTypeToken : TypeToken<MusicConfig>()
