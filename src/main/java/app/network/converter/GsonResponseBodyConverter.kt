/*
 * Turns a JSON response body into a Result2. The adapter parses the body, and the result is then
 * checked in order for trailing content, null, the SocketResponse shape and a 200 code. Any other
 * code becomes a failure built by NetworkService, and two server codes first change the account's
 * login state.
 */
package app.network.converter

import app.common.base.Result2
import com.lanlatix.frame.network.NetworkService
import com.lanlatix.frame.network.data.NetworkResJsonParseError
import com.lanlatix.frame.network.data.NetworkResultNullError
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.network.data.ServerCode
import app.network.model.SocketResponse
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import okhttp3.ResponseBody
import retrofit2.Converter

class GsonResponseBodyConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : Converter<ResponseBody, Result2<T>> {

    override fun convert(value: ResponseBody): Result2<T> {
        val reader = value.charStream()
        val jsonReader = gson.newJsonReader(reader)
        // use closes the body after parsing, even if the adapter throws; parse exceptions are not
        // caught here and reach the caller.
        return value.use {
            val result = adapter.read(jsonReader)
            when {
                // Any token left after the top-level value, such as a second JSON object, counts
                // as a parse error.
                jsonReader.peek() != JsonToken.END_DOCUMENT -> {
                    Result2.Failed(NetworkResJsonParseError())
                }
                result == null -> {
                    Result2.Failed(NetworkResultNullError())
                }
                result !is SocketResponse<*> -> {
                    Result2.Failed(NetworkResJsonParseError())
                }
                result.code == 200 -> {
                    Result2.Success(result)
                }
                else -> {
                    val service = NetworkService.instance
                    when (result.code) {
                        ServerCode.TOKEN_EXPIRE.code -> {
                            AccountModule.logout()
                        }
                        ServerCode.USER_BANNED.code -> {
                            // A banned user only has the token cleared, not a full logout.
                            AccountModule.setToken(null)
                        }
                    }
                    // A missing message becomes an empty string and a missing errorType defaults
                    // to 3.
                    Result2.Failed(
                        service.createError(
                            result.data,
                            result.message ?: "",
                            result.code,
                            result.errorType ?: 3
                        )
                    )
                }
            }
        }
    }

}
