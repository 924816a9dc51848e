/*
 * Seven constants naming profile content kinds; the enum holds no data or behaviour.
 */
package com.lanlatix.weparty.profile.userprofile.data

enum class ProfileEmptyType {
    PhotoWall,
    Car,
    AvatarFrame,
    Medal,
    RING,
    GoodsReceive,
    GiftWall
}
