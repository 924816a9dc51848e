// Stand-in for the app's own server: what the me tab asks about the signed-in user besides the
// profile itself (user/checkLadyPrivilege, the app's UserApi.checkLadyPrivilege), and the country
// table the country picker loads (config/getCountryConfig, UserApi.getCountryConfig), and the phone
// model the start reports (user/reportPhoneModel), and which room users are in (room/userinroom,
// from the rooms' members). The lady
// state lives in ServerState.ladyPrivileges, the country table in [countries]; every answer is
// worked out from them and the caller.
package stubs.server

import com.google.gson.JsonObject

object ProfileApi {
    /**
     * The country table (CountryResource fields: name = the country code, iconUrl, hot, version,
     * status 0 = online, resourceId). Tests fill it; a changed country gets a higher version.
     */
    val countries = ArrayList<JsonObject>()

    fun addCountry(code: String, resourceId: Int, hot: Boolean, version: Int = 1, iconUrl: String = "") {
        synchronized(countries) {
            countries += jsonOf("name" to code, "iconUrl" to iconUrl, "hot" to if (hot) 1 else 0,
                "version" to version, "status" to 0, "resourceId" to resourceId)
        }
    }

    val routes: List<Route> = listOf(
        // ReportUserPhoneModelReq {phoneModel, scene}: the device model the signed-in app reports
        // after its start (scene 5 = STARTUP); kept in ServerState.reports for the caller's uid.
        Route("user/reportPhoneModel") { c ->
            val a = c.account()
            c.state.record(c.path, a.uid, c.p.body)
            null
        },
        // UserInRoomRes {seqId, uid2Room}: the room each asked uid is in now (null when in none), as
        // the couple entry asks before entering the couple's room.
        Route("room/userinroom") { c ->
            c.account()
            val uids = c.p.longs("uids")
            val rooms = synchronized(c.state.rooms) {
                uids.associateWith { uid -> c.state.rooms.rooms.values.firstOrNull { uid in it.members }?.roomId }
            }
            jsonOf("seqId" to (c.p.long("seqId") ?: 0L), "uid2Room" to rooms)
        },
        // CheckLadyPrivilegeRes: whether the caller holds the lady privilege (the me tab's lady entry).
        Route("user/checkLadyPrivilege") { c ->
            val a = c.account()
            jsonOf("hasLadyPrivilege" to synchronized(c.state) { a.uid in c.state.ladyPrivileges })
        },
        // GetCountryConfigRes: the countries the caller lacks or holds at an older version (the
        // request lists what it has cached: configVersion [{resourceId, version}]).
        Route("config/getCountryConfig") { c ->
            val cached = HashMap<Int, Int>()
            c.p.body.get("configVersion")?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { e ->
                val o = e.takeIf { it.isJsonObject }?.asJsonObject ?: return@forEach
                val id = o.get("resourceId")?.asInt ?: return@forEach
                cached[id] = o.get("version")?.asInt ?: 0
            }
            val changed = synchronized(countries) {
                countries.filter { country ->
                    val have = cached[country.get("resourceId").asInt]
                    have == null || have < country.get("version").asInt
                }.map { it.deepCopy() }
            }
            jsonOf("updateConfigDetais" to changed)
        },
    )
}
