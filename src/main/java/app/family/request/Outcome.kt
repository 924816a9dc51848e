package app.family.request

/**
 * Subclasses differ only by type; each carries just a code.
 */
abstract class Outcome(val code: Int) {
    class First(code: Int): Outcome(code)
    class Second(code: Int): Outcome(code)
    class Third(code: Int): Outcome(code)
}
