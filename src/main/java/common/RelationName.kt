package common

import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.module.couple.data.CoupleType
import resource.ResourceUtils

/**
 * The relation's display name ("Couple" / "Friend"), as the couple texts put it into their sentences.
 */
fun CoupleType.relationName(): String =
    ResourceUtils.getString(if (this == CoupleType.Couple) R.string.couple_couple else R.string.couple_friend)
