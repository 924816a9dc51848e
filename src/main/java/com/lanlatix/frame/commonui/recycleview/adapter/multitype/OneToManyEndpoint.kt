/*
 * Lets callers supply the class linker as a lambda that returns a KClass. Each form is adapted
 * down to the single abstract setJavaClassLinker(JavaClassLinker), which implementers provide.
 */
package com.lanlatix.frame.commonui.recycleview.adapter.multitype

import kotlin.reflect.KClass

interface OneToManyEndpoint<T> {
    /**
     * 通过函数类型声明的为 Kotlin Class
     * */
    fun setClassLinker(classLinker: (position: Int, data: T) -> KClass<out RoomEvent<T, *>>) {
        // The KClass is converted to its Java class each time the linker is invoked.
        setJavaClassLinker { recentDynamicData, dynamicOperatorEntity ->
            classLinker(recentDynamicData, dynamicOperatorEntity).java
        }
    }

    /**
     * 通过函数类型声明的为 Java Class
     * */
    private fun setJavaClassLinker(classLinker: (position: Int, data: T) -> Class<out RoomEvent<T, *>>) {
        this.setJavaClassLinker(object : JavaClassLinker<T> {
            override fun classOf(position: Int, data: T): Class<out RoomEvent<T, *>> {
                return classLinker(position, data)
            }
        })
    }

    fun setJavaClassLinker(javaClassLinker: JavaClassLinker<T>)
}
