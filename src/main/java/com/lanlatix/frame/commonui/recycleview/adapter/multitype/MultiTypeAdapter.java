package com.lanlatix.frame.commonui.recycleview.adapter.multitype;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * MultiType's adapter (com.drakeet.multitype) as the app uses it: it may be built with null
 * items (an empty list).
 */
public class MultiTypeAdapter extends com.drakeet.multitype.MultiTypeAdapter {

    public MultiTypeAdapter() {
        super();
    }

    public MultiTypeAdapter(@Nullable List<?> items) {
        super(items != null ? items : new ArrayList<>());
    }
}
