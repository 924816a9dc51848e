package com.lanlatix.weparty.module.music

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.music.model.MusicItem
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.weparty.App
import com.lanlatix.weparty.host.SplitInstallHost
import com.lanlatix.weparty.host.SplitLaterApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.music.MusicServiceImpl
import com.lanlatix.weparty.music.viewmodel.MusicViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A signed-in user's device on which every feature split but the music one is installed. */
class MusicLaterApp : SplitLaterApp("music")

/**
 * MusicModule answers from its fallback (no music entrance) until the music split is installed,
 * then from MusicServiceImpl: the entrance is one MusicViewModel per owner, and it lists the songs
 * the user added to "my music" from the app's database, newest first, dropping (also from the
 * database) a song whose file is gone from the device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MusicLaterApp::class)
class MusicModuleServiceTest {
    private val app get() = RuntimeEnvironment.getApplication() as MusicLaterApp

    /** Room refuses the main thread, as on a device: database work runs on an IO thread. */
    private fun <T> io(block: () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        waitFor("the database call") { job.isCompleted }
        @Suppress("OPT_IN_USAGE")
        return job.getCompleted()
    }

    @Test
    fun musicModuleReachesMusicServiceImplOnceItsSplitIsInstalled() {
        assertTrue("the build makes a music split", "music" in SplitInstallHost.builtSplits())
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        assertFalse(MusicModule.isInstalled())
        assertNull(MusicModule.observeState(owner))

        // Two songs the user added earlier; the second one's file has since been deleted.
        val dir = File(app.filesDir, "Music").apply { mkdirs() }
        val night = File(dir, "night_drive.mp3").apply { writeBytes(ByteArray(64)) }
        val dao = App.instance.appDatabase.musicDao()
        io {
            dao.insertMusic(MusicItem(audioId = 7, title = "Night Drive", artist = "Lumen", duration = 184_000, path = night.path, addTime = 1_000))
            dao.insertMusic(MusicItem(audioId = 9, title = "Old Tape", artist = "Mono", duration = 95_000, path = File(dir, "old_tape.mp3").path, addTime = 3_000))
            dao.insertMusic(MusicItem(audioId = 8, title = "Sea Glass", artist = "Lumen", duration = 201_000, path = File(dir, "sea_glass.mp3").apply { writeBytes(ByteArray(64)) }.path, addTime = 2_000))
        }

        SplitInstallHost.install(app)
        MusicModule.setSessionId(31)
        MusicModule.onStateUpdate(
            SplitInstallSessionState.create(31, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("music"), emptyList())
        )
        assertTrue(MusicModule.isInstalled())
        assertTrue("service: ${MusicModule.getService()}", MusicModule.getService() is MusicServiceImpl)

        val entrance = MusicModule.observeState(owner)
        assertTrue("entrance: $entrance", entrance is MusicViewModel)
        assertSame(entrance, MusicModule.observeState(owner))
        // Nothing has been played.
        assertNull(entrance!!.getCurrentMusic())

        val vm = entrance as MusicViewModel
        vm.getMyMusic()
        waitFor("my music") { vm.headlineShowing.value != null }
        val mine = vm.headlineShowing.value!!
        assertEquals(listOf("Sea Glass", "Night Drive"), mine.map { it.title })
        assertTrue(mine.all { it.added && !it.playing })
        assertEquals(listOf(8L, 7L), io { dao.getAllMusic() }.map { it.audioId })
    }
}
