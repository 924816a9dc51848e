/*
 * Wraps a shared, counted value in handles, and closing a handle releases one count. A handle made
 * from a value builds a new SharedReference with its releaser. A handle made from an existing
 * SharedReference, as clone does, validates that reference and bumps its count under the
 * reference's lock. Closing is idempotent per handle, and finalize closes any handle left open.
 */
package common.ref

import android.util.Log
import app.svga3.SvgaDebugFlag
import com.opensource.svgaplayer.refrence.SharedReference
import java.io.Closeable

/**
 * Reference-counted handle to a [SharedReference]; closing it releases one reference.
 */
class CloseableReference<T> : Cloneable, Closeable {

    val reference: SharedReference<T>
    var closed = false

    constructor(resource: T, resourceReleaser: ResourceReleaser<T>) {
        reference = SharedReference(resource, resourceReleaser)
    }

    constructor(sharedReference: SharedReference<T>) {
        this.reference = sharedReference
        synchronized(this.reference) {
            this.reference.checkValid()
            // The count changes under the reference's own lock, so handles on other threads
            // cloning or closing the same reference see a consistent count.
            this.reference.refCount++
        }
    }

    @Synchronized
    public override fun clone(): CloseableReference<T> {
        check(isOpen)
        return CloseableReference(reference)
    }

    public val isOpen: Boolean
        @Synchronized
        get() = !closed

    override fun close() {
        synchronized(this) {
            if (closed) {
                return
            }
            closed = true
        }
        reference.release()
    }

    @Throws(Throwable::class)
    fun finalize() {
        synchronized(this) {
            if (closed) return
        }
        val msg = "Finalized without closing: " + System.identityHashCode(this) + " " +
            System.identityHashCode(reference)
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
        check(!closed)
        @Suppress("UNCHECKED_CAST")
        return reference.getValue() as T
    }

    companion object {
        private const val CLASSNAME = "CloseableReference"

        /** Wraps a Closeable that is closed when its last reference is closed. */
        fun <T : Closeable> of(t: T): CloseableReference<T> = CloseableReference(t, ResourceReleaser { it.close() })
    }

}
