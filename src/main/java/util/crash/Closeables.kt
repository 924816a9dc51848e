/*
 * Implements four unrelated single-method callbacks in one stateless class. One method releases a
 * pooled entry's resource and another closes a Closeable while swallowing IOException. A third
 * supplies a constructor that is looked up by reflection, and the fourth only casts its argument.
 * Because nothing is stored, one instance can fill all four roles.
 */
package util.crash

import android.util.Log
import extractor.ContainerExtractor
import extractor.ExtractorFactory
import listener.StatListener
import app.rx.flow.ValueConsumer
import pool.ResourcePool
import common.ref.ResourceReleaser
import app.svga3.SvgaDebugFlag
import java.io.Closeable
import java.io.IOException
import java.lang.reflect.Constructor

class Closeables :
    StatListener.Callback,
    ExtractorFactory.PluginLoader.ConstructorProvider,
    ValueConsumer,
    ResourceReleaser {

    override fun accept(t: Any?) {
        // A null argument or one that is not a ResourcePool.Entry fails this cast and throws
        // before release is reached.
        val releasable = t as ResourcePool.Entry
        releasable.resource.release()
    }

    override fun closeQuietly(closeable: Any?) {
        val target = closeable as Closeable?
        if (target != null) {
            // A null target is skipped. Only an IOException is caught, and it is logged only while
            // SvgaDebugFlag.enabled is set; any other exception propagates.
            try {
                target.close()
            } catch (throwable: IOException) {
                try {
                    if (SvgaDebugFlag.enabled) {
                        Log.e("[SVGA]Closeables", "IOException thrown while closing Closeable.", throwable);
                    }
                } catch (throwable2: IOException) {
                }
            }
        }
    }

    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    override fun getExtractorConstructor(): Constructor<*> {
        // The class is resolved by name at runtime, so if it is absent the caller gets
        // ClassNotFoundException. If it is not a ContainerExtractor, asSubclass throws
        // ClassCastException.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(ContainerExtractor::class.java).getConstructor()
    }

    override fun invoke(invoke: Any?) {
        // The cast is the whole body, so an argument that is not an AppHolder throws.
        invoke as AppHolder
    }

}
