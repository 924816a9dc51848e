package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.module.emotion.effect.SlotMachineResultView;

/**
 * The root is itself a SlotMachineResultView, so getRoot hands back that custom view typed as a
 * plain View.
 */
public final class SlotMachineResultBinding implements ViewBinding {
    @NonNull
    public final SlotMachineResultView rootView;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    /**
     * The three images are stored in the order given; callers must pass them as first, second and
     * third.
     */
    public SlotMachineResultBinding(@NonNull SlotMachineResultView rootView,
            @NonNull ImageView firstImage, @NonNull ImageView secondImage,
            @NonNull ImageView thirdImage) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
