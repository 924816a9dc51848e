/*
 * Finds implementations of a service type listed in META-INF/services resource files and creates
 * them on demand. Each created instance is kept in providers, keyed by class name. One
 * LazyProviderIterator per loader walks the resource URLs and reads class names through parseLine.
 * On each next call it loads, type-checks and instantiates one class, and failures there are
 * logged and return null instead of throwing. Every iterator() call returns a ServiceIterator that
 * first yields cached instances and then draws from the shared lazy iterator, so a later pass
 * reuses earlier results without reparsing.
 */
package service.loader

import android.util.Log

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.Enumeration

class ServiceLoader<S>(
    private val serviceType: Class<S>,
    loader: ClassLoader?
) : Iterable<S>{
    /**
     * Only LazyProviderIterator.next fills this map. parseLine also checks it, so a class already
     * instantiated is not queued again.
     */
    val providers = mutableMapOf<String, S>()
    /**
     * Every ServiceIterator shares this iterator, so its position in the resource files carries
     * over from one iteration to the next.
     */
    val lazyIterator: LazyProviderIterator
    /**
     * A null loader falls back to the system class loader.
     */
    private val loader = loader ?: ClassLoader.getSystemClassLoader()

    init {
        providers.clear()
        lazyIterator = LazyProviderIterator(serviceType, this.loader)
    }

    override fun iterator(): Iterator<S> = ServiceIterator()

    inner class LazyProviderIterator(
        val service: Class<S>,
        val classLoader: ClassLoader?
    ) : MutableIterator<S> {

        // Stays null until the first hasNextService call looks up the resources.
        private var configUrls: Enumeration<URL>? = null
        // Holds the names read from the current resource file and is replaced when the next file
        // is read.
        private var configLines: Iterator<String>? = null
        // Holds a name found by hasNextService that next has not consumed yet. Keeping it means
        // repeated hasNext calls do not skip entries.
        private var pendingName: String? = null


        // Relies on hasNextService to set pendingName, then clears it, so each name is tried only
        // once whether it succeeds or fails.
        override fun next(): S {
            if (!hasNextService()) {
                Log.e("WeNextServiceLoader", "LazyIterator, nextService, no next service")
                return null as S
            }

            pendingName ?: return null as S
            val cn = pendingName!!
            pendingName = null
            val c = try {
                // Passing false for initialize defers static initialization until an instance is
                // created.
                Class.forName(cn, false, classLoader)
            } catch (x: ClassNotFoundException) {
                Log.e("WeNextServiceLoader", "LazyIterator, nextService, cn:$cn not found, service:$service, e:$x")
                return null as S
            }

            if (!service.isAssignableFrom(c)) {
                val e = ClassCastException(service.canonicalName + " is not assignable from " + c.canonicalName)
                Log.e("WeNextServiceLoader", "LazyIterator, nextService, cn:$cn is not subtype of service:$service, e:$e")
                return null as S
            }

            return try {
                // Requires an accessible no-argument constructor. A successful instance is cached
                // under its class name, so later iterators return it directly.
                val p = service.cast(c.newInstance())
                providers[cn] = p
                p
            } catch (x: Throwable) {
                Log.e("WeNextServiceLoader", "LazyIterator, nextService, cn:$cn new instance error, service:$service, e:$x")
                return null as S
            }
        }

        fun hasNextService(): Boolean {
            if (pendingName != null)
                return true
            // The first call locates the resources, then reads them below like any later call.
            if (configUrls == null) {
                try {
                    val fullName = PREFIX + service.name
                    configUrls =
                        if (classLoader == null) ClassLoader.getSystemResources(fullName)
                        else classLoader.getResources(fullName)
                } catch (x: IOException) {
                    Log.e("WeNextServiceLoader", "LazyIterator, hasNextService, load configs error:$x")
                    return false
                }
            }
            // Returns true as soon as the current file has a name left. Otherwise it moves to the
            // next resource URL, and it returns false only after all URLs are used up.
            while (true) {
                if (configLines != null) {
                    if (configLines!!.hasNext()) {
                        pendingName = configLines!!.next()
                        return true
                    }
                }
                if (!configUrls!!.hasMoreElements())
                    return false
                val c = service
                val u = configUrls!!.nextElement()

                val list = mutableListOf<String>()
                var inStream: InputStream? = null
                var br: BufferedReader? = null
                try {
                    // If opening or reading fails, configLines keeps its previous value and the
                    // loop goes on to the next URL.
                    inStream = FirebasePerfUrlConnection.openStream(u)
                    br = BufferedReader(InputStreamReader(inStream, StandardCharsets.UTF_8))
                    var lc = 1
                    // lc is the line number used in log messages and starts at 1. parseLine
                    // returns -1 at end of file or at the first bad line, which stops reading this
                    // file but keeps the names already collected.
                    while (lc >= 0) lc = parseLine(c, u, br, lc, list)
                    configLines = list.iterator()
                } catch (x: IOException) {
                    Log.e("WeNextServiceLoader", "parse, service:$c, u:$u, error:$x")
                } finally {
                    try {
                        br?.close()
                        inStream?.close()
                    } catch (e: IOException) {
                        Log.e("WeNextServiceLoader", "parse close error", e)
                    }
                }
            }
        }

        override fun hasNext(): Boolean = hasNextService()

        override fun remove(): Unit = throw UnsupportedOperationException()
    }

    private inner class ServiceIterator : MutableIterator<S> {

        /**
         * Iterates over the entries that were cached when this iterator was created.
         */
        val entryIterator = providers.entries.iterator()

        override fun hasNext(): Boolean {
            if (entryIterator.hasNext()) {
                return true
            }
            return lazyIterator.hasNextService()
        }

        /**
         * Cached instances come first. After they run out, values come from the lazy iterator,
         * which gives null when a class cannot be loaded or created.
         */
        override fun next(): S {
            return if (entryIterator.hasNext()) {
                entryIterator.next().value
            } else lazyIterator.next()
        }

        override fun remove(): Unit = throw UnsupportedOperationException()
    }

    override fun toString(): String = "WeNextServiceLoader[${serviceType.name}]"

    private fun parseLine(
        service: Class<*>,
        u: URL,
        r: BufferedReader,
        lc: Int,
        names: MutableList<String>
    ): Int {
        // Drops text after '#' and trims characters up to space, so "com.x.Impl  # note" becomes
        // "com.x.Impl". Blank lines are skipped but still counted.
        var ln: String = r.readLine() ?: return -1
        val ci = ln.indexOf('#')
        if (ci >= 0) ln = ln.substring(0, ci)
        ln = ln.trim { it <= ' ' }
        val n = ln.length
        if (n != 0) {
            // A name with an inner space or tab, such as "com.x Impl", is rejected, and reading of
            // this file stops.
            if (ln.indexOf(' ') >= 0 || ln.indexOf('\t') >= 0) {
                Log.e("WeNextServiceLoader", "parseLine, service:$service, u:$u, lc:$lc, Illegal configuration-file syntax")
                return -1
            }
            // The first code point must start a Java identifier, and the rest must be identifier
            // parts or dots. The scan steps by code point, so a surrogate pair counts as one
            // character.
            var cp = ln.codePointAt(0)
            if (!Character.isJavaIdentifierStart(cp)) {
                Log.e("WeNextServiceLoader", "parseLine, service:$service, u:$u, lc:$lc, Illegal provider-class name:$ln")
                return -1
            }
            var i = Character.charCount(cp)
            while (i < n) {
                cp = ln.codePointAt(i)
                if (!Character.isJavaIdentifierPart(cp) && cp != '.'.code) {
                    Log.e("WeNextServiceLoader", "parseLine, service:$service, u:$u, lc:$lc, Illegal provider-class name:$ln")
                    return -1
                }
                i += Character.charCount(cp)
            }
            // Drops names repeated in the file and names that are already instantiated.
            if (!providers.containsKey(ln) && !names.contains(ln)) {
                names.add(ln)
            }
        }
        return lc + 1
    }

    companion object {
        /**
         * A service's resource path is this prefix plus its binary class name, for example
         * META-INF/services/com.x.Api.
         */
        private const val PREFIX = "META-INF/services/"

        /**
         * Like java.util.ServiceLoader.load: without a loader the thread's context class loader
         * is used.
         */
        @JvmStatic
        @JvmOverloads
        fun <S> load(
            service: Class<S>,
            loader: ClassLoader? = Thread.currentThread().contextClassLoader
        ): ServiceLoader<S> = ServiceLoader(service, loader)
    }
}
