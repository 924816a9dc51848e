/*
 * Dynamic layer error whose message names an id used more than once.
 */
package com.lanlatix.weparty.room.micseat

import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayerError

internal class DynamicLayerIdReuseError(idName: String) : DynamicLayerError("$idName 重新使用, ID需要唯一")
