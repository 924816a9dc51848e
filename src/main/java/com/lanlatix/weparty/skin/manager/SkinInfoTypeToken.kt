/*
 * Captures SkinResourceUri as a Gson TypeToken's reified generic type argument.
 */
package com.lanlatix.weparty.skin.manager

import com.google.gson.reflect.TypeToken
import skin.SkinResourceUri

class SkinInfoTypeToken : TypeToken<SkinResourceUri>() {}
