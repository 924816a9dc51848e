package com.lanlatix.weparty.imageselect.clip

import app.common.base.lazyNone
import com.lanlatix.frame.util.ScreenUtil

/**
 * Square avatar crop with 10 dp side padding, rendered through the file path.
 */
val avatarClipParam by lazyNone { ClipParamData(clipViewHorizontalPaddingDp = ScreenUtil.dpToPx(10f), clipWidthHeightRatio = 1.0, useHighQuality = true) }
