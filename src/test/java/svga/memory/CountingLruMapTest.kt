package svga.memory

import com.opensource.svgaplayer.control.ExpiredEntryPredicate
import com.opensource.svgaplayer.control.MaxCacheLiveTimeSupplier
import com.opensource.svgaplayer.control.SvgaMemoryCacheKey
import org.junit.Assert.assertEquals
import org.junit.Test

class CountingLruMapTest {

    @Test
    fun `weights are summed and the oldest key comes first, a re-put key moving to the newest end`() {
        val map = CountingLruMap<String, Int> { it }
        map.put("a", 3); map.put("b", 5); map.put("a", 4)
        assertEquals("b", map.firstKey())
        assertEquals(9, map.sizeInBytes())
        map.remove("b")
        assertEquals("a", map.firstKey())
        assertEquals(4, map.sizeInBytes())
    }

    @Test
    fun `the memory check removes only keys released for longer than the live time`() {
        val now = 1_000_000L
        val live = MaxCacheLiveTimeSupplier().get()
        fun key(uri: String, expire: Long) = SvgaMemoryCacheKey(uri, 0).apply { expireTime = expire }
        val map = CountingLruMap<SvgaMemoryCacheKey, Int> { it }
        map.put(key("held", 0), 1); map.put(key("old", now - live - 1), 2); map.put(key("fresh", now - live), 4)
        assertEquals(listOf(2), map.removeAll(ExpiredEntryPredicate(now, live)))
        assertEquals(5, map.sizeInBytes())
    }
}
