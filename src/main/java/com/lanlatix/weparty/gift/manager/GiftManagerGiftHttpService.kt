package com.lanlatix.weparty.gift.manager

import app.gift.api2.GiftApi
import com.lanlatix.weparty.App

/**
 * 礼物系统用http协议
 */
internal val giftHttpService by lazy { App.instance.networkService().getService(GiftApi::class.java) }
