/*
 * Captures CommonMessageContent as a full generic type for Gson deserialization.
 */
package com.lanlatix.weparty.message.common.giftnotice

import app.im.session.CommonMessageContent
import com.google.gson.reflect.TypeToken

class GiftNoticeDataTypeToken : TypeToken<CommonMessageContent>()
