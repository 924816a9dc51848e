// Stand-in for the app's own server: the lucky games' show configs (the app's app.config.api.ConfigApi:
// config/show_config). The app asks for config types (configTypes: the games' DecorType values); the
// answer maps each asked type to the show config the server keeps for it ([GameShows.configs], the
// app's GameShowConfig: show, loadingUrl, subConfigType). A type the server keeps nothing for is shown
// with no loading page and no sub type: every lucky game is shown unless a test hides it, but for the
// ones in [GameShows.hiddenByDefault]: the mini slot (91), which this client lists under no title (its
// lucky-game titles name none, so a listed one would fail), as the server hides a game from a client
// that can't show it.
package stubs.server

import com.google.gson.JsonObject
import java.util.WeakHashMap

/** The show configs of one server's lucky games. */
class GameShows {
    class Show(var show: Boolean = true, var loadingUrl: String = "", var subConfigType: String? = null)

    /** By config type (DecorType value). */
    val configs = LinkedHashMap<Int, Show>()
    /** Types not shown unless [configs] says otherwise (DecorType.MINI_SLOT). */
    val hiddenByDefault = linkedSetOf(91)

    fun of(type: Int): Show = configs[type] ?: Show(show = type !in hiddenByDefault)
}

object GameShowApi {
    private val all = WeakHashMap<ServerState, GameShows>()

    fun of(state: ServerState): GameShows = synchronized(all) { all.getOrPut(state) { GameShows() } }

    val routes: List<Route> = listOf(
        Route("config/show_config") { c ->
            c.account()
            val shows = of(c.state)
            synchronized(shows) {
                JsonObject().apply {
                    c.p.ints("configTypes").distinct().forEach { type ->
                        val s = shows.of(type)
                        add(type.toString(), jsonOf("show" to s.show, "loadingUrl" to s.loadingUrl, "subConfigType" to s.subConfigType))
                    }
                }
            }
        },
    )
}
