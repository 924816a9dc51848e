/*
 * Keeps a cached UserInfo in step with attribute groups: each field belongs to one group key, and
 * a bean's attrSet records which groups it already holds. The init block builds the field-to-group
 * map and the set of all group keys once, and later calls only read them. getKeys exposes the
 * group keys. applyTo tags an untagged bean using the names of the fields it handled. setValue
 * merges a newer UserInfo into the cached one group by group, and matches decides whether a cached
 * bean can answer a request for certain groups.
 */
package com.lanlatix.weparty.module.profile.data

import com.lanlatix.weparty.module.profile.data.AttrConfig
import cache.field.SelectionHandler as CacheHandler

class UserInfoCacheHelper : CacheHandler<UserInfo> {
    //全部属性组
    private val allAttrSet = hashSetOf<String>()
    //字段名 -> 所属属性组
    private val fieldToAttr = hashMapOf<String, String>()

    init {
        val attrConfigs = arrayListOf<AttrConfig>()
        // uid and shortId map to group "1", so applyTo counts them, but setValue copies neither
        // field.
        attrConfigs.add(AttrConfig("uid", "1", false))
        attrConfigs.add(AttrConfig("shortId", "1", false))

        //基础数据
        attrConfigs.add(AttrConfig("name", "1", true))
        attrConfigs.add(AttrConfig("url", "1", true))
        attrConfigs.add(AttrConfig("birthday", "1", true))
        attrConfigs.add(AttrConfig("gender", "1", true))
        attrConfigs.add(AttrConfig("profile", "1", true))
        //国家与国旗
        attrConfigs.add(AttrConfig("country", "2", true))
        attrConfigs.add(AttrConfig("flag", "2", true))

        attrConfigs.add(AttrConfig("photoWall", "1", true))
        attrConfigs.add(AttrConfig("role", "1", true))
        attrConfigs.add(AttrConfig("level", "1", true))
        attrConfigs.add(AttrConfig("vipLevel", "3", true))
        attrConfigs.add(AttrConfig("sVipLevel", "15", true))

        //svip的配置
        attrConfigs.add(AttrConfig("userSvipConfigInfo", "15", true))

        attrConfigs.add(AttrConfig("goodIdInfo", "4", true))
        attrConfigs.add(AttrConfig("strGoodIdInfo", "4", true))

        attrConfigs.add(AttrConfig("showNewTag", "5", true))
        attrConfigs.add(AttrConfig("highPotential", "7", true))
        attrConfigs.add(AttrConfig("currencySeller", "8", true))

        attrConfigs.add(AttrConfig("isBanned", "11", true))
        attrConfigs.add(AttrConfig("region", "2", true))

        //家族信息
        attrConfigs.add(AttrConfig("familyInfo", "9", true))
        attrConfigs.add(AttrConfig("registerTs", "1", true))

        //个人资料
        attrConfigs.add(AttrConfig("personalCover", "defaultAttr", true))
        attrConfigs.add(AttrConfig("personalCoverList", "defaultAttr", true))

        addAllToSet(allAttrSet, "1", "2", "3", "15")
        addAllToSet(allAttrSet, "4", "5", "7", "8")
        allAttrSet.add("11")
        allAttrSet.add("9")
        allAttrSet.add("defaultAttr")

        // associate maps each name to its group, and a name listed twice would keep its last
        // group.
        fieldToAttr.putAll(attrConfigs.associate { it.name to it.attr })
    }

    override fun getKeys(): Set<String> {
        return allAttrSet
    }

    override fun applyTo(handleNameSet: Set<String>, cacheBean: Any?) {
        // Beans that are not UserInfo are left unchanged.
        if (cacheBean !is UserInfo) return
        val existAttrSet = cacheBean.attrSet
        //没有属性组时，由处理的字段名推导
        if (existAttrSet.isNullOrEmpty()) {
            // Names with no mapping are dropped. For example, the names name, country and foo give
            // the groups {"1", "2"}.
            val actualAttrSet = handleNameSet.mapNotNull {
                fieldToAttr[it]
            }.toSet()
            // The set is cleared and refilled in place instead of being replaced.
            cacheBean.attrSet.apply {
                clear()
                addAll(actualAttrSet)
            }
        }
    }

    override fun setValue(cacheBean: UserInfo, other: Any) {
        if (other is UserInfo) {
            // The groups are merged first: cached {"1"} plus incoming {"2"} become {"1", "2"}, and
            // a null set counts as empty.
            val newAttrSet = mutableSetOf<String>()
            val originAttrSet = cacheBean.attrSet
            newAttrSet.addAll(originAttrSet ?: emptySet())
            val newValueAttrSet = other.attrSet
            newAttrSet.addAll(newValueAttrSet ?: emptySet())
            cacheBean.attrSet.apply {
                clear()
                addAll(newAttrSet)
            }
            // Each copy checks the incoming groups, not the merged set. With incoming {"2"}, only
            // country, flag and region change, and name keeps its cached value.
            if (other.attrSet.contains("1")) {
                cacheBean.name = other.name
            }
            if (other.attrSet.contains("1")) {
                cacheBean.url = other.url
            }
            if (other.attrSet.contains("1")) {
                cacheBean.birthday = other.birthday
            }
            if (other.attrSet.contains("1")) {
                cacheBean.gender = other.gender
            }
            if (other.attrSet.contains("1")) {
                cacheBean.profile = other.profile
            }
            if (other.attrSet.contains("2")) {
                cacheBean.country = other.country
            }
            if (other.attrSet.contains("2")) {
                cacheBean.flag = other.flag
            }
            if (other.attrSet.contains("1")) {
                cacheBean.photoWall = other.photoWall
            }
            if (other.attrSet.contains("1")) {
                cacheBean.role = other.role
            }
            if (other.attrSet.contains("1")) {
                cacheBean.level = other.level
            }
            if (other.attrSet.contains("3")) {
                cacheBean.vipLevel = other.vipLevel
            }
            if (other.attrSet.contains("15")) {
                cacheBean.sVipLevel = other.sVipLevel
            }
            if (other.attrSet.contains("15")) {
                cacheBean.userSvipConfigInfo = other.userSvipConfigInfo
            }
            if (other.attrSet.contains("4")) {
                cacheBean.goodIdInfo = other.goodIdInfo
            }
            if (other.attrSet.contains("4")) {
                cacheBean.strGoodIdInfo = other.strGoodIdInfo
            }
            if (other.attrSet.contains("5")) {
                cacheBean.showNewTag = other.showNewTag
            }
            if (other.attrSet.contains("7")) {
                cacheBean.highPotential = other.highPotential
            }
            if (other.attrSet.contains("8")) {
                cacheBean.currencySeller = other.currencySeller
            }
            if (other.attrSet.contains("11")) {
                cacheBean.isBanned = other.isBanned
            }
            if (other.attrSet.contains("2")) {
                cacheBean.region = other.region
            }
            if (other.attrSet.contains("9")) {
                cacheBean.familyInfo = other.familyInfo
            }
            if (other.attrSet.contains("1")) {
                cacheBean.registerTs = other.registerTs
            }

            if (other.attrSet.contains("defaultAttr")) {
                cacheBean.personalCover = other.personalCover
            }

            if (other.attrSet.contains("defaultAttr")) {
                cacheBean.personalCoverList = other.personalCoverList
            }
        }
    }

    //已有全部属性组，或已包含请求的全部属性组
    override fun matches(requestAttrSet: Set<String>?, cacheBean: Any?): Boolean {
        if (cacheBean !is UserInfo) return false
        // The cache is complete when its group count equals the size of allAttrSet. Otherwise the
        // request must be non-empty and fully covered: cached {"1", "2"} matches a request for
        // {"2"}, but not one for {"2", "3"} or an empty request.
        return cacheBean.attrSet.size == allAttrSet.size ||
            (!requestAttrSet.isNullOrEmpty() && cacheBean.attrSet.containsAll(requestAttrSet))
    }
}
