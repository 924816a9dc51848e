/*
 * Supplies a GoodsApi built from the app's network service, creating a new one on each invoke.
 */
package com.lanlatix.weparty.skin.manager

import com.lanlatix.weparty.App
import app.goods.api.GoodsApi

internal object SkinHttpServiceProvider : () -> GoodsApi {

    override fun invoke(): GoodsApi = App.instance.networkService.create(GoodsApi::class.java)

}
