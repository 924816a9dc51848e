// Stand-in for the app's own server: the app-skin list (the app's GoodsApi.getMyAppSkinList). The
// skins a user holds are the app skins (goods type 11) among the goods the backpack's state keeps for
// them (BackpackApi.of(state): granted by the store or a package item), with the seconds they have left.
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
    )
}
