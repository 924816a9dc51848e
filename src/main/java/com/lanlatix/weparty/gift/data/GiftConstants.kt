/*
 * Lazily resolved resource URLs for the default custom-gift effects and the preview background.
 * Each one is built by the app's OSS service from a fixed path the first time it is read.
 */
package com.lanlatix.weparty.gift.data

import app.common.base.lazyNone
import com.lanlatix.weparty.App

val CUSTOM_GIFT_DEFAULT_SVGA by lazyNone { App.instance.ossService.getUrl("/gift/custom_gift_default_effect.svga") }
val CUSTOM_CP_GIFT_DEFAULT_SVGA by lazyNone { App.instance.ossService.getUrl("/big_img/cp/rank/love_seat.svga") }
val CUSTOM_GIFT_PREVIEW_BG by lazyNone { App.instance.ossService.getUrl("/gift/custom_gift_preview_room_bg.png") }
