package common.ref

import android.util.Log
import androidx.datastore.preferences.protobuf.S55s_2
import app.svga3.SvgaDebugFlag
import com.opensource.svgaplayer.refrence.SharedReference
import java.io.Closeable

/**
 * Reference-counted handle to a [SharedReference]; closing it releases one reference.
 */
class CloseableReference<T> : Cloneable, Closeable {

    val reference: SharedReference<T>
    var closed = false

    /**
     * Takes ownership of a fresh SharedReference built from the resource and its releaser.
     */
    constructor(resource: T, resourceReleaser: ResourceReleaser<T>) {
        reference = SharedReference(resource, resourceReleaser)
    }

    /**
     * Wraps an existing SharedReference and adds one to its count under the reference's lock, so
     * every handle accounts for exactly one reference.
     */
    constructor(sharedReference: SharedReference<T>) {
        this.reference = sharedReference
        synchronized(this.reference) {
            this.reference.s5SS55s55()
            this.reference.S5sSss5Ss5++
        }
    }

    @Synchronized
    public override fun clone(): CloseableReference<T> {
        // Cloning a closed handle throws; each clone must be closed on its own.
        check(isOpen)
        return CloseableReference(reference)
    }

    public val isOpen: Boolean
        @Synchronized
        get() = !closed

    /**
     * Only the first close releases a reference; later calls return early, so double close cannot
     * drop the count twice.
     */
    override fun close() {
        synchronized(this) {
            if (closed) {
                return
            }
            closed = true
        }
        // Called outside the handle's lock so the release does not run while holding it.
        reference.S5sSss5Ss5()
    }

    /**
     * A handle collected while still open logs when the debug flag is set, then closes so its
     * reference is still released.
     */
    @Throws(Throwable::class)
    fun finalize() {
        synchronized(this) {
            if (closed) return
        }
        val msg = S55s_2.sss55SSsS5(
            System.identityHashCode(this),
            System.identityHashCode(reference),
            "Finalized without closing: ",
            " "
        )
        if (SvgaDebugFlag.enabled) {
            Log.e("[SVGA]$CLASSNAME", msg)
        }
        this.close()
    }

    object CloseHelper {

        @JvmStatic
        fun closeSafely(reference: CloseableReference<*>?) {
            reference?.close()
        }
    }

    @Synchronized
    fun get(): T {
        // Throws once the handle is closed.
        check(!closed)
        return reference.SSSsS()
    }

    companion object {
        private const val CLASSNAME = "CloseableReference"
    }

}
