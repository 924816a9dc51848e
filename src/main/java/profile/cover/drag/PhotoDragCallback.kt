/*
 * Drives long-press drag reordering of a photo grid for ItemTouchHelper. The movement flags keep
 * the add-button item fixed, and onMove rewrites photoComp's photoItems and notifies its adapter.
 * The select and clear hooks animate the lifted item and swap its overlay through the two
 * Runnables. Both adapter and photoComp must be set before the helper is attached, and swiping is
 * turned off.
 */
package profile.cover.drag

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.profile.binding.PhotoItemBinding2
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.profile.cover.ChooseMultiPhotoViewComp
import profile.adapter.ProfileEditPhotoItemData

/**
 * 照片拖拽一体化回调，合并高亮、移动和重置逻辑
 */
class PhotoDragCallback : ItemTouchHelper.Callback() {

    // 依赖注入
    var photoComp: ChooseMultiPhotoViewComp? = null
    /**
     * Read by getMovementFlags and onMove to detect the add button; reading it before assignment
     * throws.
     */
    lateinit var adapter: MultiTypeAdapter

    override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Add-button items get no drag flags, so they cannot be picked up; an out-of-range
        // position gives null and counts as draggable.
        val isAdd =
                adapter.items.getOrNull(viewHolder.adapterPosition) is ProfileEditPhotoItemData &&
                        (adapter.items.getOrNull(viewHolder.adapterPosition) as ProfileEditPhotoItemData).isAddBtn
        val dragFlags = if (isAdd) 0 else (ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or
                ItemTouchHelper.UP or ItemTouchHelper.DOWN)
        val swipeFlags = 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
    ): Boolean {
        // Refusing a drop onto the add button keeps it in its slot.
        if (adapter.items.getOrNull(target.bindingAdapterPosition) is ProfileEditPhotoItemData &&
                (adapter.items.getOrNull(target.bindingAdapterPosition) as ProfileEditPhotoItemData).isAddBtn
        ) {
            return false
        }
        // With no photoComp the move is accepted but no list changes.
        photoComp?.let { comp ->
            val fromPos = viewHolder.bindingAdapterPosition
            val toPos = target.bindingAdapterPosition
            // Negative positions skip the move but still return true.
            if (fromPos < 0 || toPos < 0) return true
            // 如果 photoItems 已清空，检查边界避免错误
            if (fromPos < comp.photoItems.size && toPos < comp.photoItems.size) {
                // Example: photoItems [A,B,C], moving from 1 to 2: removeAt gives [A,C], then
                // add(2,B) gives [A,C,B].
                val item = comp.photoItems.removeAt(fromPos)
                comp.photoItems.add(toPos, item)
                comp.adapter.notifyItemMoved(fromPos, toPos)
            }
        }
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Only drag start is handled: the item fades to half opacity and grows 10% over 300 ms,
        // then HighlightItemRunnable restyles it.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder?.let {
                val binding = PhotoItemBinding2.bind(it.itemView)
                binding.root.animate()
                        .alpha(0.5f)
                        .scaleX(1.1f)
                        .scaleY(1.1f)
                        .setDuration(300)
                        .withEndAction(HighlightItemRunnable(binding))
                        .start()
            }
            viewHolder?.bindingAdapterPosition
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Runs on drop or cancel: the item becomes clickable again and animates back to full
        // opacity and size before ResetItemViewRunnable restores the delete button.
        viewHolder.itemView.isClickable = true
        val binding = PhotoItemBinding2.bind(viewHolder.itemView)
        binding.root.animate()
                .alpha(1.0f)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(300)
                .withEndAction(ResetItemViewRunnable(binding))
                .start()
        viewHolder.bindingAdapterPosition
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // 不处理滑动
    }
}
