/*
 * Defines the statistics event sent under the name room_create_click. The caller passes the action
 * to the constructor, and the action property returns it. The caller then sets the named
 * ParamBinding fields and calls send. For example, the back button listener sets btn to Btn.RETURN
 * before sending. Values for btn come from Btn and values for page come from Page; each entry
 * supplies the string that gets reported.
 */
package com.lanlatix.weparty.room.create.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

/**
 * 创建房间统计事件
 *
 * @param action 行为
 */
class RoomCreateStatEvent(private val actionValue: CommonEventValue.Action): StatisticsEvent("room_create_click") {
   /**
    * Returns the action given to the constructor, so each instance reports a single fixed action.
    */
   override val action: ValueProvider
      get() = actionValue

   /**
    * 点击事件
    */
   enum class Btn(override val value: String, val desc: String) : ValueProvider {
      /**
       * 创建房间
       */
      CREATE_ROOM("create_room", "点击创建房间"),

      /**
       * 返回上一页
       */
      RETURN("return", "点击返回上一页")
   }

   /**
    * Button parameter, set from a Btn entry, as the back listener does with RETURN.
    */
   val btnParam: ParamBinding = ParamBinding("btn")

   /**
    * 房间封面
    */
   val picParam: ParamBinding = ParamBinding("pic")

   /**
    * 房间名称
    */
   val roomNameParam: ParamBinding = ParamBinding("room_name")

   /**
    * 房间 ID
    */
   val roomIdParam: ParamBinding = ParamBinding("room_id")

   /**
    * 结果
    */
   val resultParam: ParamBinding = ParamBinding("result")

   /**
    * 状态码
    */
   val codeParam: ParamBinding = ParamBinding("code")

   /**
    * 失败原因
    */
   val errorParam: ParamBinding = ParamBinding("error")

   /**
    * 页面 ID
    */
   val pageParam: ParamBinding = ParamBinding("page")

   /**
    * 所在页面
    */
   enum class Page(override val value: String, val desc: String) : ValueProvider {
      /**
       * 创建房间页面
       */
      CREATE_ROOM("1", "创建房间页面"),
   }
}
