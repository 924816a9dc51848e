/*
 * Holds an integer result code together with an optional string value.
 */
package app.system

data class CheckResult(
    val result: Int,
    val value: String?
)
