/*
 * Builds the Gson-backed Retrofit converters, so requests are written with an adapter for the
 * declared type and responses are read with an adapter for the element type.
 */
package app.network.converter

import app.common.base.Result2
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class GsonConverterFactory(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ) = GsonResponseBodyConverter<Any>(
        gson,
        gson.getAdapter(
            if (getRawType(type) == Result2::class.java) {
                // For a declared type Result2<X>, the adapter is built for X, because the response
                // converter wraps the parsed value in Result2 itself; a raw Result2 would fail
                // this ParameterizedType cast.
                TypeToken.get(getParameterUpperBound(0, type as ParameterizedType))
            } else {
                TypeToken.get(type)
            }
        ) as TypeAdapter<Any>
    )

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ) = GsonRequestBodyConverter<Any>(
        gson,
        gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any>
    )

}
