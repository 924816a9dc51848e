package app.bonus.typed

/**
 * An item exposing its type string and a count.
 */
interface TypedItem {

    val type: String

    val count: Int

}
