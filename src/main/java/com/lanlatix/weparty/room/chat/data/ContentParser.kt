/*
 * A Gson adapter for MessageContent that is stored as a JSON string rather than a nested object.
 * serialize turns the content into JSON text and wraps it in one string primitive. deserialize
 * reads that text back, takes its "type" field, asks MessageType.fromType for the matching class,
 * and parses the same text into that class.
 */
package com.lanlatix.weparty.room.chat.data

import com.lanlatix.frame.data.json.fromJsonType
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.util.StringUtils
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import app.chat.message.MessageContent
import java.lang.reflect.Type

object ContentParser : JsonDeserializer<MessageContent?>,
    JsonSerializer<MessageContent?> {

    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): MessageContent? {
        // A null element yields null content. Otherwise the element's string value is the whole
        // content JSON.
        val json = element?.asString ?: return null
        val jsonObject = StringUtils.toJsonObject(json) ?: return null
        val msgType = jsonObject.optString("type") ?: return null
        // Unrecognized type names map to UNKNOWN and its UnknownMsgContent class, so returning
        // here needs a constant with a null clazz.
        val contentClazz = MessageType.fromType(msgType).clazz ?: return null
        // For example, text whose "type" is "text" parses into a TextMsgContent. A parsed value
        // that is not a MessageContent becomes null.
        return fromJsonType(contentClazz, json) as? MessageContent
    }

    override fun serialize(
        src: MessageContent?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return src?.let {
            JsonPrimitive(toJson2(it))
        }
    }
}
