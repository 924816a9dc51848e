/*
 * Lazily gets the LevelApi service from the app's network service on first use.
 */
package com.lanlatix.weparty.level.manager

import app.level.api.LevelApi
import com.lanlatix.weparty.App

private val levelHttpService: LevelApi by lazy {
    App.instance.getNetworkService().getService(LevelApi::class.java)
}
