/*
 * Base ConstraintLayout for a mic seat: it reads scale, type and base size from XML attributes,
 * then has the subclass create its dynamic layers and build them. Decor views are stored in those
 * layers by viewId and also indexed under each SeatView sub-interface they implement, so callers
 * can look them up by interface class. The base constructor calls createDynamicLayers and
 * initLayers, so fields declared in a subclass are not yet initialized when these run.
 */
package com.lanlatix.weparty.room.micseat

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.decor.BaseDecorView
import com.lanlatix.weparty.room.micseat.decor.SeatView
import room.notify.MicSeatInfo
import java.util.LinkedList

@Suppress("UNCHECKED_CAST")
abstract class BaseSeatView: ConstraintLayout {

    enum class Type(val type: Int) {
        NORMAL(0);

        companion object
    }

    var micSeatInfo: MicSeatInfo? = null
    var scale: Float = 1f
    var type: Type = Type.NORMAL
    var index = MicIndex.OWNER
    private val decorsByApi = HashMap<String, MutableSet<SeatView>>()
    var specificBaseSize = 0
    val dynamicLayers: DecorDynamicLayers

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseSeatView)
        scale = typedArray.getFloat(R.styleable.BaseSeatView_scale, 1f)
        val typeValue = typedArray.getInt(R.styleable.BaseSeatView_type, 0)
        // An unknown attribute value, such as 5, falls back to NORMAL.
        type = Type.entries.firstOrNull {
            it.type == typeValue
        } ?: Type.NORMAL
        specificBaseSize = typedArray.getDimension(R.styleable.BaseSeatView_base_size, 0f).toInt()
        typedArray.recycle()
        // dynamicLayers is assigned before initLayers runs, so initLayers can already use it.
        dynamicLayers = createDynamicLayers()
        initLayers()
    }

    abstract fun createDynamicLayers(): DecorDynamicLayers

    abstract fun initLayers()

    abstract fun getBaseSize(): Int

    abstract fun getTotalHeight(): Int

    /**
     * Returns null when no decor is registered under that interface name; the cast is unchecked.
     */
    fun <T: SeatView> getDecorsByApi(decorApiClazz: Class<T>): Set<T>? {
        return decorsByApi[decorApiClazz.name] as? Set<T>
    }

    fun addDecor(decorView: BaseDecorView<*>) {
        // A decor with an existing viewId replaces the old one here, and the old one is dropped
        // from decorsByApi.
        val previous = dynamicLayers.decorViews[decorView.viewId]
        if (previous != null) {
            // Sets left empty are removed, so lookups for that interface return null instead of an
            // empty set.
            decorsByApi.values.removeAll { it.remove(previous) && it.isEmpty() }
        }
        dynamicLayers.decorViews[decorView.viewId] = decorView
        // Gather the interfaces of the decor's class and all its superclasses (Object excluded)
        val allInterfaces = LinkedHashSet<Class<*>>()
        val pending = LinkedList<Class<*>>()
        pending.add(decorView.javaClass)
        while (pending.isNotEmpty()) {
            val clazz = pending.poll()
            allInterfaces.addAll(clazz.interfaces)
            val superclass = clazz.superclass
            if (superclass != null && superclass != Any::class.java) {
                pending.add(superclass)
            }
        }
        allInterfaces.toList()
            .filter { it.interfaces.contains(SeatView::class.java) }
            .forEach {
                decorsByApi.getOrPut(it.name) { hashSetOf() }.add(decorView)
            }
        if (decorView.isOverlapAllowed() && !decorView.isViewAttached()) {
            decorView.withView { }
        }
    }
}
