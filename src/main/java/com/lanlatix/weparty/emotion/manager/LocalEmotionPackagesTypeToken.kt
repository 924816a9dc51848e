/*
 * Captures the map-of-package-lists type for Gson deserialization of stored packages.
 */
package com.lanlatix.weparty.emotion.manager

import com.lanlatix.weparty.module.emotion.data.EmotionPackage
import com.google.gson.reflect.TypeToken

class LocalEmotionPackagesTypeToken : TypeToken<HashMap<String, ArrayList<EmotionPackage>>>()
