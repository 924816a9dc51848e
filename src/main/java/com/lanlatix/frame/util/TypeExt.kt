package com.lanlatix.frame.util

import com.google.gson.internal.`$Gson$Types`
import java.lang.reflect.Type

/**
 * The class behind a reflected type: the raw class of a parameterized type, the bound's class of a
 * wildcard or type variable, an array class for a generic array.
 */
fun Type.toRawClass(): Class<*> = `$Gson$Types`.getRawType(this)
