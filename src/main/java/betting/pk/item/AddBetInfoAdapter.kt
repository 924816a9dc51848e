/*
 * Renders one constant add-bet row in a multi-type list. Each bind hides the shadow view and sets
 * an AddBetClickListener on the whole row, which calls back into the MyPkInfoComp held here.
 */
package betting.pk.item

import android.view.LayoutInflater
import android.view.ViewGroup
import app.norvovo.binding.PkSimpleBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.norvovo.comp.MyPkInfoComp
import tormeren.ConstantItem
import app.ui.visibility.invisible

/**
 * listener is a public val so that AddBetClickListener can reach it through the adapter.
 */
class AddBetInfoAdapter(val listener: MyPkInfoComp) :
    ItemViewBinder<ConstantItem, BindingViewHolder<PkSimpleBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<PkSimpleBinding> {
        val binding = PkSimpleBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * The item's contents are not read, so every bind produces the same row.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<PkSimpleBinding>, item: ConstantItem) {
        holder.binding.ivShadow.invisible()
        holder.binding.rootLayout.setOnClickListener(AddBetClickListener(this))
    }
}
