// Stand-in for the app's own server: what the me tab asks about the signed-in user besides the
// profile itself (user/checkLadyPrivilege, the app's UserApi.checkLadyPrivilege). The state lives
// in ServerState.ladyPrivileges; every answer is worked out from it and the caller.
package stubs.server

object ProfileApi {
    val routes: List<Route> = listOf(
        // CheckLadyPrivilegeRes: whether the caller holds the lady privilege (the me tab's lady entry).
        Route("user/checkLadyPrivilege") { c ->
            val a = c.account()
            jsonOf("hasLadyPrivilege" to synchronized(c.state) { a.uid in c.state.ladyPrivileges })
        },
    )
}
