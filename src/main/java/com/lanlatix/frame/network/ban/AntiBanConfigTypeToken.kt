package com.lanlatix.frame.network.ban

import com.lanlatix.frame.network.ban.data.AntiBanConfig
import com.google.gson.reflect.TypeToken

/**
 * Type token class for serializing and deserializing [AntiBanConfig].
 */
class AntiBanConfigTypeToken : TypeToken<AntiBanConfig>()
