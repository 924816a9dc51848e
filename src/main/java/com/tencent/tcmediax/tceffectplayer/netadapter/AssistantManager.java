/*
 * Static entry points that add an assistor to the shared registry so the local server will serve
 * its file, and remove it again; both create the registry on first use, and creation also restarts
 * the server if it is down.
 */
package com.tencent.tcmediax.tceffectplayer.netadapter;

import com.tencent.tcmediax.tceffectplayer.assistor.AssistorRegistry;
import com.tencent.tcmediax.tceffectplayer.assistor.TCEPlayerAssistor;
import com.tencent.tcmediax.tceffectplayer.server.LocalFileServer;
import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;
import com.tencent.tcmediax.utils.Log;

import java.util.Set;

/**
 * Assistant 管理器
 * <p>
 * 封装Assistant创建和管理操作
 */
public class AssistantManager {

    /**
     * Returns the assistor as an AssistantMarker; the same object must be passed to
     * destroyPlayerAssistor, since removal matches entries in the set.
     */
    public static AssistantMarker createPlayerAssistor(String filePath, int port, String fileKey) {
        if (AssistorRegistry.instance == null) {
            AssistorRegistry.instance = new AssistorRegistry();
        }
        AssistorRegistry registry = AssistorRegistry.instance;
        TCEPlayerAssistor assistor = new TCEPlayerAssistor(filePath, port, fileKey);
        Log.d("TCEffect.NetAdapter", "createPlayerAssistor  assistor:" + assistor);
        LocalFileServer server = registry.server;
        // checkAndStart returns at once and binds on a background thread, so the server may not
        // yet be listening when this method returns.
        if (server != null) {
            server.checkAndStart();
        }
        Set<TCEPlayerAssistor> assistors = registry.assistors;
        if (assistors != null) {
            assistors.add(assistor);
        }
        Log.d("TCEffect.NetAdapter",
                TextBuilder.createBuilder("createPlayerAssistor  assistorSet:").append(registry.assistors).toString());
        return assistor;
    }

    public static void destroyPlayerAssistor(AssistantMarker assistant) {
        if (AssistorRegistry.instance == null) {
            AssistorRegistry.instance = new AssistorRegistry();
        }
        AssistorRegistry registry = AssistorRegistry.instance;
        Log.d("TCEffect.NetAdapter", "destroyPlayerAssistor playerAssistor:" + assistant);
        Set<TCEPlayerAssistor> assistors = registry.assistors;
        if (assistors != null && assistant != null) {
            // Removing an assistor makes its token stop matching requests; the server keeps
            // running even when the set becomes empty, and a marker not in the set is ignored.
            assistors.remove(assistant);
        }
        Log.d("TCEffect.NetAdapter",
                TextBuilder.createBuilder("destroyPlayerAssistor assistorSet:").append(registry.assistors).toString());
    }

}
