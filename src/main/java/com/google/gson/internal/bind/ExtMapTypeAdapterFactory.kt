package com.google.gson.internal.bind

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Map解析：值解析为null的项（如缺少 Must 字段的对象）不放入Map。
 * Reading and writing are Gson's own map adapter; only the null values are dropped after reading.
 */
class ExtMapTypeAdapterFactory : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!Map::class.java.isAssignableFrom(type.rawType)) return null
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) {
                delegate.write(out, value)
            }

            override fun read(reader: JsonReader): T? {
                val map = delegate.read(reader)
                (map as? MutableMap<*, *>)?.values?.removeAll { it == null }
                return map
            }
        }
    }
}
