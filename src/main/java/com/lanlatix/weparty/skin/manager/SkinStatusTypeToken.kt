/*
 * Gson type token capturing SkinExtraConfig, so Gson can deserialize that type reflectively.
 */
package com.lanlatix.weparty.skin.manager

import com.google.gson.reflect.TypeToken
import skin.SkinExtraConfig

class SkinStatusTypeToken : TypeToken<SkinExtraConfig>()
