/*
 * Declares a supplier of RocketPanel arrays used as router setup items.
 */
package com.lanlatix.frame.router

import app.rocket.panel.RocketPanel

/**
 * 提供一组路由初始化项。
 */
interface RouterInitProvider {

  fun getRouterInits(): Array<out RocketPanel>

}
