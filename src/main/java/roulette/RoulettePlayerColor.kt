package roulette

/**
 * @param colors 颜色列表
 * @param positions 颜色位置列表
 */
data class RoulettePlayerColor(
    val colors: List<Int>,
    val positions: List<Float>
)
