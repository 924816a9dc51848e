package com.lanlatix.weparty.widget.skin

import com.lanlatix.weparty.module.skin.data.SkinResourceType
import skin.SkinResourceUri

/**
 * One skin resource type with its current resource; a null resource means no skin for that type.
 */
data class SkinData(val resourceType: SkinResourceType, val resource: SkinResourceUri?)
