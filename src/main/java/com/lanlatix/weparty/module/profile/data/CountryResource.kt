/*
 * Gson maps a country resource JSON object into six fields, and instances are compared field by
 * field. hashCode folds in the same six fields, so equal objects hash alike.
 */
package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

class CountryResource {

	/**
	 * 名称
	 */
	@SerializedName("name")
	lateinit var name: String

	/**
	 * 版本号
	 */
	@SerializedName("version")
	var version = 0

	/**
	 * 状态
	 */
	@SerializedName("status")
	var status = 0

	/**
	 * 资源id
	 */
	@SerializedName("resourceId")
	var resourceId = 0

	/**
	 * 是否热点资源
	 */
	@SerializedName("hot")
	var hot = 0

	/**
	 * 图标
	 */
  @SerializedName("iconUrl")
  lateinit var iconUrl: String

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CountryResource) return false

		// Both lateinit strings are read here, so comparing an instance whose iconUrl or name was
		// never set throws UninitializedPropertyAccessException.
		if (iconUrl != other.iconUrl) return false
		if (name != other.name) return false
		if (resourceId != other.resourceId) return false
		if (version != other.version) return false
		if (status != other.status) return false
		if (hot != other.hot) return false

		return true
	}

	override fun hashCode(): Int {
		var result = iconUrl.hashCode()
		result = 31 * result + name.hashCode()
		// Each step multiplies by 31 and adds the next field, wrapping silently on Int overflow;
		// with result 10 and resourceId 5 this gives 315.
		result = 31 * result + resourceId
		result = 31 * result + version
		result = 31 * result + status
		result = 31 * result + hot
		return result
	}

	override fun toString(): String {
		return "CountryResource(iconUrl=$iconUrl, code=$name, resourceId=$resourceId, version=$version, status=$status, hot=$hot)"
	}
}
