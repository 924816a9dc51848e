/*
 * Dynamic layer error whose message names the id that has no registered Decor.
 */
package com.lanlatix.weparty.room.micseat

import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayerError

internal class DynamicLayerDecorNotFound(idName: String) : DynamicLayerError("$idName 未找到Decor, 注意使用前先执行注册 fun addDecor(decor: BaseDecorView<*>)")
