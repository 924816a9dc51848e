/*
 * Collects the views of a hot-persons section: an avatar and a banner loaded from the network, a
 * badge, a nickname text, a title, a divider, a recycler list, a custom hot-persons layout and a
 * constraint-layout group. The caller builds it from views it has already found, and other code
 * then drives each part through these fields.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.widget.HotPersonsLayout;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class HotPersonsViewBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final NetworkImageView avatar;
    @NonNull public final AppCompatImageView badge;
    /**
     * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view
     * it references, so toggling it shows or hides several views at once.
     */
    @NonNull public final Group group;
    @NonNull public final HotPersonsLayout hotPersons;
    @NonNull public final RecyclerView list;
    @NonNull public final NetworkImageView banner;
    @NonNull public final AppCompatTextView title;
    @NonNull public final UserNameTextView nickname;
    @NonNull public final View divider;
    /**
     * Takes ten views in the order the fields are declared; swapping two of the same type, such as
     * the avatar and banner network images, compiles but binds the wrong view.
     */
    public HotPersonsViewBinding(@NonNull ConstraintLayout root, @NonNull NetworkImageView avatar,
            @NonNull AppCompatImageView badge, @NonNull Group group,
            @NonNull HotPersonsLayout hotPersons, @NonNull RecyclerView list,
            @NonNull NetworkImageView banner, @NonNull AppCompatTextView title,
            @NonNull UserNameTextView nickname, @NonNull View divider) {
        this.root = root;
        this.avatar = avatar;
        this.badge = badge;
        this.group = group;
        this.hotPersons = hotPersons;
        this.list = list;
        this.banner = banner;
        this.title = title;
        this.nickname = nickname;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
