/*
 * Gson-mapped configuration holding app, user and room identifiers, game mode, language, an
 * integer gsp and a nested GameConfig, each read from the JSON field of the same name.
 */
package app.bridge.model

import com.google.gson.annotations.SerializedName

data class BSConfig(
    @SerializedName("appChannel")
    val appChannel:String,
    @SerializedName("appId")
    val appId:Long,
    @SerializedName("userId")
    val userId:Long,
    @SerializedName("code")
    val code:String,
    @SerializedName("roomId")
    val roomId:String,
    @SerializedName("gameMode")
    val gameMode:String,
    @SerializedName("language")
    val language:String,
    @SerializedName("gsp")
    val gsp:Int,
    @SerializedName("gameConfig")
    val gameConfig: GameConfig,
)
