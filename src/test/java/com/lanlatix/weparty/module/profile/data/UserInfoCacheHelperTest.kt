package com.lanlatix.weparty.module.profile.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UserInfoCacheHelperTest {

    @Test
    fun `an update replaces only the fields of the attribute groups it carries`() {
        val helper = UserInfoCacheHelper()
        val cached = UserInfo(1L, 10L, "old name", "old.png", 0L).apply {
            country = "SA"
            attrSet.addAll(setOf("1", "2"))
        }
        val update = UserInfo(1L, 10L, "new name", "new.png", 0L).apply {
            country = "EG"
            attrSet.add("1")
        }

        helper.setValue(cached, update)

        assertEquals("new name", cached.name)
        assertEquals("new.png", cached.url)
        assertEquals("SA", cached.country)
        assertEquals(setOf("1", "2"), cached.attrSet)
    }

    @Test
    fun `a cached user answers a request only when it holds every requested group`() {
        val helper = UserInfoCacheHelper()
        val cached = UserInfo(1L, 10L, "name", "a.png", 0L).apply { attrSet.addAll(setOf("1", "2")) }

        assertTrue(helper.matches(setOf("1"), cached))
        assertFalse(helper.matches(setOf("1", "9"), cached))
        assertFalse(helper.matches(null, cached))
    }
}
