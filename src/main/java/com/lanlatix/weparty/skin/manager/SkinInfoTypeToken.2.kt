/*
 * Gson type token capturing SkinResourceUri, the same type that SkinConfigTypeToken captures.
 */
package com.lanlatix.weparty.skin.manager

import com.google.gson.reflect.TypeToken
import skin.SkinResourceUri

class SkinInfoTypeToken : TypeToken<SkinResourceUri>()
