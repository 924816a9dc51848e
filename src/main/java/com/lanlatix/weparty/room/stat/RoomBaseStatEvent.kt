/*
 * Defines the room_base statistics event, with its parameter bindings and the value enums for
 * page, button and result. Reporter.createEvent builds an event for an action and fills in room
 * id, room name and owner id from the current room state. reportButtonClick uses a BTN_CLICK
 * event, adds the button and result, and reports it.
 */
package com.lanlatix.weparty.room.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider
import com.lanlatix.weparty.room.sdk.service.roomService

class RoomBaseStatEvent(
  override val action: CommonEventValue.Action,
) : StatisticsEvent(TypeId) {

  val roomId = ParamBinding("room_id")
  val btn = ParamBinding("btn")
  val roomName = ParamBinding("room_name")
  val result = ParamBinding("result")
  val page = ParamBinding("page")
  val ownerId = ParamBinding("owner_id")
  val duration = ParamBinding("duration")

  enum class Page(override val value: String, val desc: String): ValueProvider {
    ROOM_PAGE("room_page", "房间页面");
  }

  /**
   * Each button's value is the code written into the btn binding, e.g. GIFT_ENTRANCE puts "7".
   */
  enum class Btn(override val value: String, val desc: String) : ValueProvider {
    FOLLOWING("1", "关注"),
    ROOM_INFO("2", "房间信息"),
    MIC_POS("3", "麦位"),
    SPEAKER("4", "扬声器"),
    MIC("5", "麦克风"),
    INPUT_BOX("6", "公屏"),
    GIFT_ENTRANCE("7", "房间送礼入口"),
    ROOM_SETTING("8", "房间设置"),
    CLOSE_ROOM("9", "关房"),
    EMOTION_ENTRANCE("10", "表情入口"),
    PLAY_CENTER_ENTRANCE("11", "玩法中心"),
    GAME_CENTER_ENTRANCE("12", "游戏中心"),
  }

  enum class Result(override val value: String, val desc: String): ValueProvider {
    CLOSE("1", "关闭/取关"),
    OPEN("2", "打开/关注");
  }

  object Reporter {
    /**
     * result may be null, and it is passed to the result binding as it is.
     */
    fun reportButtonClick(btn: Btn, result: Result?) {
      createEvent(CommonEventValue.Action.BTN_CLICK).apply {
        this.btn.setValue(btn)
        this.result.setValue(result)
      }.report()
    }

    fun createEvent(action: CommonEventValue.Action): RoomBaseStatEvent {
      return RoomBaseStatEvent(action).apply {
        // The room info lookup runs twice and may return null, in which case a null room name and
        // owner id go into the bindings.
        roomId.setValue(roomService.getRoomState().getRoomId())
        roomName.setValue(roomService.getRoomState().getRoomInfo()?.roomName)
        ownerId.setValue(roomService.getRoomState().getRoomInfo()?.ownerUid)
      }
    }
  }

  companion object {
    private const val TypeId = "room_base"
  }
}
