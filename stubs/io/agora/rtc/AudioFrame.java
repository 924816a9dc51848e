// Stand-in for the Agora RTC SDK's raw audio frame (io.agora.rtc.AudioFrame): the sample buffer the
// app's record observer reads.
package io.agora.rtc;

import java.nio.ByteBuffer;

public class AudioFrame {
    public ByteBuffer samples;
    public int samplesPerChannel;
    public int channels;
    public int samplesPerSec;
}
