package app.util.progression

/**
 * Empty open base class; the int constructor ignores its argument.
 */
open class PlaceholderBase() {
    /**
     * The value is discarded, so both constructors produce the same object.
     */
    constructor(value: Int) : this()
}
