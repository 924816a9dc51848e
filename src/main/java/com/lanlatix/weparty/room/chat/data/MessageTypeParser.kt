/*
 * A Gson adapter that writes a MessageType as its type string and reads one back through
 * MessageType.fromType.
 */
package com.lanlatix.weparty.room.chat.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object MessageTypeParser : JsonSerializer<MessageType?>,
    JsonDeserializer<MessageType?> {

    override fun serialize(
        src: MessageType?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // A null enum becomes a null element, and any other value becomes its wire name, such as
        // "roulette".
        return src?.let {
            JsonPrimitive(src.type)
        }
    }

    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): MessageType? {
        // An unrecognized or differently cased string does not fail: "Roulette" decodes to
        // ROULETTE and "foo" decodes to UNKNOWN.
        return element?.let {
            MessageType.fromType(it.asString)
        }
    }
}
