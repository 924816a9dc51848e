// Stand-in for the app's own server (see HttpApi.kt): the operation feature's side. The server asks
// a user to rate the app (an APP_SCORING notify to that user's sockets) when it decides to.
package stubs.server

/** Asks the user to rate the app: the APP_SCORING notify, carrying the user's uid. */
fun ServerState.askToRateApp(uid: Long) {
    notifier?.notify(uid, "APP_SCORING", jsonOf("uid" to uid))
}
