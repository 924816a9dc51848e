/*
 * Gson TypeToken subclass; its captured generic argument is SkinResourceUri.
 */
package com.lanlatix.weparty.skin.manager

import com.google.gson.reflect.TypeToken
import skin.SkinResourceUri

class SkinOptionTypeToken : TypeToken<SkinResourceUri>() {}
