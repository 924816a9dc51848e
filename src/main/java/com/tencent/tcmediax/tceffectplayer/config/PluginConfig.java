package com.tencent.tcmediax.tceffectplayer.config;

/**
 * Common base type for animation configurations.
 */
public class PluginConfig {
}
