/*
 * Gson TypeToken subclass capturing List<String> for deserializing string lists.
 */
package com.lanlatix.weparty.profile.viewmodel

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
