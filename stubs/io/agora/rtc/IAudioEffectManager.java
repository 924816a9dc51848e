// Stand-in for the Agora RTC SDK's effect manager (io.agora.rtc.IAudioEffectManager): the calls the
// app's Agora wrapper makes. It keeps the effects' volumes; nothing plays.
package io.agora.rtc;

import java.util.HashMap;
import java.util.Map;

public class IAudioEffectManager {
    private final Map<Integer, Double> playing = new HashMap<>();

    public synchronized int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish, int startPos) {
        if (filePath == null || filePath.isEmpty()) return -2;
        playing.put(soundId, gain);
        return 0;
    }

    public synchronized int stopEffect(int soundId) {
        playing.remove(soundId);
        return 0;
    }

    public synchronized int setVolumeOfEffect(int soundId, double volume) {
        if (!playing.containsKey(soundId)) return -1;
        playing.put(soundId, volume);
        return 0;
    }
}
