// Stand-in for the app's own server: a room's roulette (the app's app.solnoto.api.SolnoToApi:
// solnoto/getSolnoToInfo, solnoto/betting, solnoto/getLotteryResult) and its notifies to the room's
// members (SUPER_WINNER_BET_NOTIFY, SUPER_WINNER_RESULT_NOTIFY) and owner (SUPER_WINNER_ROOM_OWNER_NOTIFY).
// A room's game lives in [RouletteApi.gamesOf]: a member of the room joins by betting coins (off his
// balance) into the jackpot, or raises his bet; up to [RouletteGames.limitNum] players join. The second
// player's bet starts the join count-down ([RouletteGames.joinSeconds], the app's 23 s); when it has
// passed, the stand-in's own clock plays the rounds, one every [RouletteGames.roundSeconds] (the app's
// 9 s round): while more than two players are left, a round weeds a random one out (the result notify's
// weed-out type); with two left, a random one of them wins (the winner type; the app spins the other
// out itself) and the game ends. The winner gets the jackpot less the official's and the owner's shares
// (configInfo's officialRebate and ownerRebate, what the info answer says), the room's owner his share;
// both in the wallet (CURRENCY_NOTIFY). Once the rounds run, only players still in may bet.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.WeakHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The roulette games of one server, a room's at a time, and its configuration. */
class RouletteGames {
    class Player(val uid: Long, var coins: Long)

    class Game(val roomId: Long) {
        /** Players in the order they joined. */
        val players = mutableListOf<Player>()
        /** When the second player joined (the join count-down's start), else null. */
        var countDownFrom: Long? = null
        /** When the current round began; null during the join stage. */
        var roundFrom: Long? = null
        /** The players weeded out, in order. */
        val losers = mutableListOf<Long>()
        val bonusPool get() = players.sumOf { it.coins }
    }

    val games = mutableMapOf<Long, Game>()
    /** Players a round takes, and the shares the official and the room owner keep of the jackpot. */
    var limitNum = 10
    var officialRebate = 0.05f
    var ownerRebate = 0.05f
    /** The join count-down and a round's length, as the app's dialog counts them. */
    var joinSeconds = JOIN_SECONDS
    var roundSeconds = ROUND_SECONDS

    companion object {
        const val JOIN_SECONDS = 23
        const val ROUND_SECONDS = 9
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

    private fun player(state: ServerState, p: RouletteGames.Player, loser: Boolean = false): JsonObject {
        val profile = profile(state, p.uid)
        return jsonOf("avatar" to (profile?.get("url")?.asString ?: ""), "coins" to p.coins, "isLoser" to loser,
            "name" to (profile?.get("name")?.asString ?: ""), "uid" to p.uid)
    }

    /** The player weeded out last, as RoulettePlayerInfo. */
    private fun lastLoser(state: ServerState, game: RouletteGames.Game?): JsonObject? =
        game?.losers?.lastOrNull()?.let { uid -> game.players.firstOrNull { it.uid == uid } }?.let { player(state, it, true) }

    /** The room's game as RouletteGameInfo, seen by [uid]: whether he may bet and his share of the jackpot. */
    private fun info(state: ServerState, r: RouletteGames, game: RouletteGames.Game?, uid: Long): JsonObject {
        val players = game?.players.orEmpty()
        val pool = game?.bonusPool ?: 0L
        val mine = players.firstOrNull { it.uid == uid }
        val losers = game?.losers.orEmpty()
        val roundFrom = game?.roundFrom
        fun secondsLeft(from: Long, of: Int) = (of - ((System.currentTimeMillis() - from) / 1000).toInt()).coerceAtLeast(0)
        val left = if (roundFrom != null) secondsLeft(roundFrom, r.roundSeconds) else game?.countDownFrom?.let { secondsLeft(it, r.joinSeconds) } ?: 0
        val allowed = if (roundFrom != null) mine != null && mine.uid !in losers else mine != null || players.size < r.limitNum
        return jsonOf(
            "isShow" to true, "inProgress" to (roundFrom != null),
            "allowedBet" to allowed,
            "leftTime" to left, "playerCount" to players.size, "bonusPool" to pool,
            "winRate" to (if (mine == null || pool == 0L) 0 else (mine.coins * 100 / pool).toInt()),
            "playerInfoList" to JsonArray().apply { players.forEach { add(player(state, it, it.uid in losers)) } },
            "curWeedOutPlayer" to lastLoser(state, game), "finalWinnerResultNotify" to null,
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
                if (game.players.size == 2 && game.countDownFrom == null) {
                    game.countDownFrom = System.currentTimeMillis()
                    playRoundLater(c.state, room.roomId, r.joinSeconds)
                }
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
            val room = roomOf(c)
            val r = gamesOf(c.state)
            synchronized(r) { lastLoser(c.state, r.games[room.roomId]) }
        },
    )

    /** The stand-in's clock for the rounds (the game's own count-down decides when they run). */
    private val clock = Executors.newSingleThreadScheduledExecutor { Thread(it, "roulette-rounds").apply { isDaemon = true } }

    private fun playRoundLater(state: ServerState, roomId: Long, seconds: Int) {
        clock.schedule({ playRound(state, roomId) }, seconds.toLong(), TimeUnit.SECONDS)
    }

    /** One round of the room's game: a weed-out while more than two players are left, else the winner. */
    private fun playRound(state: ServerState, roomId: Long) {
        val r = gamesOf(state)
        val (game, picked, ended) = synchronized(r) {
            val game = r.games[roomId] ?: return
            game.roundFrom = System.currentTimeMillis()
            val left = game.players.filter { it.uid !in game.losers }
            val picked = left.random()
            if (left.size > 2) game.losers += picked.uid else r.games.remove(roomId)
            Triple(game, picked, left.size <= 2)
        }
        val members = synchronized(state.rooms) { state.rooms.rooms[roomId]?.members?.toList().orEmpty() }
        val me = profile(state, picked.uid)
        fun result(type: Int, coins: Long) = jsonOf("seqId" to state.newSeqId(), "type" to type, "uid" to picked.uid,
            "avatar" to (me?.get("url")?.asString ?: ""), "name" to (me?.get("name")?.asString ?: ""), "coins" to coins)
        if (!ended) {
            val notify = result(WEED_OUT, picked.coins)
            members.forEach { state.notifier?.notify(it, "SUPER_WINNER_RESULT_NOTIFY", notify.deepCopy()) }
            playRoundLater(state, roomId, synchronized(r) { r.roundSeconds })
            return
        }
        val pool = game.bonusPool
        val (official, owner) = synchronized(r) { (pool * r.officialRebate).toLong() to (pool * r.ownerRebate).toLong() }
        val won = pool - official - owner
        changeCoins(state, picked.uid, won)
        val notify = result(WINNER, won)
        members.forEach { state.notifier?.notify(it, "SUPER_WINNER_RESULT_NOTIFY", notify.deepCopy()) }
        val ownerUid = synchronized(state.rooms) { state.rooms.rooms[roomId]?.ownerUid } ?: return
        if (owner > 0) {
            changeCoins(state, ownerUid, owner)
            state.notifier?.notify(ownerUid, "SUPER_WINNER_ROOM_OWNER_NOTIFY", jsonOf("seqId" to state.newSeqId(), "uid" to ownerUid, "coins" to owner))
        }
    }

    /** RouletteResultNotifyType values. */
    private const val WEED_OUT = 1
    private const val WINNER = 2
}
