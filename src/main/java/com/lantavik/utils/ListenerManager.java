/*
 * A process-wide registry, created on the first getInstance call. It keeps the last broadcast, so
 * a screen that registers afterwards still learns the current state at once. The list holds its
 * listeners until they are unregistered.
 */
package com.lantavik.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a message (which message groups have news: "index1", "index23", …, "no") to every
 * registered listener; one that registers later gets the latest message at once.
 */
public class ListenerManager {

	private static ListenerManager instance;
	private final List<IListener> listeners = new ArrayList<IListener>();
	/**
	 * Null until the first broadcast, so listeners registered before any broadcast get no
	 * immediate call.
	 */
	private String latest;

	public static synchronized ListenerManager getInstance() {
		if (instance == null) {
			instance = new ListenerManager();
		}
		return instance;
	}

	public void registerListtener(IListener listener) {
		// A listener that is already registered is neither added twice nor sent the latest message
		// again.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
			if (latest != null) {
				listener.notifyAllActivity(latest);
			}
		}
	}

	public void unRegisterListener(IListener listener) {
		listeners.remove(listener);
	}

	public void sendBroadCast(String str) {
		latest = str;
		// Iterates over a copy, so a listener may register or unregister inside its callback
		// without a ConcurrentModificationException.
		for (IListener listener : new ArrayList<IListener>(listeners)) {
			listener.notifyAllActivity(str);
		}
	}
}
