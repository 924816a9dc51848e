/*
 * Registers one item class against several binders. setBinders stores the binders, then bind or a
 * class linker registers one ItemBinding per binder, all sharing the same class and linker.
 */
package com.lanlatix.frame.commonui.recycleview.adapter.multitype

class OneToManyBinder<T: Any> internal constructor(
    private val adapter: MultiTypeAdapter,
    private val clazz: Class<T>,
): ViewBinderHost<T>, OneToManyEndpoint<T> {

    private var binders: Array<out RoomEvent<T, *>>? = null

    fun dispatchBind(linker: ItemLinker<T>) {
        // setBinders must be called first; with no stored binders, the !! throws here.
        binders!!.forEach { binder ->
            adapter.register(ItemBinding(clazz, binder, linker))
        }
    }

    @SafeVarargs
    override fun setBinders(vararg binders: ItemViewBinder<T, *>): OneToManyBinder<T> {
        this.binders = binders
        return this
    }

    override fun bind(linker: ItemLinker<T>) {
        dispatchBind(linker)
    }

    override fun setJavaClassLinker(javaClassLinker: JavaClassLinker<T>) {
        bind(
            LinkerBridge.toLinker(
                javaClassLinker,
                binders!!
            )
        )
    }

}
