/*
 * FrameRegistry calls it when a frame is added and again when that frame's shell is disposed.
 */
package talvatra;

public interface FrameListener {
    void onFrameAdded(AppFrame frame);

    void onFrameRemoved(AppFrame frame);
}
