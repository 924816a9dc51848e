/*
 * Captures the ButtonGradientColor type so Gson can deserialize it.
 */
package com.lanlatix.weparty.headline.view

import app.message.model2.ButtonGradientColor
import com.google.gson.reflect.TypeToken

class HeadlineDataTypeToken : TypeToken<ButtonGradientColor>()
