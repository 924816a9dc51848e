/*
 * Gson TypeToken subclass that captures SkinResourceUri as its generic type.
 */
package com.lanlatix.weparty.skin.manager

import com.google.gson.reflect.TypeToken
import skin.SkinResourceUri

class SkinConfigTypeToken : TypeToken<SkinResourceUri>() {}
