/*
 * Gson adapter for messages sent from a game to native code. Deserializing reads an integer "op"
 * and an object "data", then parses that data into the class tied to the op. Serializing writes a
 * message out as a JSON string.
 */
package com.lanlatix.weparty.webview.data

import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import gameop.GameToNativeData
import gameop.GameToNativeMessage
import java.lang.reflect.Type

object GameToNativeOpParser: JsonDeserializer<Any>, JsonSerializer<Any> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any? {
        val opData = json?.asJsonObject ?: return null
        // Null input or a missing "op" gives a null result, but a non-object input or a
        // non-numeric op makes the Gson accessors throw.
        val op = opData["op"]?.asInt ?: return null
        val opType = GameToNativeOpType.values()
            .firstOrNull { it.op == op } ?: GameToNativeOpType.UNKNOWN
        val nativeMessage = GameToNativeMessage(opType)
        val data = opData["data"]?.asJsonObject?.toString()
        nativeMessage.data = fromJson(opType.clazz as Type, data) as GameToNativeData?
        return nativeMessage
    }

    override fun serialize(
        src: Any?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        val nativeToGameMessage = src as GameToNativeMessage? ?: return null
        // The message's own JSON text is wrapped as a string primitive, so the output is a quoted
        // string, not a nested object.
        return JsonPrimitive(nativeToGameMessage.toJson())
    }
}
