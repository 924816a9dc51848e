/*
 * Teaches Gson how to read and write GameDialog. On reading, the numeric "type" field picks a
 * GameDialogType, whose class decides how the "data" object is parsed. On writing, the whole
 * dialog is turned into text by toJson2.
 */
package com.lanlatix.weparty.cocosgame.data

import app.cocos.data.GameDialog
import app.cocos.data.GameRoomState
import com.lanlatix.frame.data.json.fromJsonType
import com.lanlatix.frame.data.json.toJson2
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object GameDialogParser : JsonDeserializer<GameDialog>, JsonSerializer<GameDialog> {

    override fun deserialize(
        json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?
    ): GameDialog? {
        // Input that is missing or not a JSON object, or that has no "type", yields null instead
        // of a dialog. A missing "id" defaults to 0.
        val obj = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val type = obj["type"]?.asInt ?: return null
        val id = obj["id"]?.asLong ?: 0L
        // A type with no matching enum entry falls back to UNKNOWN and its data class.
        val dialogType = GameDialogType.values().find { it.type == type } ?: GameDialogType.UNKNOWN
        val dialog = GameDialog(dialogType).apply {
            dialogId = id
        }.apply {
            this.data =
                fromJsonType(dialogType.clazz, obj["data"]?.asJsonObject?.toString()) as? GameRoomState
        }
        val data: GameRoomState? = dialog.data
        // Copies the dialog id into its data so the data object carries the same id.
        data?.id = id
        return dialog
    }

    override fun serialize(
        src: GameDialog?, typeOfSrc: Type?, context: JsonSerializationContext?
    ): JsonElement? {
        // Wraps the toJson2 text as a JSON string primitive, so the output is a quoted string, not
        // a nested object.
        return src?.let { JsonPrimitive(it.toJson2()) }
    }

}
