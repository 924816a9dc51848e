/*
 * Gson type token capturing SkinResourceUri, so Gson can deserialize that type reflectively.
 */
package com.lanlatix.weparty.skin.manager

import com.google.gson.reflect.TypeToken
import skin.SkinResourceUri

class SkinStyleTypeToken : TypeToken<SkinResourceUri>()
