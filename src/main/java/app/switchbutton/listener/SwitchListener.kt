/*
 * Declares a callback that takes a nullable state together with scroll range and slop values.
 */
package app.switchbutton.listener

interface SwitchListener {
    fun onStateChanged(state: Int?, scrollRange: Long, scrollSlop: Long)
}
