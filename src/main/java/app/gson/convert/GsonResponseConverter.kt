/*
 * Gson-backed converter: the factory binds a shared Gson to a target type, and each convert call
 * parses one JSON string into that type.
 */
package app.gson.convert

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

/**
 * 基于Gson的响应转换器
 *
 */
class GsonResponseConverter<ResponseT>(
    private val gson: Gson,
    private val responseType: Type
) : Converter<String, ResponseT> {

    override fun convert(s: String) =
        try {
            gson.fromJson<ResponseT>(s, responseType)
        } catch (e: JsonSyntaxException) {
            // Malformed JSON yields null instead of an exception.
            null
        }

    class GsonConverterFactory(private val gson: Gson) :
        Converter.ConverterFactory {
        override fun <ResponseT> responseConverter(responseType: Type): Converter<String, ResponseT> =
            GsonResponseConverter(gson, responseType)
    }
}
