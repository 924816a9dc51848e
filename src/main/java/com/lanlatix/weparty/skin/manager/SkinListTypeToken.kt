/*
 * Extends Gson's TypeToken to hold SkinResourceUri as its runtime type.
 */
package com.lanlatix.weparty.skin.manager

import com.google.gson.reflect.TypeToken
import skin.SkinResourceUri

class SkinListTypeToken : TypeToken<SkinResourceUri>() {}
