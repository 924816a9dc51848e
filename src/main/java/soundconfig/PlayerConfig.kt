package soundconfig

/**
 * What a sound player needs from the app: the folder its sound files live in, and the volume
 * (0 to 100) and rate a play call falls back to when it gives none.
 */
interface PlayerConfig {

    /**
     * The sound folder; null when none is configured, and then only full paths can be played.
     */
    fun getSoundDir(): String?

    fun getSoundVolume(): Int = 60

    fun getSoundRate(): Float = 1f
}
