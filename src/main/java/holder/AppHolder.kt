package holder

import com.lanlatix.weparty.ui.tab.HomeTab

/**
 * App-wide state of the home screen.
 */
object AppHolder {
    /**
     * The home tab last selected; null until the home screen picks one.
     */
    @JvmStatic
    var currentTabType: HomeTab? = null
}
