/*
 * Gives Gson a type token for deserializing SvipPrivilegeMinLevelConfig values.
 */
package com.lanlatix.weparty.level.manager

import com.google.gson.reflect.TypeToken
import app.torbetia.SvipPrivilegeMinLevelConfig

class LevelConfigTypeToken : TypeToken<SvipPrivilegeMinLevelConfig>()
