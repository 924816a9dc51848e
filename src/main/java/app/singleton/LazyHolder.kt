/*
 * Creates a shared LazyInstance on an init call that finds none set; init returns false on both
 * paths.
 */
package app.singleton

object LazyHolder {
    var sharedInstance: LazyInstance? = null
    fun init() : Boolean {
        if (sharedInstance == null) {
            synchronized(LazyHolder::class.java) {
                sharedInstance = LazyInstance()
                return false
            }
        }
        return false
    }

    interface Marker
}
