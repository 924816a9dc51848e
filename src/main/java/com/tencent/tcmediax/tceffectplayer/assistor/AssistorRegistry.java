/*
 * Holds the shared set of live assistors and the local server that serves their files;
 * constructing it starts that server.
 */
package com.tencent.tcmediax.tceffectplayer.assistor;

import com.tencent.tcmediax.tceffectplayer.server.LocalFileServer;

import java.util.HashSet;
import java.util.Set;

public class AssistorRegistry implements LocalFileServer.ServerCallback {
    public static AssistorRegistry instance;

    public final Set<TCEPlayerAssistor> assistors = new HashSet<>();
    /**
     * Passing this as the callback is what lets the server cast its listener back to
     * AssistorRegistry and read assistors.
     */
    public final LocalFileServer server = new LocalFileServer(this);

    public AssistorRegistry() {
        server.checkAndStart();
    }

}
