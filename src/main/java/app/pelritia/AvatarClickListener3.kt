package app.pelritia

/**
 * Callback fired with the id of the user whose avatar was tapped.
 */
interface AvatarClickListener3 {
    /**
     * 点击头像
     * @param userId 用户id
     */
    fun clickAvatar(userId: Long)
}
