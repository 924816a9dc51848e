package com.lanlatix.weparty.level.manager

import app.torbetia.STorbeTia
import com.google.gson.reflect.TypeToken
import java.util.HashMap

/**
 * Subclass captures HashMap<Int, STorbeTia> at runtime, so Gson parses map keys as Int.
 */
private class LevelConfigMapTypeToken : TypeToken<HashMap<Int, STorbeTia>>()
