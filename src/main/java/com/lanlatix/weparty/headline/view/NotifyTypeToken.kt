/*
 * Gson type token that captures ButtonGradientColor as a full type so it can be used for
 * deserialization.
 */
package com.lanlatix.weparty.headline.view

import app.message.model2.ButtonGradientColor
import com.google.gson.reflect.TypeToken

class NotifyTypeToken : TypeToken<ButtonGradientColor>() {

}
