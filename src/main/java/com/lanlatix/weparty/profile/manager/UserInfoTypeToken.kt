/*
 * Gson TypeToken subclass that captures the UserInfo type for reflective deserialization.
 */
package com.lanlatix.weparty.profile.manager

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.reflect.TypeToken

class UserInfoTypeToken: TypeToken<UserInfo>()
