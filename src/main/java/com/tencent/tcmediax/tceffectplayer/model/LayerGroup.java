/*
 * Builds a layer group from JSON: the index comes from "i", one LayerItem is made per object in
 * the "obj" array, and the items are then sorted by ascending zOrder.
 */
package com.tencent.tcmediax.tceffectplayer.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LayerGroup {
    public int index;

    public List<LayerItem> items = new ArrayList<>();

    public LayerGroup(JSONObject group) throws JSONException {
        this.index = group.getInt("i");

        JSONArray layers = group.getJSONArray("obj");
        int layersSize = layers.length();
        for (int j = 0; j < layersSize; j++) {
            JSONObject layer = layers.getJSONObject(j);
            if (layer != null) {
                LayerItem layerItem = new LayerItem(layer);
                items.add(layerItem);
            }
        }

        // Ascending order by subtraction, so z values 3, 1 sort as 1, 3. Collections.sort is
        // stable, so items with equal z keep their JSON order.
        Collections.sort(this.items, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return ((LayerItem) o1).zOrder - ((LayerItem) o2).zOrder;
            }
        });
    }
}
