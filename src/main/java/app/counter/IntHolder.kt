/*
 * Holds one mutable Int, starting at zero, that callers change in place.
 */
package app.counter

class IntHolder {
    var value = 0
}
