package com.lanlatix.weparty.skin.manager

import com.google.gson.reflect.TypeToken
import skin.SkinInfo

/**
 * SkinInfo对象的类型令牌
 */
class SkinTypeToken : TypeToken<SkinInfo>()
