/*
 * Subclass that keeps SvipPrivilegeMinLevelConfig as a runtime type for Gson parsing.
 */
package com.lanlatix.weparty.level.manager

import app.torbetia.SvipPrivilegeMinLevelConfig
import com.google.gson.reflect.TypeToken

private class LevelConfigTypeToken : TypeToken<SvipPrivilegeMinLevelConfig>()
