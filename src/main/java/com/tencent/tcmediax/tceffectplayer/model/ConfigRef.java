/*
 * Holds one AlphaAnimPlugin reference, fixed at construction.
 */
package com.tencent.tcmediax.tceffectplayer.model;

public class ConfigRef {
    public final AlphaAnimPlugin config;

    public ConfigRef(AlphaAnimPlugin config) {
        this.config = config;
    }
}
