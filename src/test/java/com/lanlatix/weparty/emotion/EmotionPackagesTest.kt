package com.lanlatix.weparty.emotion

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.module.emotion.data.EmotionPackage
import com.lanlatix.weparty.module.profile.ProfileModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.EmotionApi

/**
 * The emotion panels' view model (EmotionModule.observeEmotions) exists once the emotion split is
 * installed; asked to load, it lists the server's emotion packages: each kind with its online
 * emotions in the server's sort order (an offline one left out), and the user's own custom
 * emotions as their own package.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class EmotionPackagesTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theEmotionViewModelListsTheServersPackages() {
        val catalog = EmotionApi.catalogOf(app.server.state)
        catalog.addEmotion(kind = 1, id = 101, name = "Smile", type = 1, sort = 2)
        catalog.addEmotion(kind = 1, id = 102, name = "Laugh", type = 3, sort = 1)
        catalog.addEmotion(kind = 1, id = 103, name = "Retired", type = 1, status = 0)
        catalog.addEmotion(kind = 2, id = 201, name = "Dice", type = 2)
        synchronized(catalog) {
            catalog.customByUser[ProfileModule.getSelfUid()] = arrayListOf(
                catalog.emotionJson(EmotionApi.CUSTOM_KIND, 901, "Mine", 5, 2, 1, 0)
            )
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        // Without the emotion split there is no view model to observe.
        assertNull(EmotionModule.observeEmotions(activity))

        EmotionModule.setSessionId(5)
        EmotionModule.onStateUpdate(
            SplitInstallSessionState.create(5, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("emotion"), emptyList())
        )
        val viewModel = EmotionModule.observeEmotions(activity)
        assertNotNull(viewModel)
        viewModel!!.setLoading(true)

        val packages = waitFor { viewModel.getEmotionPackages().value }
        assertEquals(
            listOf(1 to listOf("Laugh", "Smile"), 2 to listOf("Dice"), 10 to listOf("Mine")),
            packages.map { p -> p.kind to p.emotionList.map { it.name } }
        )
    }

    private fun waitFor(read: () -> List<EmotionPackage>?): List<EmotionPackage> {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no emotion packages within 20 s")
    }
}
