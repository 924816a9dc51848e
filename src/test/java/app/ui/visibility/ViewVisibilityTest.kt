package app.ui.visibility

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewVisibilityTest {

    @Test
    fun `hiding takes the view out of layout, invisible keeps its space`() {
        val view = View(ApplicationProvider.getApplicationContext())
        view.visible(false); assertEquals(View.GONE, view.visibility)
        view.setVisible(); assertEquals(View.VISIBLE, view.visibility)
        view.invisible(); assertEquals(View.INVISIBLE, view.visibility)
        view.hide(); assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun `findActivity unwraps context wrappers and is null outside an activity`() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        assertSame(activity, View(ContextWrapper(activity)).findActivity())
        assertNull(View(ApplicationProvider.getApplicationContext()).findActivity())
    }
}
