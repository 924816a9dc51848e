/*
 * Receives a map of string parameters through its one callback method.
 */
package app.sound.callback

interface ParamCallback {
    fun onParams(params: Map<String, String>)
}
