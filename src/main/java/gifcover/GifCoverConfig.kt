package gifcover

/**
 * Whether a GIF may be shown as a profile cover. The cover pickers (ChooseProfileCoverActivity,
 * EditProfileActivity) turn GIF choice off, so GIF covers are not allowed.
 */
object GifCoverConfig {
    fun isGifEnabled(): Boolean = false
}
