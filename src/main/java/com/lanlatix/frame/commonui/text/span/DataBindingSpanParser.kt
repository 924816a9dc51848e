package com.lanlatix.frame.commonui.text.span

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import textspan.AtUserSpan
import textspan.ColorStringSpan
import textspan.DataBindingSpan
import java.lang.reflect.Type

/**
 * Reads and writes a DataBindingSpan as its concrete span, chosen by the "spanType" field; a span
 * of a type this build does not know is dropped (null) instead of failing the whole message.
 */
class DataBindingSpanParser : JsonSerializer<DataBindingSpan?>, JsonDeserializer<DataBindingSpan?> {

    override fun serialize(src: DataBindingSpan?, type: Type?, context: JsonSerializationContext): JsonElement? {
        // The concrete class carries no adapter of its own, so this writes its fields.
        return src?.let { context.serialize(it, it.javaClass) }
    }

    override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext): DataBindingSpan? {
        val obj = element?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val spanType: DataBindingSpanType = context.deserialize(obj.get("spanType"), DataBindingSpanType::class.java)
            ?: return null
        val clazz = when (spanType) {
            DataBindingSpanType.AT_USER -> AtUserSpan::class.java
            DataBindingSpanType.COLOR_STRING -> ColorStringSpan::class.java
        }
        return context.deserialize(obj, clazz)
    }
}
