/*
 * Keeps a root ConstraintLayout with a FrameLayout, an avatar, a name text, an effect view and a
 * QMUI loading view, all handed in already found. No inflate or bind exists here, so the
 * constructor is the only way to build an instance, and getRoot returns rootLayout.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class LoadingEffectBinding implements ViewBinding {
	@NonNull public final ConstraintLayout rootLayout;
	@NonNull public final FrameLayout frame;
	@NonNull public final com.lanlatix.frame.commonui.imageview.AvatarView avatar;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView nameText;
	@NonNull public final com.lanlatix.frame.effect.view.EffectView effect;
	/**
	 * Loading indicator view from the QMUI library.
	 */
	@NonNull public final QMUILoadingView loading;
	
	public LoadingEffectBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout frame, @NonNull com.lanlatix.frame.commonui.imageview.AvatarView avatar, @NonNull androidx.appcompat.widget.AppCompatTextView nameText, @NonNull com.lanlatix.frame.effect.view.EffectView effect, @NonNull QMUILoadingView loading) {
		this.rootLayout = rootLayout;
		this.frame = frame;
		this.avatar = avatar;
		this.nameText = nameText;
		this.effect = effect;
		this.loading = loading;
	}
	
	@Override
	@NonNull
	public final View getRoot() { return rootLayout; }
}
