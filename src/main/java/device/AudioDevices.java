/*
 * Lists the output audio devices of an AudioManager: flag 2 is AudioManager.GET_DEVICES_OUTPUTS.
 */
package device;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

public final class AudioDevices {
    public static AudioDeviceInfo[] getOutputDevices(AudioManager am) {
        return am.getDevices(2);
    }
}
