package com.lanlatix.frame.commonui.recycleview.adapter.multitype;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * MultiType's adapter (com.drakeet.multitype) as the app uses it: it may be built with null
 * items (an empty list), and its items are set with setItems.
 */
public class MultiTypeAdapter extends com.drakeet.multitype.MultiTypeAdapter {

    public MultiTypeAdapter() {
        super();
    }

    public MultiTypeAdapter(@Nullable List<?> items) {
        super(items != null ? items : new ArrayList<>());
    }

    @Override
    public void setItems(@NonNull List<?> items) {
        super.setItems(items);
    }
}
