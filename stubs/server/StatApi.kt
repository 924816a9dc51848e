// Stand-in for the app's own server: the statistics batches the app's WeNext reporter sends
// (stat/report_events, WeNextReporter.WeNextStatApi.report): body {events: "<JSON array>"}, one
// object per event (event_id, action, uid, ... and event_value, the event's own params as JSON).
// Each event is kept in ServerState.reports under this path for the uid it names.
package stubs.server

object StatApi {
    val routes: List<Route> = listOf(
        Route("stat/report_events") { c ->
            val events = parseJson(c.p.body.get("events")?.asString)
            if (events == null || !events.isJsonArray) throw ApiError(Codes.INVALID_PARAM, "events is not a JSON array")
            for (e in events.asJsonArray) {
                if (!e.isJsonObject) continue
                val event = e.asJsonObject
                val uid = event.get("uid")?.takeIf { it.isJsonPrimitive }?.asString?.toLongOrNull() ?: 0L
                c.state.record(c.path, uid, event)
            }
            null
        },
    )
}
