/*
 * Declares suspending HTTP calls for user levels, level config, VIP and SVIP config, level rewards
 * and upgrading other users. Every call returns a Result2 wrapping a SocketResponse of its payload
 * type. Most POST calls send a request body; receiveLevelReward instead passes its level as a
 * query parameter. GET calls pass their values as query parameters. Calls marked @AuthRequired are
 * getTorbeTia, getUserLevelConfigInfoV2 and getLevel.
 */
package app.level.api

import app.common.base.Result2
import app.level.GetSTorbeTiaReq
import app.level.GetSTorbeTiaRes
import app.level.GetTorbeTiaRequest
import app.level.GetTorbeTiaRes
import http.AuthRequired
import http.GetRequest
import http.PostRequest
import http.QueryParam
import http.RequestBody
import app.network.model.SocketResponse
import app.torbetia.LevelUpOtherRecordsRes
import app.torbetia.LevelUpOtherReq
import app.torbetia.ReceiveBirthdayBagReq
import app.torbetia.UserLevelInfo
import com.lanlatix.weparty.module.level.data.UserLevelConfigData

/**
 * Paths are relative, so they resolve against whatever base the HTTP layer provides.
 */
interface LevelApi {
	/**
	 * 获取用户vip配置
	 */
	@AuthRequired
	@PostRequest("config/getTorbeTia")
	suspend fun getTorbeTia(@RequestBody req: GetTorbeTiaRequest): Result2<SocketResponse<GetTorbeTiaRes>>

	/**
	 * 回复主播消息
	 */
	@PostRequest("config/replyAnchorMessage")
	suspend fun replyAnchorMessage(@RequestBody req: ReceiveBirthdayBagReq): Result2<SocketResponse<Any>>

	/**
	 * 用户增加经验值
	 */
	@GetRequest("user/addExp")
	suspend fun addExp(@QueryParam("type") type: Int): Result2<SocketResponse<UserLevelInfo>>

	/**
	 * 领取等级奖励
	 */
	@PostRequest("config/level_reward/receive")
	suspend fun receiveLevelReward(@QueryParam("level") level: Int): Result2<SocketResponse<Boolean>>

	/**
	 * This call takes no arguments and returns lists of UserLevelConfigData grouped under String
	 * keys.
	 */
	@AuthRequired
	@GetRequest("config/getUserLevelConfigInfoV2")
	suspend fun getUserLevelConfigInfoV2(): Result2<SocketResponse<Map<String, List<UserLevelConfigData>>>>

	/**
	 * - 给其他用户升级；
	 */
	@PostRequest("config/levelUpOther")
	suspend fun levelUpOther(@RequestBody req: LevelUpOtherReq): Result2<SocketResponse<Any>>

	/**
	 * - 获取用户等级信息；
	 */
	@AuthRequired
	@GetRequest("user/getLevel")
	suspend fun getLevel(@QueryParam("uid") uid: Long): Result2<SocketResponse<UserLevelInfo>>

	/**
	 * - 获取代充等级记录；
	 */
	@GetRequest("config/getLevelUpOtherRecords")
	suspend fun getLevelUpOtherRecords(
		@QueryParam("currentPage") currentPage: Int,
		@QueryParam("pageSize") pageSize: Int
	): Result2<SocketResponse<LevelUpOtherRecordsRes>>

	/**
	 * - 获取SVIP配置；
	 */
	@PostRequest("user/getSVIPConfig")
	suspend fun getSVIPConfig(@RequestBody req: GetSTorbeTiaReq): Result2<SocketResponse<GetSTorbeTiaRes>>
}
