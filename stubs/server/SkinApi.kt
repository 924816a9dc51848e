// Stand-in for the app's own server: the app skins (the app's GoodsApi.getMyAppSkinList and
// getGoodsAppSkinConfig). The skins a user holds are the app skins (goods type 11) among the goods the
// backpack's state keeps for them (BackpackApi.of(state): granted by the store or a package item), with
// the seconds they have left; the one he wears (goods/use, or a skin item used from the backpack) is
// the skin goods/getAppSkinConfig answers while it lasts.
package stubs.server

object SkinApi {
    /** The app's StoreGoodType.APP_SKIN. */
    const val APP_SKIN = 11

    val routes: List<Route> = listOf(
        // getMyAppSkinList: the caller's unexpired app skins (SkinGoodInfo fields), the worn one with status 1.
        Route("goods/getMyAppSkinList") { c ->
            val me = c.account().uid
            val b = BackpackApi.of(c.state)
            val now = System.currentTimeMillis()
            synchronized(b) {
                b.goodsOf(me, now).filter { it.goodsType == APP_SKIN }
                    .map { it.toJson(now).apply { addProperty("version", 0L); add("extraConfigInfo", null) } }
                    .toJsonValue()
            }
        },
        // getAppSkinConfig: the skin the caller wears (SkinInfo fields; the good's url is its preview and
        // its resource), counted from now to its expiry (0 and 0 for a skin kept for ever); null when none.
        Route("goods/getAppSkinConfig") { c ->
            val me = c.account().uid
            val b = BackpackApi.of(c.state)
            val now = System.currentTimeMillis()
            val worn = synchronized(b) { b.goodsOf(me, now).firstOrNull { it.goodsType == APP_SKIN && it.inUse } } ?: return@Route null
            val forever = worn.expireAt == -1L
            jsonOf(
                "id" to worn.goodsId, "previewUrl" to worn.url, "resourceUrl" to worn.url,
                "startTime" to (if (forever) 0L else now), "endTime" to (if (forever) 0L else worn.expireAt),
                "version" to 0L, "extraConfigInfo" to null,
            )
        },
    )
}
