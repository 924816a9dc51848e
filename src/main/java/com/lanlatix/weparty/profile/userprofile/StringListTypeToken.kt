package com.lanlatix.weparty.profile.userprofile

import com.google.gson.reflect.TypeToken

/**
 * Gson 解析字符串列表时使用的 TypeToken。
 */
internal class StringListTypeToken : TypeToken<List<String>>()
