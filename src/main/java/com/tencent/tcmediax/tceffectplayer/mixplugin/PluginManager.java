/*
 * Creates one default plugin chosen by the player's type and forwards configuration, update and
 * reload requests to every registered plugin in list order. An ExtendedEffectPlayer gets an
 * AlphaAnimPlugin, a MixSource gets a MixResourcePlugin, and any other player gets no plugin.
 */
package com.tencent.tcmediax.tceffectplayer.mixplugin;

import com.tencent.tcmediax.tceffectplayer.anim.AlphaAnimPlugin;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.config.PluginConfig;
import com.tencent.tcmediax.tceffectplayer.player.EffectPlayer;
import com.tencent.tcmediax.tceffectplayer.player.ExtendedEffectPlayer;
import com.tencent.tcmediax.tceffectplayer.player.MixSource;
import com.tencent.tcmediax.tceffectplayer.plugin.IAlphaAnimPlugin;

import java.util.LinkedList;
import java.util.List;

public class PluginManager {

    public int index = 0;

    public final EffectPlayer source;

    public final List<IAlphaAnimPlugin> plugins = new LinkedList<>();

    public IAlphaAnimPlugin defaultPlugin;

    public PluginManager(EffectPlayer source) {
        this.source = source;
        // The ExtendedEffectPlayer check comes first, so a player that is both types gets only an
        // AlphaAnimPlugin.
        if (source instanceof ExtendedEffectPlayer) {
            defaultPlugin = new AlphaAnimPlugin((ExtendedEffectPlayer) source);
            plugins.add(defaultPlugin);
        } else if (source instanceof MixSource) {
            defaultPlugin = new MixResourcePlugin((MixSource) source);
            plugins.add(defaultPlugin);
        }
    }

    public int configurePlugins(PluginConfig cfg) {
        int result;
        for (IAlphaAnimPlugin plugin : plugins) {
            result = plugin.onConfigCreate(cfg);
            // Stops at the first failure, so later plugins stay unconfigured.
            if (result != TCEffectPlayerConstant.OK) return result;
        }
        return TCEffectPlayerConstant.OK;
    }

    public boolean requestUpdatePlugins() {
        boolean result = false;
        for (IAlphaAnimPlugin plugin : plugins) {
            // Does not stop early: every plugin is asked to update, and the result is true if any
            // of them did.
            if (plugin.requestUpdateResource()) result = true;
        }
        return result;
    }

    public void reloadPlugins() {
        for (IAlphaAnimPlugin plugin : plugins) {
            plugin.requestReloadResource();
        }
    }

}
