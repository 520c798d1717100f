package com.pelrovex.ws.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A Singleton controller class which holds all the {@link WebServiceManager} instances
 *
 */
public class WebServiceController {

	/**
	 * Guarded by this: managers add themselves from a background thread and are removed on the
	 * main thread.
	 */
	public List<WebServiceManager> managers;
	
	public static final WebServiceController sInstance = new WebServiceController();

	private WebServiceController() {
		managers = new ArrayList<WebServiceManager>();
	}

	/**
	 * Gets the instance.
	 * @return Instance.
	 */
	public static WebServiceController getInstance() {
		return sInstance;
	}

	/**
	 * Adds new manager.
	 * @param manager The manager object.
	 */
	public synchronized void add(WebServiceManager manager) {
		if (manager != null) {
			managers.add(manager);
		}
	}

	/**
	 * Removes manager.
	 * @param manager The manager object.
	 */
	public synchronized void remove(WebServiceManager manager) {
		if (manager != null) {
			managers.remove(manager);
		}
	}

	/**
	 * Aborts all tasks attached to the provided {@link WebService.OnWebServiceCompletedListener}
	 * @param listener The listener.
	 */
	public synchronized void abortAttachedTasks(WebService.OnWebServiceCompletedListener listener) {
		try {
			// Matching is by listener identity, not equals.
			Iterator<WebServiceManager> iter = managers.iterator();
			while (iter.hasNext()) {
				WebServiceManager manager = iter.next();

				if (manager != null) {
					if (manager.getWebServiceCompletedListener() == listener) {
						// Abort runs before removal, so the listener gets onWebServiceAborted
						// while the manager is still listed.
						manager.abort();
						iter.remove();
					}
				}
			}
		}catch (Exception e) {
			// A ConcurrentModificationException stops the scan; managers not
			// yet reached stay running.
			e.printStackTrace();
		}
	}
}
