/*
 * A Gson TypeToken capturing SkinResourceUri, not a map type.
 */
package com.lanlatix.weparty.skin.manager

import com.google.gson.reflect.TypeToken
import skin.SkinResourceUri

class SkinMapTypeToken : TypeToken<SkinResourceUri>() {}
