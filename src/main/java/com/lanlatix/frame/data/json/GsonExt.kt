package com.lanlatix.frame.data.json

import applog.Logger
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.google.gson.internal.bind.ExtCollectionTypeAdapterFactory
import com.google.gson.internal.bind.ExtMapTypeAdapterFactory
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import java.lang.reflect.Type

/**
 * Gson初始化
 */
// Named apart from getGson() on the JVM, which returns the same instance.
@get:JvmName("gsonValue")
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
fun <T> fromJsonClass(clazz: Class<T>, json: String?): T? {
    return try {
        gson.fromJson(json, clazz)
    } catch (e: Exception) {
        Logger.e("tag_gson", "froJsonErrorNull, e:$e", null)
        null
    }
}

fun getGson(): Gson = gson

/**
 * Extension form of toJson2.
 */
@JvmName("toJson2Receiver")
fun Any?.toJson2(): String? = toJson2(this)

/**
 * Parses json into typeOfT; a parse failure is logged and gives null.
 */
fun <T> Gson.froJsonErrorNull(json: String?, typeOfT: Type): T? {
    return try {
        fromJson<T>(json, typeOfT)
    } catch (e: Exception) {
        Logger.e("tag_gson", "froJsonErrorNull, e:$e", null)
        null
    }
}

/**
 * Parses this json into T (generic arguments kept); null on bad input or a JSON null.
 */
@JvmName("froJsonErrorNullReceiver")
inline fun <reified T> String?.froJsonErrorNull(): T? = gson.froJsonErrorNull<T>(this, object : TypeToken<T>() {}.type)

inline fun <reified T> froJsonErrorNull(json: String?): T? = json.froJsonErrorNull<T>()
