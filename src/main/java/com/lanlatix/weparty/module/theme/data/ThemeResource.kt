/*
 * Bundles a theme's static and dynamic resource URLs and its extra config string, with a savePath
 * assigned after construction. Equality and hashing cover the two URLs, savePath and themeType but
 * leave out themeExtraConfigInfo; toString prints all five.
 */
package com.lanlatix.weparty.module.theme.data

import com.lanlatix.frame.storage.file.WeFile

class ThemeResource(
    /**
     * 静态资源地址
     */
    val staticResourceUrl: String? = null,
    /**
     * 动态资源地址
     */
    val dynamicResourceUrl: String? = null,
    /**
     * 主题专属配置
     */
    val themeExtraConfigInfo: String? = null,
) {
    /**
     * 保存路径
     */
    var savePath: WeFile? = null

    /**
     * Nothing assigns themeType, so it is always null and never separates two instances.
     */
    val themeType: String? = null

    // themeExtraConfigInfo is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ThemeResource
        if (staticResourceUrl != other.staticResourceUrl) return false
        if (dynamicResourceUrl != other.dynamicResourceUrl) return false
        // savePath is mutable and feeds hashCode, so changing it while the object is in a hash set
        // or is a map key breaks lookups.
        if (savePath != other.savePath) return false
        if (themeType != other.themeType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = staticResourceUrl?.hashCode() ?: 0
        result = 31 * result + (dynamicResourceUrl?.hashCode() ?: 0)
        result = 31 * result + (savePath?.hashCode() ?: 0)
        result = 31 * result + (themeType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ThemeResource(staticResourceUrl=$staticResourceUrl, dynamicResourceUrl=$dynamicResourceUrl, savePath=$savePath, themeExtraConfigInfo=$themeExtraConfigInfo, themeType=$themeType)"
    }
}
