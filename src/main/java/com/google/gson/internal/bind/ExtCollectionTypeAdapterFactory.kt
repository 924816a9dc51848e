package com.google.gson.internal.bind

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * 集合解析：解析为null的元素（如缺少 Must 字段的对象）不放入集合。
 * Reading and writing are Gson's own collection adapter; only the nulls are dropped after reading.
 */
class ExtCollectionTypeAdapterFactory : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!Collection::class.java.isAssignableFrom(type.rawType)) return null
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) {
                delegate.write(out, value)
            }

            override fun read(reader: JsonReader): T? {
                val collection = delegate.read(reader)
                (collection as? MutableCollection<*>)?.removeAll { it == null }
                return collection
            }
        }
    }
}
