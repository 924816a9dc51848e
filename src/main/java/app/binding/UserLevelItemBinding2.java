package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.level.view.ReceivedLabel;
import com.lanlatix.weparty.module.level.view.UserLevelView;

/**
 * 用户等级信息
 */
public final class UserLevelItemBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final UserLevelView levelView;

    @NonNull
    public final ReceivedLabel receivedLabel;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final View divider;

    /**
     * Each field takes exactly the view passed in; the binding never creates or looks up views.
     */
    public UserLevelItemBinding2(@NonNull ConstraintLayout root,
        @NonNull UserLevelView levelView,
        @NonNull ReceivedLabel receivedLabel,
        @NonNull AppCompatTextView nameText,
        @NonNull View divider) {
        this.root = root;
        this.levelView = levelView;
        this.receivedLabel = receivedLabel;
        this.nameText = nameText;
        this.divider = divider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
