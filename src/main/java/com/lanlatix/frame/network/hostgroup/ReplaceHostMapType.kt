/*
 * Gson type token for reading a String-to-String map of host replacements.
 */
package com.lanlatix.frame.network.hostgroup

import com.google.gson.reflect.TypeToken

class ReplaceHostMapType : TypeToken<Map<String, String>>()
