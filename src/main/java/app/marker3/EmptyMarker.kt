package app.marker3

/**
 * 空特征标识。用于标识对象
 */
interface EmptyMarker
