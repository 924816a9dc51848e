/*
 * Gson TypeToken subclass that captures SkinResourceUri for deserialization.
 */
package com.lanlatix.weparty.skin.manager

import com.google.gson.reflect.TypeToken
import skin.SkinResourceUri

class SkinStateTypeToken : TypeToken<SkinResourceUri>() {}
