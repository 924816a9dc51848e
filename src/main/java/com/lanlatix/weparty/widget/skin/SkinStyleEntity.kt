package com.lanlatix.weparty.widget.skin

import com.lanlatix.weparty.module.skin.data.SkinColorStyle

/**
 * 皮肤风格实体
 */
data class SkinStyleEntity(val style : SkinColorStyle?)
