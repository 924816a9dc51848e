/*
 * Holds decode options; both flags are always false and nothing sets them.
 */
package app.image4

/**
 *
 * bitmap 的一些配置
 */
class DecodeFlags {

    val allowReuse: Boolean = false

    val allowPurge: Boolean = false

}
