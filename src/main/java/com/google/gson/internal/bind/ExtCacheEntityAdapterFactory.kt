/*
 * Builds reflective Gson adapters that read and write JSON objects field by field across a class
 * and its superclasses. create stores the Gson's naming strategy and excluder, then getBoundFields
 * turns each kept field into one BoundField per JSON name through createBoundField. On reading, a
 * null or absent field gets a type-based default from fillNullValue unless it carries
 * @GsonNullable, while a null or absent @Must field makes the whole object read as null. A
 * BaseCacheBean result is finally handed, with the JSON names seen, to the cache helper for its
 * class.
 */
package com.google.gson.internal.bind

import android.util.Log
import com.lanlatix.frame.cache.bean.BaseCacheBean
import com.lanlatix.frame.cache.bean.CacheHelperProvider
import com.google.gson.FieldNamingStrategy
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.`$Gson$Types`
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.Excluder
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.Primitives
import com.google.gson.internal.reflect.ReflectionAccessor
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType

/**
 * 字段在解析为null时，自动根据类型补充为默认值。
 */
class ExtCacheEntityAdapterFactory : TypeAdapterFactory {

    companion object {
        const val TAG = "ExtUserInfoAdapter"

        /**
         * Sets a zero-like value chosen by raw type: "" for String, zero or false for boxed and
         * primitive numbers and booleans, a new instance from constructorConstructor for any Map
         * or Collection, and a zero-length array for array types; other types are left untouched.
         */
        fun fillNullValue(
            constructorConstructor: ConstructorConstructor,
            target: Any?,
            fieldType: TypeToken<*>,
            field: Field
        ) {
            val rawType = fieldType.rawType
            when {
                rawType == String::class.java -> field[target] = ""
                rawType == Int::class.java || rawType == Int::class.javaPrimitiveType -> field[target] = 0
                rawType == Boolean::class.java || rawType == Boolean::class.javaPrimitiveType -> field[target] =
                    false
                rawType == Byte::class.java || rawType == Byte::class.javaPrimitiveType -> field[target] =
                    0.toByte()
                rawType == Short::class.java || rawType == Short::class.javaPrimitiveType -> field[target] =
                    0.toShort()
                rawType == Long::class.java || rawType == Long::class.javaPrimitiveType -> field[target] =
                    0
                rawType == Double::class.java || rawType == Double::class.javaPrimitiveType -> field[target] =
                    0.0f
                rawType == Float::class.java || rawType == Float::class.javaPrimitiveType -> field[target] =
                    0.0f
                Map::class.java.isAssignableFrom(rawType) || MutableCollection::class.java.isAssignableFrom(
                    rawType
                ) -> field[target] =
                    constructorConstructor[fieldType].construct()
                // Arrays get an empty array of their component type.
                fieldType.type is GenericArrayType || fieldType.type is Class<*> && (fieldType.type as Class<*>).isArray -> field[target] =
                    java.lang.reflect.Array.newInstance(
                        `$Gson$Types`.getRawType(`$Gson$Types`.getArrayComponentType(fieldType.type)), 0
                    )
            }
        }
    }

    /**
     * Has no registered instance creators and builds both the adapted objects and the defaults for
     * Map and Collection fields.
     */
    internal val constructorConstructor = ConstructorConstructor(
        emptyMap()
    )
    private val jsonAdapterFactory = JsonAdapterAnnotationTypeAdapterFactory(constructorConstructor)
    /**
     * Both are overwritten on every create call and read by getFieldNames and excludeField, so
     * those must only run after create has stored them.
     */
    private var fieldNamingPolicy: FieldNamingStrategy? = null
    private var excluder: Excluder? = null

    private val accessor = ReflectionAccessor.getInstance()

    /**
     * Only primitive classes are not assignable to Object, so they alone get null and fall through
     * to other factories.
     */
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        this.fieldNamingPolicy = gson.fieldNamingStrategy()
        this.excluder = gson.excluder()
        val raw = type.rawType
        return if (!Any::class.java.isAssignableFrom(raw))
            null
        else {
            val constructor = constructorConstructor[type]
            Adapter(constructorConstructor, constructor, getBoundFields(gson, type, raw))
        }
    }

    /**
     * Binds one JSON name to one Field; a field with alternate names gets several BoundFields
     * sharing that Field, and only the first has serialized set.
     */
    abstract class BoundField(
        val fieldType: TypeToken<*>,
        val field: Field,
        val name: String,
        val serialized: Boolean,
        val deserialized: Boolean
    ) {
        val must = field.getAnnotation(Must::class.java) != null
        val nullable = field.getAnnotation(GsonNullable::class.java) != null
        abstract fun writeField(`object`: Any?): Boolean
        abstract fun read(reader: JsonReader, `object`: Any?): Any?
        abstract fun write(writer: JsonWriter, `object`: Any?)
    }

    /**
     * Returns true when the field is kept, not excluded, for the given direction.
     */
    private fun excludeField(f: Field, serialize: Boolean): Boolean =
        excludeField(f, serialize, excluder!!)

    private fun excludeField(f: Field, serialize: Boolean, excluder: Excluder) =
        !excluder.excludeClass(f.type, serialize) && !excluder.excludeField(f, serialize)

    /**
     * Walks from raw up to Object, keying fields by JSON name in that order, so subclass fields
     * come before inherited ones; an interface yields an empty map.
     */
    private fun getBoundFields(gson: Gson, type: TypeToken<*>, raw: Class<*>): Map<String, BoundField> {
        val result: MutableMap<String, BoundField> = LinkedHashMap()
        if (raw.isInterface) return result
        val declaredType = type.type
        var type = type
        var raw = raw
        while (raw != Any::class.java) {
            for (field in raw.declaredFields) {
                var serialize = excludeField(field, true)
                val deserialize = excludeField(field, false)
                if (!serialize && !deserialize) continue
                accessor.makeAccessible(field)
                // Resolves generic fields against the current type, e.g. a field declared as T in
                // Box<T> seen through Box<String> becomes String.
                val fieldType = `$Gson$Types`.resolve(type.type, raw, field.genericType)
                val fieldNames = getFieldNames(field)
                var previous: BoundField? = null
                for (i in fieldNames.indices) {
                    val name = fieldNames[i]
                    // alternate names are only used for reading
                    if (i != 0) serialize = false
                    val boundField = createBoundField(
                        gson, field, name,
                        TypeToken.get(fieldType),
                        serialize,
                        deserialize
                    )
                    // previous keeps the first entry this field displaced; e.g. two fields both
                    // named "id" make the second put return the first, and the check below throws.
                    val replaced = result.put(name, boundField)
                    if (previous == null) previous = replaced
                }
                if (previous != null) {
                    throw IllegalArgumentException(
                        declaredType
                            .toString() + " declares multiple JSON fields named " + previous.name
                    )
                }
            }
            // Moves to the superclass with its type arguments resolved against the current type,
            // so inherited generic fields resolve too.
            type = TypeToken.get(`$Gson$Types`.resolve(type.type, raw, raw.genericSuperclass))
            raw = type.rawType
        }
        return result
    }

    private fun getFieldNames(f: Field): List<String> {
        val annotation = f.getAnnotation(SerializedName::class.java)
        if (annotation == null) {
            val name: String = fieldNamingPolicy!!.translateName(f)
            return kotlin.collections.listOf(name)
        }
        val serializedName: String = annotation.value
        val alternates = annotation.alternate
        if (alternates.isEmpty()) return kotlin.collections.listOf(serializedName)
        val fieldNames: MutableList<String> = ArrayList(alternates.size + 1)
        fieldNames.add(serializedName)
        for (alternate in alternates) {
            fieldNames.add(alternate)
        }
        return fieldNames
    }

    private fun createBoundField(
        context: Gson, field: Field, name: String,
        fieldType: TypeToken<*>, serialize: Boolean, deserialize: Boolean
    ): BoundField {
        // isPrimitive keeps a JSON null from being set into a primitive field.
        val isPrimitive = Primitives.isPrimitive(fieldType.rawType)
        val annotation = field.getAnnotation(JsonAdapter::class.java)
        var typeAdapter: TypeAdapter<Any>? = null
        if (annotation != null) {
            // An adapter from @JsonAdapter takes precedence over the one Gson picks for the field
            // type.
            typeAdapter = jsonAdapterFactory.getTypeAdapter(
                constructorConstructor, context, fieldType,
                annotation
            ) as TypeAdapter<Any>?
        }
        val jsonAdapterPresent = typeAdapter != null
        if (typeAdapter == null) {
            typeAdapter = context.getAdapter(fieldType) as TypeAdapter<Any>?
        }
        val adapter = typeAdapter!!
        return object : BoundField(fieldType, field, name, serialize, deserialize) {

            override fun read(reader: JsonReader, `object`: Any?): Any? {
                val fieldValue = adapter.read(reader)
                if (fieldValue != null || !isPrimitive) {
                    field[`object`] = fieldValue
                }

                if (fieldValue == null && !must && !nullable) {
                    fillNullValue(constructorConstructor, `object`, fieldType, field)
                }
                return fieldValue
            }

            override fun write(writer: JsonWriter, `object`: Any?) {
                val fieldValue = field[`object`]
                // Without @JsonAdapter the runtime-type wrapper lets a subclass value be written
                // with its own adapter.
                val t: TypeAdapter<Any> = if (jsonAdapterPresent) adapter else
                    TypeAdapterRuntimeTypeWrapper(context, adapter, fieldType.type)
                t.write(writer, fieldValue)
            }

            override fun writeField(`object`: Any?): Boolean {
                // a field that holds its own object is not written
                return serialized && field[`object`] !== `object`
            }
        }
    }

    inner class Adapter<T>(
        private val constructorConstructor: ConstructorConstructor,
        private val constructor: ObjectConstructor<T>,
        private val boundFields: Map<String, BoundField>
    ) : TypeAdapter<T>() {

        override fun read(reader: JsonReader): T? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }

            // The instance
            val instance = constructor.construct()
            //record the gson deserialized fields
            val fields = HashSet<String>()
            // Every name in the JSON object, bound or not, is recorded so the pass after the loop
            // can find bound names that were absent.
            try {
                reader.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    fields.add(name)
                    val field = boundFields[name]
                    if (field == null || !field.deserialized) {
                        reader.skipValue()
                    } else {
                        val fieldValue = field.read(reader, instance)
                        // A null @Must value aborts the read: the remaining names and values are
                        // skipped so endObject can close the object, and the whole object reads as
                        // null.
                        if (field.must && fieldValue == null) {
                            while (reader.hasNext()) reader.skipValue()
                            reader.endObject()
                            return null
                        }
                    }
                }
                // check null values here
                for ((name, field) in boundFields) {
                    // For a bound name absent from the JSON, a @Must field makes the object null
                    // after the closing brace is consumed; any other non-nullable field gets its
                    // default.
                    if (field.deserialized && !fields.contains(name)) {
                        if (field.must) {
                            reader.endObject()
                            Log.e(
                                "TAG_GSON",
                                "class:" + instance.let { it?.javaClass?.name } + " no must filed:" + field.name
                            )
                            return null
                        }
                        if (!field.nullable) {
                            fillNullValue(
                                constructorConstructor,
                                instance,
                                field.fieldType ,
                                field.field
                            )
                        }
                    }
                }
            } catch (e: IllegalStateException) {
                throw JsonSyntaxException(e)
            } catch (e: IllegalAccessException) {
                // Fields were made accessible in getBoundFields, so an access failure is reported
                // as an AssertionError.
                throw AssertionError(e)
            }
            reader.endObject()
            // Runs only after the object is closed, passing the seen names and the instance to the
            // helper for the instance's runtime class.
            if(instance is BaseCacheBean){
                CacheHelperProvider.getCacheHelper(instance::class.java).applyTo(fields,instance)
            }
            return instance
        }

        override fun write(out: JsonWriter, value: T?) {
            if (value == null) {
                out.nullValue()
                return
            }
            out.beginObject()
            try {
                // Alternate-name entries are never serialized, so each field is written once under
                // its primary name, subclass fields first, unless it holds the object itself.
                for (boundField in boundFields.values) {
                    if (boundField.writeField(value)) {
                        out.name(boundField.name)
                        boundField.write(out, value)
                    }
                }
            } catch (e: IllegalAccessException) {
                throw AssertionError(e)
            }
            out.endObject()
        }
    }
}
