package socketconverter

import app.common.base.Result2
import app.network.model.SocketResponse
import com.google.gson.Gson
import com.lanlatix.frame.network.NetworkService
import com.lanlatix.frame.network.data.NetworkResJsonParseError
import com.lanlatix.frame.network.data.NetworkResultNullError
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Parses a socket answer into the method's result type. For Result2<X> the JSON is parsed as X:
 * a SocketResponse with code 200 is a success, any other code a failure built by the service.
 */
class GsonSocketConverter(private val gson: Gson, private val type: Type) {

    fun convert(value: String?): Any? {
        val isResult = type is ParameterizedType && type.rawType == Result2::class.java
        val bodyType = if (isResult) type.actualTypeArguments[0] else type
        val result: Any? = try {
            gson.fromJson<Any>(value, bodyType)
        } catch (e: Exception) {
            return if (isResult) Result2.Failed(NetworkResJsonParseError()) else null
        }
        if (!isResult) return result
        return when {
            result == null -> Result2.Failed(NetworkResultNullError())
            result !is SocketResponse<*> -> Result2.Failed(NetworkResJsonParseError())
            result.code == 200 -> Result2.Success(result)
            else -> Result2.Failed(NetworkService.instance.createError(result.data, result.message ?: "", result.code, 0))
        }
    }

    class Factory(private val gson: Gson) {
        fun create(type: Type): GsonSocketConverter = GsonSocketConverter(gson, type)
    }
}
