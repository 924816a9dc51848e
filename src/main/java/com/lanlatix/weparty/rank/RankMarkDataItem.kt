/*
 * Gson-mapped record for one rank mark item. It carries coin and currency values, three name
 * variants, image and animation URLs, sort order, type codes and a validity period. extraConfig
 * arrives as a nested RankExtraConfig object, while extraConfigInfo stays a raw string.
 */
package com.lanlatix.weparty.rank

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields reflectively, so a key missing from the JSON can leave a String or
 * object field null despite its non-null Kotlin type.
 */
data class RankMarkDataItem(
    @SerializedName("currencyType")
    var currencyType: Int,
    @SerializedName("dynamicResourceUrl")
    var dynamicResourceUrl: String,
    @SerializedName("extraConfigInfo")
    var extraConfigInfo: String,
    @SerializedName("extraConfig")
    var extraConfig: RankExtraConfig,
    @SerializedName("goldCoins")
    var goldCoins: Int,
    @SerializedName("goodsScene")
    var goodsScene: Int,
    @SerializedName("goodsType")
    var goodsType: Int,
    @SerializedName("id")
    var id: Int,
    @SerializedName("intimacyType")
    var intimacyType: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("nameAr")
    var nameAr: String,
    @SerializedName("nameEn")
    var nameEn: String,
    @SerializedName("parentId")
    var parentId: Int,
    @SerializedName("previewUrl")
    var previewUrl: String,
    @SerializedName("scaleRatio")
    var scaleRatio: Double,
    @SerializedName("sort")
    var sort: Int,
    @SerializedName("subType")
    var subType: Int,
    @SerializedName("url")
    var url: String,
    @SerializedName("validPeriod")
    var validPeriod: Int,
)
