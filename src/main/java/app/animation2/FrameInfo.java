/*
 * Reports an animation's frame count, each frame's duration and its loop count.
 */
package app.animation2;

public interface FrameInfo {
    int getFrameCount();

    int getFrameDuration(int i);

    int getLoopCount();
}
