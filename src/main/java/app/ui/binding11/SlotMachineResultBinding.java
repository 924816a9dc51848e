/*
 * Builds the result display of a slot machine view in code. inflate creates a horizontal
 * LinearLayout of three ImageViews, places it inside the SlotMachineResultView passed as parent,
 * and returns a binding that holds that parent and the three images. The constructor only stores
 * references, so inflate is the path that creates the views.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.module.emotion.effect.SlotMachineResultView;

public final class SlotMachineResultBinding implements ViewBinding {
    @NonNull
    public final SlotMachineResultView rootView;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    public SlotMachineResultBinding(@NonNull SlotMachineResultView rootView,
            @NonNull ImageView firstImage, @NonNull ImageView secondImage,
            @NonNull ImageView thirdImage) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }

    /**
     * Merge-style inflate: the three digit images go, side by side and centred, into parent, the
     * SlotMachineResultView itself (no layout file holds them).
     */
    @NonNull
    public static SlotMachineResultBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The row and the images take their Context from parent, not from inflater.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        ImageView[] digits = new ImageView[3];
        for (int i = 0; i < 3; i++) {
            digits[i] = new ImageView(parent.getContext());
            // Width 0 with weight 1 gives each image an equal share of the row; for example, a 300
            // px wide row gives each image 100 px, and each is as tall as the row.
            row.addView(digits[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // The row fills parent in both directions; each call adds a new row, so calling inflate
        // twice on one parent leaves two rows.
        parent.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The cast requires parent to be a SlotMachineResultView; any other ViewGroup throws
        // ClassCastException after the row has already been added to it.
        return new SlotMachineResultBinding((SlotMachineResultView) parent, digits[0], digits[1], digits[2]);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
