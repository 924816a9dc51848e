/*
 * Gson TypeToken subclass that captures GameVersionConfig as a reflectable generic type.
 */
package com.lanlatix.weparty.game.manager

import com.lanlatix.weparty.config.GameVersionConfig
import com.google.gson.reflect.TypeToken

class GameShowConfigTypeToken : TypeToken<GameVersionConfig>()
