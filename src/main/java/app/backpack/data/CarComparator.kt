package app.backpack.data

/**
 * Content comparison of goods rows (cars, avatar frames, rings) for list diffing.
 */
object CarComparator {

    /** The two goods show the same: every field is equal. */
    fun isSameCar(old: UserGoodInfo, new: UserGoodInfo): Boolean = old == new

    /** The two gifts show the same: picture, count and value. */
    fun isContentSame(old: GiftGoodsInfo, new: GiftGoodsInfo): Boolean =
        old.img == new.img && old.num == new.num && old.goldCoins == new.goldCoins
}
