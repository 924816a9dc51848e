package app.bonus.typed

/**
 * An item exposing its type string and a count.
 */
interface TypedItem {

    val type: String

    val count: Int

    /**
     * Which window manager of FloatWindowModeManager shows the item's float view: 1 the system
     * overlay, 2 the app's own windows (the default; an item that needs the overlay says so).
     */
    fun windowMode(): Int = 2

}
