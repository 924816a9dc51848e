/*
 * Builds a new center-cropped animation config on each call.
 */
package com.lanlatix.weparty.room.member.component

import android.widget.ImageView
import app.effect.dynamic.AnimExtraConfig

private val DefaultBgAnimConfig: () -> AnimExtraConfig = { AnimExtraConfig(-1, scaleType = ImageView.ScaleType.CENTER_CROP) }
