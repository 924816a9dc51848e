/*
 * Splits dynamic entities by type into picture and text maps keyed by entity key, then wraps both
 * maps in a provider.
 */
package com.lanlatix.weparty.module.gift.data

/**
 * 映射到 GiftAnimDynamicProvider
 * 如果实体为空，那么返回空
 */
fun List<GiftDynamicEntity>.getGiftAnimDynamicProvider(): GiftDynamicProvider? {
    // An empty list gives null, but a non-empty list of only unknown types still gives a provider
    // with two empty maps.
    if (isEmpty()) return null
    val picDynamic: HashMap<String, GiftDynamicEntity> = HashMap()
    val textDynamic: HashMap<String, GiftDynamicEntity> = HashMap()
    forEach {
        // Type codes that match no enum value are dropped, and a later entity with the same key
        // replaces the earlier one.
        when (DynamicEntityType.values().find { t -> t.type == it.type }) {
            DynamicEntityType.PictureUrl -> picDynamic[it.key] = it
            DynamicEntityType.Text -> textDynamic[it.key] = it
            else -> {
            /* nothing to do */
            }
        }
    }
    return GiftDynamicProvider(
        imageConfigs = picDynamic,
        textConfigs = textDynamic,
    )
}
