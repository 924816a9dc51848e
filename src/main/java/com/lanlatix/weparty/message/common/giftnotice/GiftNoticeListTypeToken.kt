/*
 * Captures CommonMessageClickAction as a full generic type for Gson parsing.
 */
package com.lanlatix.weparty.message.common.giftnotice

import app.im.session.CommonMessageClickAction
import com.google.gson.reflect.TypeToken

class GiftNoticeListTypeToken : TypeToken<CommonMessageClickAction>()
