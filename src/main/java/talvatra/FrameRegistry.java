package talvatra;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;

/**
 * Tells its listeners when a frame is added and when the shell of an added frame is disposed.
 * Call on the UI thread.
 */
public class FrameRegistry {
    private final List<FrameListener> listeners = new ArrayList<>();

    public void addFrameListener(FrameListener listener) {
        listeners.add(listener);
    }

    public void add(AppFrame frame) {
        frame.getShell().addListener(SWT.Dispose, event -> {
            for (FrameListener listener : List.copyOf(listeners)) {
                listener.onFrameRemoved(frame);
            }
        });
        for (FrameListener listener : List.copyOf(listeners)) {
            listener.onFrameAdded(frame);
        }
    }
}
