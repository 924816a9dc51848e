/*
 * Converts GameToNativeInfo to and from JSON for Gson. Reading takes the numeric "type" field,
 * picks a GameToNativeInfoType from it, and parses the nested "data" object into the class bound
 * to that type. Writing emits the toJson2 text as one JSON primitive instead of a nested object.
 */
package com.lanlatix.weparty.cocosgame.data

import app.cocos.data.GameToNativeInfo
import com.lanlatix.frame.data.json.fromJsonType
import com.lanlatix.frame.data.json.toJson2
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object GameToNativeInfoParser : JsonDeserializer<GameToNativeInfo>, JsonSerializer<GameToNativeInfo> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): GameToNativeInfo? {
        // A non-object element makes asJsonObject throw rather than return null.
        val jobj = json?.asJsonObject ?: return null
        val typeObj = jobj.get("type")
        if (typeObj != null) {
            val type = typeObj.asInt
            // Unknown codes still produce an object typed UNKNOWN; only a missing "type" key leads
            // to null.
            val gameInfoType = GameToNativeInfoType.fromMode(type)
            val gameInfo = GameToNativeInfo(gameInfoType)
            val dataObj = jobj.get("data")
            val dataStr = dataObj?.asJsonObject?.toString()
            // The as? cast leaves data null when parsing yields nothing of the expected type.
            gameInfo.data = gameInfoType.clazz?.let { fromJsonType(it, dataStr) } as? GameToNativeInfoData
            return gameInfo
        }
        return null
    }

    override fun serialize(
        src: GameToNativeInfo?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        if (src == null) return null
        val json = src.toJson2()
        return JsonPrimitive(json)
    }
}
