/*
 * Gson adapter between DialogWrapper and JSON. deserialize reads the numeric type, picks its
 * DialogType, builds the wrapper and parses data into that type's class. serialize writes the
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
import gamedata.DialogWrapper
import java.lang.reflect.Type

object DialogParser : JsonDeserializer<DialogWrapper>, JsonSerializer<DialogWrapper> {
    override fun serialize(
        src: DialogWrapper?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return src?.to()?.let { JsonPrimitive(it) }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DialogWrapper? {
        val obj = json?.asJsonObject ?: return null
        // A missing type or id key ends parsing with null. An unknown type falls to UNKNOWN, so
        // type 4 gives UnknownDialogData.
        val type = obj.get("type")?.asInt ?: return null
        val id = obj.get("id")?.asLong ?: return null
        val dialogType = DialogType.findByType(type)
        val dialog = DialogWrapper(dialogType).also { it.id = id }
        val data = obj.get("data")?.asJsonObject?.toString()
        dialog.data = data.parser(dialogType.clazz)
        // This runs after parsing because parser replaces data. It copies the outer id onto the
        // parsed data.
        dialog.data?.id = id
        return dialog
    }
}
