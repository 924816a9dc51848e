/*
 * Gson adapter for operations sent from the game to native code. deserialize reads the numeric op,
 * picks its GameToNativeOpType and parses data into that type's class. serialize writes the
 * wrapper as one primitive value.
 */
package com.lanlatix.weparty.data

import com.lanlatix.frame.data.json.parser
import com.lanlatix.frame.data.json.to
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import gamedata.NativeOpWrapper
import java.lang.reflect.Type

object GameToNativeOpParser : JsonDeserializer<NativeOpWrapper>, JsonSerializer<NativeOpWrapper>{

    override fun serialize(
        src: NativeOpWrapper?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return src?.to()?.let { JsonPrimitive(it) }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): NativeOpWrapper? {
        val obj = json?.asJsonObject ?: return null
        // A missing op key returns null. An unknown op, such as 9, falls to UNKNOWN and
        // UnknownOpData. Unlike dialogs, no id is read.
        val op = obj.get("op")?.asInt ?: return null
        val opType = GameToNativeOpType.findByOp(op)
        val opData = NativeOpWrapper(opType)
        val data = obj.get("data")?.asJsonObject?.toString()
        opData.data = data.parser(opType.clazz)
        return opData
    }
}
