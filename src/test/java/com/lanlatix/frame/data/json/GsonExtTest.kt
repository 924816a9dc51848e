package com.lanlatix.frame.data.json

import app.room.RoomMemberOnlineInfo
import app.room.model2.ChannelToken
import app.room.model2.GetRoomListRes
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The app's gson (the fork's factories) on the app's own models: Must, GsonNullable and defaults.
@RunWith(RobolectricTestRunner::class)
class GsonExtTest {

    @Test
    fun `a required field that reads null drops its object and the list keeps the rest`() {
        val tokens: List<ChannelToken> = getGson().fromJson(
            """[{"token":null,"expire":60},{"token":"a"}]""",
            object : TypeToken<List<ChannelToken>>() {}.type
        )
        assertEquals(listOf("a"), tokens.map { it.token })
    }

    @Test
    fun `a required field left out drops its object`() {
        assertNull(getGson().fromJson("""{"ownerInRoom":1}""", RoomMemberOnlineInfo::class.java))
    }

    @Test
    fun `left-out fields get empty values unless marked nullable`() {
        val res = getGson().fromJson("""{"nextOffset":3}""", GetRoomListRes::class.java)
        assertEquals(3, res.nextOffset)
        assertTrue(res.pageRoomIds.isEmpty())
        assertNull(res.familyInfos)
    }
}
