/*
 * Declares a string-to-object converter and a factory that produces converters for a reflected
 * response type.
 */
package app.gson.convert

import java.io.IOException
import java.lang.reflect.Type

interface Converter<I, O> {
    @Throws(IOException::class)
    fun convert(s: String): Any?

    interface ConverterFactory {
        fun <ResponseT> responseConverter(
            responseType: Type
        ): Converter<String, ResponseT>
    }
}
