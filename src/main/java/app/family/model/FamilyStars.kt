package app.family.model

/**
 * 家族主页赛季之星一栏
 *
 * @param starList the season's stars (send-gift, received-gift and activity firsts), in rank order
 */
data class FamilyStars(val starList: List<FamilyStarInfo>)
