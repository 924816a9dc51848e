package com.lanlatix.frame.commonui.recycleview.adapter.multitype

// 包装 Kotlin 调用方传入的 RoleListener，根据 position 和 item 返回对应的 Java Class
internal class KotlinClassLinker(
    private val classLinker: RoleListener<Any>
): (Int, Any) -> Class<out RoomEvent<Any, *>> {
    /**
     * Converts the KClass from kClassOf into the Java Class used for lookup.
     */
    override fun invoke(position: Int, item: Any): Class<out RoomEvent<Any, *>> {
        return classLinker.kClassOf(position, item).java
    }
}
