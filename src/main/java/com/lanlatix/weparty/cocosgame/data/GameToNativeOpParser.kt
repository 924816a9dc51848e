/*
 * Gson adapter for GameToNativeOp that keys on the numeric "op" field. The code selects a
 * GameToNativeOpType, and the "data" object is turned back into text and parsed into that type's
 * class.
 */
package com.lanlatix.weparty.cocosgame.data

import app.cocos.data.GameToNativeOp
import com.lanlatix.frame.data.json.fromJsonType
import com.lanlatix.frame.data.json.toJson2
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object GameToNativeOpParser : JsonDeserializer<GameToNativeOp>, JsonSerializer<GameToNativeOp> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): GameToNativeOp? {
        val jobj = json?.asJsonObject ?: return null
        val typeObj = jobj.get("op")
        // Without an "op" key nothing is built and null is returned.
        if (typeObj != null) {
            val type = typeObj.asInt
            val gameOpType = GameToNativeOpType.fromMode(type)
            val gameOp = GameToNativeOp(gameOpType)
            val dataObj = jobj.get("data")
            val dataStr = dataObj?.asJsonObject?.toString()
            // If the parsed value is not a GameToNativeOpData, the safe cast stores null rather
            // than throwing.
            gameOp.data = gameOpType.clazz?.let { fromJsonType(it, dataStr) } as? GameToNativeOpData
            return gameOp
        }
        return null
    }

    override fun serialize(
        src: GameToNativeOp?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        if (src == null) return null
        // Output is a JSON primitive wrapping the toJson2 text, not a nested object.
        val json = src.toJson2()
        return JsonPrimitive(json)
    }
}
