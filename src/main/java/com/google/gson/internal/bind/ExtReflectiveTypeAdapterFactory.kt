package com.google.gson.internal.bind

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.reflect.TypeToken

/**
 * 反射解析：字段在解析为null时，自动根据类型补充为默认值（Must / GsonNullable 见 ExtCacheEntityAdapterFactory）。
 * Registered ahead of Gson's own adapters, so it leaves to them every type they handle
 * themselves (primitives, strings, numbers, enums, arrays, collections, maps, json trees, platform
 * classes) and classes that name their own adapter with JsonAdapter.
 */
class ExtReflectiveTypeAdapterFactory : TypeAdapterFactory {

    private val delegate = ExtCacheEntityAdapterFactory()

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val raw = type.rawType
        if (!isReflective(raw)) return null
        return delegate.create(gson, type)
    }

    private fun isReflective(raw: Class<*>): Boolean {
        if (raw.isPrimitive || raw.isArray || raw.isEnum || raw.isInterface) return false
        if (raw == Any::class.java) return false
        if (Collection::class.java.isAssignableFrom(raw) || Map::class.java.isAssignableFrom(raw)) return false
        if (Number::class.java.isAssignableFrom(raw) || JsonElement::class.java.isAssignableFrom(raw)) return false
        if (raw.isAnnotationPresent(JsonAdapter::class.java)) return false
        val name = raw.name
        return !PLATFORM_PREFIXES.any { name.startsWith(it) }
    }

    private companion object {
        val PLATFORM_PREFIXES = arrayOf("java.", "javax.", "kotlin.", "android.", "androidx.", "com.google.gson.")
    }
}
