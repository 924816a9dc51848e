package app.rocket2

data class RocketInfo(
    val show: Boolean,
    val level: Int,
    /**进度 */
    val progress: Int
){
    /**
     * Same text as the generated data class toString.
     */
    override fun toString(): String {
        return "RocketInfo(show=$show, level=$level, progress=$progress)"
    }
}
