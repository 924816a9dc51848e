/*
 * Gson TypeToken subclass whose captured generic type is SkinResourceUri.
 */
package com.lanlatix.weparty.skin.manager

import com.google.gson.reflect.TypeToken
import skin.SkinResourceUri

class SkinListCacheTypeToken : TypeToken<SkinResourceUri>() {}
