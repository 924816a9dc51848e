package app.family.request

/**
 * An action of the family operate sheet; subclasses differ only by type, each carries the string
 * id of its title.
 */
abstract class Outcome(val code: Int) {
    class Edit(code: Int): Outcome(code)
    class Delete(code: Int): Outcome(code)
    class Quit(code: Int): Outcome(code)
}
