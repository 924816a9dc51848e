// Stand-in for the app's own server: a room's roulette (the app's app.solnoto.api.SolnoToApi:
// solnoto/getSolnoToInfo, solnoto/betting, solnoto/getLotteryResult) and the bet notify to the
// room's members (SUPER_WINNER_BET_NOTIFY). A room's game lives in [RouletteApi.gamesOf]: a member
// of the room joins by betting coins (off his balance) into the jackpot, or raises his bet; up to
// [RouletteGames.limitNum] players join. The second player's bet starts the join count-down
// ([RouletteGames.JOIN_SECONDS]). The weed-out rounds after it are not played here: the round
// stays in its join stage, which is what the app's join and raise need.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.WeakHashMap

/** The roulette games of one server, a room's at a time, and its configuration. */
class RouletteGames {
    class Player(val uid: Long, var coins: Long)

    class Game(val roomId: Long) {
        /** Players in the order they joined. */
        val players = mutableListOf<Player>()
        /** When the second player joined (the join count-down's start), else null. */
        var countDownFrom: Long? = null
        val bonusPool get() = players.sumOf { it.coins }
    }

    val games = mutableMapOf<Long, Game>()
    /** Players a round takes, and the shares the official and the room owner keep of the jackpot. */
    var limitNum = 10
    var officialRebate = 0.05f
    var ownerRebate = 0.05f

    companion object {
        const val JOIN_SECONDS = 23
        const val GAME_PEOPLE_LIMIT = 561
    }
}

object RouletteApi {
    private val all = WeakHashMap<ServerState, RouletteGames>()

    fun gamesOf(state: ServerState): RouletteGames = synchronized(all) { all.getOrPut(state) { RouletteGames() } }

    private fun roomOf(c: ApiCall): VoiceRoom {
        val roomId = c.p.long("roomid") ?: c.p.long("roomId") ?: throw ApiError(Codes.INVALID_PARAM, "missing roomid")
        return synchronized(c.state.rooms) { c.state.rooms.rooms[roomId] } ?: throw ApiError(Codes.NO_EXIST, "no room $roomId")
    }

    private fun profile(state: ServerState, uid: Long): JsonObject? = synchronized(state) { state.accounts[uid]?.profile?.deepCopy() }

    private fun player(state: ServerState, p: RouletteGames.Player): JsonObject {
        val profile = profile(state, p.uid)
        return jsonOf("avatar" to (profile?.get("url")?.asString ?: ""), "coins" to p.coins, "isLoser" to false,
            "name" to (profile?.get("name")?.asString ?: ""), "uid" to p.uid)
    }

    /** The room's game as RouletteGameInfo, seen by [uid]: whether he may bet and his share of the jackpot. */
    private fun info(state: ServerState, r: RouletteGames, game: RouletteGames.Game?, uid: Long): JsonObject {
        val players = game?.players.orEmpty()
        val pool = game?.bonusPool ?: 0L
        val mine = players.firstOrNull { it.uid == uid }
        val left = game?.countDownFrom?.let { from ->
            (RouletteGames.JOIN_SECONDS - ((System.currentTimeMillis() - from) / 1000).toInt()).coerceAtLeast(0)
        } ?: 0
        return jsonOf(
            "isShow" to true, "inProgress" to false,
            "allowedBet" to (mine != null || players.size < r.limitNum),
            "leftTime" to left, "playerCount" to players.size, "bonusPool" to pool,
            "winRate" to (if (mine == null || pool == 0L) 0 else (mine.coins * 100 / pool).toInt()),
            "playerInfoList" to JsonArray().apply { players.forEach { add(player(state, it)) } },
            "curWeedOutPlayer" to null, "finalWinnerResultNotify" to null,
            "configInfo" to jsonOf("limitNum" to r.limitNum, "officialRebate" to r.officialRebate, "ownerRebate" to r.ownerRebate),
        )
    }

    private fun changeCoins(state: ServerState, uid: Long, by: Long) {
        val balances = synchronized(state) {
            val w = state.wallets
            val have = w.balance(uid, Wallets.COIN)
            if (have + by < 0) throw ApiError(Wallets.CURRENCY_NOT_ENOUGH, "not enough coins")
            w.setBalance(uid, Wallets.COIN, have + by)
            w.currencyRes(uid, listOf(Wallets.COIN, Wallets.DIAMOND))
        }
        state.notifier?.notify(uid, "CURRENCY_NOTIFY", balances)
    }

    val routes: List<Route> = listOf(
        // The room's game as the caller sees it.
        Route("solnoto/getSolnoToInfo") { c ->
            val a = c.account()
            val room = roomOf(c)
            val r = gamesOf(c.state)
            synchronized(r) { info(c.state, r, r.games[room.roomId], a.uid) }
        },
        // A member of the room bets coins: a new player joins (GAME_PEOPLE_LIMIT when the round is
        // full), a player raises his bet; the room's members are told either way.
        Route("solnoto/betting") { c ->
            val a = c.account()
            val room = roomOf(c)
            val coins = c.p.long("coins")?.takeIf { it > 0 } ?: throw ApiError(Codes.INVALID_PARAM, "coins")
            if (synchronized(c.state.rooms) { a.uid !in room.members }) throw ApiError(Codes.NO_PERMISSION, "not in the room")
            val r = gamesOf(c.state)
            val isNew = synchronized(r) {
                val game = r.games[room.roomId]
                val joined = game?.players?.any { it.uid == a.uid } == true
                if (!joined && (game?.players?.size ?: 0) >= r.limitNum) throw ApiError(RouletteGames.GAME_PEOPLE_LIMIT, "the round is full")
                !joined
            }
            changeCoins(c.state, a.uid, -coins)
            synchronized(r) {
                val game = r.games.getOrPut(room.roomId) { RouletteGames.Game(room.roomId) }
                val p = game.players.firstOrNull { it.uid == a.uid } ?: RouletteGames.Player(a.uid, 0).also { game.players += it }
                p.coins += coins
                if (game.players.size == 2 && game.countDownFrom == null) game.countDownFrom = System.currentTimeMillis()
            }
            val me = profile(c.state, a.uid)
            val notify = jsonOf("seqId" to System.currentTimeMillis(), "roomid" to room.roomId, "uid" to a.uid,
                "avatar" to (me?.get("url")?.asString ?: ""), "name" to (me?.get("name")?.asString ?: ""),
                "coins" to coins, "isNew" to isNew)
            val members = synchronized(c.state.rooms) { room.members.toList() }
            members.forEach { c.state.notifier?.notify(it, "SUPER_WINNER_BET_NOTIFY", notify.deepCopy()) }
            null
        },
        // The player weeded out last: none while the round is in its join stage.
        Route("solnoto/getLotteryResult") { c ->
            c.account()
            roomOf(c)
            null
        },
    )
}
