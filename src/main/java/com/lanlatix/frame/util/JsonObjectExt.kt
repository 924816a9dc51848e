package com.lanlatix.frame.util

import org.json.JSONObject

/**
 * This text parsed as a JSON object, or null when it is not one.
 */
fun String.toJsonObject(): JSONObject? = StringUtils.toJsonObject(this)
