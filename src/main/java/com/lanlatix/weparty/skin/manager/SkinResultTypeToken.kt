/*
 * Holds SkinResourceUri as a Gson TypeToken's captured type argument.
 */
package com.lanlatix.weparty.skin.manager

import com.google.gson.reflect.TypeToken
import skin.SkinResourceUri

class SkinResultTypeToken : TypeToken<SkinResourceUri>() {}
