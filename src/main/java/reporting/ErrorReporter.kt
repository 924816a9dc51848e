package reporting

/**
 * Told the outcome of each upload: an empty errorCode means the object was uploaded.
 */
interface ErrorReporter {
    fun reportError(objName: String, errorCode: String)
}
