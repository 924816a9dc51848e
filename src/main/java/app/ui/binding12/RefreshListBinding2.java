package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonTopBar;

/**
 * Wraps a recycler view in a pull to refresh layout below a common top bar.
 */
public final class RefreshListBinding2 implements ViewBinding {
	@NonNull public final ConstraintLayout rootLayout;
	@NonNull public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
	@NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
	@NonNull public final CommonTopBar topBar;
	
	/**
	 * The recycler view and refresh layout are separate fields, so each can be configured without
	 * a lookup.
	 */
	public RefreshListBinding2(@NonNull ConstraintLayout rootLayout, @NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull CommonTopBar topBar) {
		this.rootLayout = rootLayout;
		this.refreshLayout = refreshLayout;
		this.recyclerView = recyclerView;
		this.topBar = topBar;
	}
	
	@Override
	@NonNull
	public final View getRoot() { return rootLayout; }
}
