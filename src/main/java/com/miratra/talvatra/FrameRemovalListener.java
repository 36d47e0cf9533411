/*
 * Forwards each frame removal to the garbage collection monitor as a forced request and ignores
 * frame additions.
 */
package com.miratra.talvatra;

import talvatra.AppFrame;
import talvatra.FrameListener;

class FrameRemovalListener implements FrameListener {
	final GarbageCollectionMonitor monitor;

	FrameRemovalListener(GarbageCollectionMonitor gcMonitor) {
		monitor = gcMonitor;
	}

	@Override
	public void onFrameAdded(AppFrame frame) {}

	@Override
	public void onFrameRemoved(AppFrame frame) {
		// Both true flags skip the active-application check and the memory-usage check.
		monitor.requestGarbageCollection(true, "frame-removal", true);
	}
}
