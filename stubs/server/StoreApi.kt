// Stand-in for the app's own server: the store calls (filled in by store7).
package stubs.server

object StoreApi {
    val routes: List<Route> = listOf()
}
