package com.pelrovex.ws.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Class for executing Web Service requests in a queue. That is, the next request is executed only when the previous request has returned the result.
 * 
 */
public class QueueExecutor implements WebService.OnWebServiceCompletedListener {

	/**
	 * Queue to hold the request objects.
	 */
	private Queue<WebServiceManager> taskQueue;
	
	/**
	 * Execution state.
	 */
	private boolean isExecuting;
	
	/**
	 * Handle to callback object.
	 */
	private Callback callback;
	
	/**
	 * Handles the callback back to caller.<br>
	 * Create a QueueExecutor object using this class. Then call the {@link QueueExecutor#addAndExecute} method.
	 * 
	 */
	public interface Callback {
		/**
		 * Called on execution completed.
		 * @param response The response object.
		 * @param requestCode The request code to validate the original request object.
		 */
		void onTaskExecuted(Object response, int requestCode);
		
		/**
		 * Called on error during execution.
		 * @param error The error message.
		 * @param cancelledRequests The requests cancelled because of this error. Should handle these requests and notify that it is cancelled.
		 */
		void onError(String error, List<Integer> cancelledRequests);
	}
	
	/**
	 * Creates instance.
	 * @param callback Callback reference.
	 */
	public QueueExecutor(Callback callback) {
		super();
		taskQueue = new LinkedList<WebServiceManager>();
		this.callback = callback;
	}
	

	/**
	 * Adds the request to the execution queue and executes if no other requests are being executed.
	 * @param args Web Service arguments.
	 * @param context Context.
	 */
	public void addAndExecute(WebServiceArgs args, Context context) {
		// Requests run one at a time, in the order they were added; the progress dialog is always
		// off for queued work.
		taskQueue.add(
				new WebServiceManager(this, context)
						.setShowProgress(false)
						.setArgs(args));
		
		// Only the first request added while idle starts the chain; later ones wait for a
		// completion callback.
		if (!isExecuting) {
			execute();
		}
	}
	

	
	private void execute() {
		if (taskQueue.size() > 0) {
			// Each manager is polled before it runs, so the one in flight is no longer in the
			// queue and cancel cannot reach it.
			taskQueue.poll().execute();
			// An empty queue leaves isExecuting false, so the next add starts at once.
			isExecuting = true;
		}
	}
	
	/**
	 * Cancels the execution of the queue.
	 * @return The list of cancelled requests in the queue.
	 */
	public List<Integer> cancel() {
		List<Integer> cancelledRequests = new ArrayList<Integer>();
		
		// Only requests still waiting are aborted; each abort also calls onWebServiceAborted on
		// this executor, which does nothing.
		for(WebServiceManager ws : taskQueue) {
			ws.abort();
			cancelledRequests.add(ws.getArgs().getRequestCode());
		}
		
		taskQueue.clear();
		
		return cancelledRequests;
	}

    @Override
    public void onWebServiceCompleted(Object response, int requestCode) {
        // The next request starts before the caller hears of this result, so the callback sees the
        // queue already advanced.
        isExecuting = false;
        execute();
        callback.onTaskExecuted(response, requestCode);
    }

    @Override
    public void onWebServiceError(String error, int requestCode) {
        isExecuting = false;
        // One failure drops every waiting request; the failed code goes last in the list, after
        // the cancelled ones.
        List<Integer> cancelledRequests = cancel();
        cancelledRequests.add(requestCode);

        callback.onError(error, cancelledRequests);
    }

    @Override
    public void onWebServiceCancelled(int requestcode) {

    }

    @Override
    public void onWebServiceAborted(int requestcode) {

    }
}
