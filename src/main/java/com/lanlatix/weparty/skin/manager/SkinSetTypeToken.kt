/*
 * Gson TypeToken capturing SkinResourceUri, not a set type.
 */
package com.lanlatix.weparty.skin.manager

import com.google.gson.reflect.TypeToken
import skin.SkinResourceUri

class SkinSetTypeToken : TypeToken<SkinResourceUri>() {}
