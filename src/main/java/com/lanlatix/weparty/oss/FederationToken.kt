/*
 * Holds the temporary credentials returned by the federation token endpoint. Gson maps each JSON
 * key to its field, and only the key id, key secret and security token fields carry @Must.
 */
package com.lanlatix.weparty.oss

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class FederationToken(
    @field:Must
    @SerializedName("accessKeyId")
    var accessKeyId: String,
    @field:Must
    @SerializedName("accessKeySecret")
    var accessKeySecret: String,
    @field:Must
    @SerializedName("securityToken")
    var securityToken: String,
    @SerializedName("expiration")
    var expiration: String,
    @SerializedName("expiredTs")
    var expiredTs: Long
)
