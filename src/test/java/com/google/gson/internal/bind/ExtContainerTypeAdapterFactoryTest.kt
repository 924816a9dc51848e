package com.google.gson.internal.bind

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Test

class ExtContainerTypeAdapterFactoryTest {
    // Registered as GsonExt.gson does; its ExtReflectiveTypeAdapterFactory is not in the landing set yet.
    private val gson = GsonBuilder()
        .registerTypeAdapterFactory(ExtMapTypeAdapterFactory())
        .registerTypeAdapterFactory(ExtCollectionTypeAdapterFactory())
        .create()

    @Test
    fun `null entries are dropped from lists at every depth`() {
        val list: List<List<String>> =
            gson.fromJson("""[["a",null],null,[]]""", object : TypeToken<List<List<String>>>() {}.type)
        assertEquals(listOf(listOf("a"), listOf()), list)
    }

    @Test
    fun `null values are dropped from maps, even inside a list`() {
        val maps: List<Map<String, Int>> =
            gson.fromJson("""[{"a":1,"b":null}]""", object : TypeToken<List<Map<String, Int>>>() {}.type)
        assertEquals(listOf(mapOf("a" to 1)), maps)
    }
}
