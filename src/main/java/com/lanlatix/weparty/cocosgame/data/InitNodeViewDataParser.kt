/*
 * Gson adapter that builds InitNodeViewData from a string "type" field, turned into a
 * NodeViewType, and a "data" object parsed as CocosViewData. Serializing writes the toJson2 text
 * as a single JSON primitive.
 */
package com.lanlatix.weparty.cocosgame.data

import app.cocos.data.CocosViewData
import app.cocos.data.InitNodeViewData
import com.lanlatix.frame.data.json.fromJsonClass
import com.lanlatix.frame.data.json.toJson2
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object InitNodeViewDataParser : JsonDeserializer<InitNodeViewData>, JsonSerializer<InitNodeViewData> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): InitNodeViewData? {
        // There is no early return here: a null element leaves every later lookup null, so the
        // method reaches the final return null.
        val jobj = json?.asJsonObject
        val dataObj = jobj?.get("type")
        val dataType = dataObj?.asString
        if (dataType != null) {
            val type = NodeViewType.fromViewType(dataType)
            val initDataObj = jobj?.get("data")
            // The data object is turned back into text so fromJsonClass can parse it as
            // CocosViewData.
            val initDataJson = initDataObj?.asJsonObject?.toString()
            val initData = fromJsonClass(CocosViewData::class.java, initDataJson)
            return InitNodeViewData(type, initData)
        }
        return null
    }

    override fun serialize(
        src: InitNodeViewData?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        if (src == null) return null
        val srcJson = src.toJson2()
        return JsonPrimitive(srcJson)
    }
}
