package itemdrag

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.medal.MedalListHeaderHolder

/**
 * Lets the medal page's worn medals be reordered by a long-press drag, while [canDrag] holds:
 * during a drag every slot shows its loading (selected) state, each move goes to the view model,
 * and the order is sent to the server when the drag ends. [swipeDirs] are the ItemTouchHelper
 * swipe directions; a negative value means no swiping.
 */
class ItemDragCallback(
    private val canDrag: () -> Boolean,
    private val holder: MedalListHeaderHolder,
    private val swipeDirs: Int,
) : ItemTouchHelper.Callback() {

    private var moved = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (!canDrag()) return 0
        val drag = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.UP or ItemTouchHelper.DOWN
        return makeMovementFlags(drag, swipeDirs.coerceAtLeast(0))
    }

    override fun isLongPressDragEnabled(): Boolean = canDrag()

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val viewModel = holder.headerComp.viewModel ?: return false
        viewModel.adjustEquippedMedalPosition(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        moved = true
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) holder.headerComp.viewModel?.setAllLoadingFlags(true)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val viewModel = holder.headerComp.viewModel ?: return
        viewModel.setAllLoadingFlags(false)
        if (moved) {
            moved = false
            viewModel.updateEquippedMedalToNet()
        }
    }
}
