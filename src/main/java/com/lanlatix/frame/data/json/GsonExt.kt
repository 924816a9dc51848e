package com.lanlatix.frame.data.json

import app.common.base.Logger
import com.google.gson.GsonBuilder
import com.google.gson.internal.bind.ExtCollectionTypeAdapterFactory
import com.google.gson.internal.bind.ExtMapTypeAdapterFactory
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import java.lang.reflect.Type

/**
 * Gson初始化
 */
val gson by lazy {
    // Factories registered here take precedence over Gson's built-in reflective, map and
    // collection adapters.
    GsonBuilder().apply {
        registerTypeAdapterFactory(ExtReflectiveTypeAdapterFactory())
        registerTypeAdapterFactory(ExtMapTypeAdapterFactory())
        registerTypeAdapterFactory(ExtCollectionTypeAdapterFactory())
    }.create()
}

/**
 * 使用Gson进行json格式的解析
 */
fun fromJsonType(typeOfT: Class<*>, json: String?): Any? {
    // Any parse failure is logged and returns null, so null means either bad input or a JSON null.
    return try {
        gson.fromJson(json, typeOfT as Type)
    } catch (e: Exception) {
        Logger.e("tag_gson", "froJsonErrorNull, e:$e", null)

        null
    }
}

/**
 * 使用Gson将对象转换为json字符串
 */
fun toJson2(any: Any?): String? {
    // Serialization errors are logged and return null instead of throwing.
    return try {
        gson.toJson(any)
    } catch (e: Exception) {
        Logger.e("tag_gson", "toJsonErrorNull, e:$e", null)
        null
    }
}

/**
 * Same as fromJsonType but resolves through the Class overload of fromJson.
 */
fun fromJsonClass(clazz: Class<*>, json: String?): Any? {
    return try {
        gson.fromJson(json, clazz)
    } catch (e: Exception) {
        Logger.e("tag_gson", "froJsonErrorNull, e:$e", null)
        null
    }
}
