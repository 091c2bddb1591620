/*
 * Runs submitted WorkObjects one at a time on a single background thread, and makes every done()
 * call on the main looper. register wraps an object in a WorkElement, appends it to workList and
 * wakes the Worker, which takes the head, calls start() and posts the done runnable. A delayed
 * timeout runnable on the same Handler removes or cancels the element and reports -4. workList is
 * guarded by the WorkManager monitor and the running element by the Worker monitor. After destroy,
 * workList is null and register and unregister throw IllegalStateException.
 */
package com.telsarix.enginesdk;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;

public class WorkManager {
	private LinkedList<WorkElement> workList;
	private Worker worker;
	/**
	 * Bound to the main looper, so every done() call and every timeout runnable runs on the main
	 * thread, whichever thread called in.
	 */
	private Handler handler;

	public WorkManager() {
		workList = new LinkedList<WorkElement>();
		handler = new Handler(Looper.getMainLooper());
		worker = new Worker();
		worker.start();
	}

	/**
	 * Returns 0 once queued, -2 when a non-duplicatable object matches queued or running work, and
	 * -1 when the timeout cannot be posted.
	 */
	public synchronized int register(final WorkObject object) throws IllegalArgumentException, IllegalStateException {
		int ret = 0;

		if (object == null) {
			throw new IllegalArgumentException("object is null");
		}
		if (workList == null) {
			throw new IllegalStateException("WorkManager destroyed");
		}

		if (!object.isDuplicatable()) {
			// This equals resolves to WorkObject.equals(WorkObject), a content-hash comparison, so
			// objects built without hashed values are never rejected as duplicates.
			if (getWorkElement(object) != null)
				return -2;

			// The worker removes an element from workList before starting it, so the running work
			// must be checked separately.
			WorkElement currnetWorkElement = worker.getCurrentWorkElement();
			if (currnetWorkElement != null
					&& currnetWorkElement.getWorkObject().equals(object)) {
				return -2;
			}
		}
		final WorkElement element = new WorkElement(object);

		long timeOut = object.getTimeOutValue();
		if (timeOut != 0) {
			element.setTimeOutRunnable(new Runnable() {
				@Override
				public void run() {
					// If the element is still queued, it is dropped and -4 is reported. If it is
					// running, cancelWork returns 0 only when the object accepted cancel(); that
					// also clears its done runnable, so start's result is not reported as well.
					if (remove(element)) {
						element.getWorkObject().done(new WorkObject.Result(-4));
					} else {
						if (worker.cancelWork(element, -4) == 0) {
							element.getWorkObject().done(new WorkObject.Result(-4));
						}
					}
				}
			});
			if (!handler.postDelayed(element.getTimeOutRunnable(), timeOut)) {
				return -1;
			}
		}

		element.setDoneRunnable(new Runnable() {
			@Override
			public void run() {
				object.done(element.getResult());
			}
		});

		if (!workList.add(element))
			ret = -1;
		else
			worker.wakeUpThread();
		return ret;
	}

	/**
	 * Matches by identity, unlike register; returns 0 when the object was dequeued or its running
	 * work accepted cancel(), and -1 otherwise.
	 */
	public synchronized int unregister(final WorkObject object) throws IllegalArgumentException {
		int ret = -1;

		if (object == null) {
			throw new IllegalArgumentException("object is null");
		}
		if (workList == null) {
			throw new IllegalStateException("WorkManager destroyed");
		}

		WorkElement element = extractWorkElement(object);
		if (element != null) {
			ret = 0;
			final WorkElement finalElement = element;
			handler.post(new Runnable() {
				@Override
				public void run() {
					finalElement.getWorkObject().done(new WorkObject.Result(-102));
				}
			});
		} else {
			element = worker.getCurrentWorkElement();
			if (element != null && element.getWorkObject() == object) {
				ret = worker.cancelWork(element, -100);
				if (ret == 0) {
					final WorkElement finalElement = element;
					handler.post(new Runnable() {
						@Override
						public void run() {
							finalElement.getWorkObject().done(new WorkObject.Result(-100));
						}
					});
				}
			}
		}
		return ret;
	}

	/**
	 * Order matters: stopping the loop first keeps the worker from taking another element once the
	 * queue is flushed, and the later wake-up lets a waiting worker see the stop flag.
	 */
	public void destroy() {
		Worker destroyWorker;
		synchronized (this) {
			if (workList == null) {
				throw new IllegalStateException("WorkManager already destroyed");
			}
			worker.stopThread();

			clearList();

			final WorkElement currentWorkElement = worker.getCurrentWorkElement();
			if (worker.cancelWork(null, -100) == 0) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						currentWorkElement.getWorkObject().done(new WorkObject.Result(-100));
					}
				});
			}
			worker.wakeUpThread();
			destroyWorker = worker;
			worker = null;
			workList = null;
		}

		try {
			// Joined outside the lock because the worker's loop calls synchronized WorkManager
			// methods, which it could not enter while this thread held the monitor; the join lasts
			// until any running start() returns.
			destroyWorker.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private synchronized void clearList() {
		WorkElement workElement;
		while (workList.size() != 0) {
			workElement = workList.peekFirst();
			if (remove(workElement)) {
				handler.removeCallbacks(workElement.getTimeOutRunnable());
				final WorkElement finalWorkElement = workElement;
				handler.post(new Runnable() {
					@Override
					public void run() {
						finalWorkElement.getWorkObject().done(new WorkObject.Result(-102));
					}
				});
			}
		}
	}

	/**
	 * LinkedList.remove uses WorkElement's inherited identity equals, so only that exact element
	 * is removed and its pending timeout is cancelled.
	 */
	private synchronized boolean remove(WorkElement workElement) {
		boolean ret;
		ret = workList.remove(workElement);
		if (ret) {
			handler.removeCallbacks(workElement.getTimeOutRunnable());
		}
		return ret;
	}

	private synchronized WorkElement getWorkElement(WorkObject workObject) {
		for (WorkElement e : workList) {
			if (e.workObject.equals(workObject)) {
				return e;
			}
		}
		return null;
	}

	private synchronized WorkElement extractWorkElement(WorkObject workObject) {
		for (WorkElement e : workList) {
			// Returns right after removing, so the for-each loop never advances past the change to
			// the list.
			if (e.workObject == workObject) {
				workList.remove(e);
				handler.removeCallbacks(e.getTimeOutRunnable());
				return e;
			}
		}
		return null;
	}

	private synchronized WorkElement remove() {
		if (isListEmpty()) {
			return null;
		}
		return workList.remove(0);
	}

	private synchronized boolean isListEmpty() {
		return workList == null || workList.isEmpty();
	}

	private synchronized void shareResult(WorkObject workObject, final WorkObject.Result result) {
		int i = 0;
		Runnable shareRunnable;

		if (workList == null) {
			return;
		}

		// i advances only on a non-match, because a removal shifts the next element into slot i.
		// E.g. with [A, B, C] where B and C equal the finished object: A moves i to 1, B is
		// removed leaving [A, C], then C is removed at index 1; both receive the same Result.
		while (workList.size() > i) {
			final WorkElement workElement = workList.get(i);
			if (workElement.getWorkObject().equals(workObject)) {
				if (remove(workElement)) {
					shareRunnable = new Runnable() {
						@Override
						public void run() {
							workElement.workObject.done(result);
						}
					};
					handler.post(shareRunnable);
				}
			} else
				i++;
		}
	}

	class WorkElement {
		private WorkObject workObject;
		private Runnable timeOutRunnable;
		private Runnable doneRunnable;
		private WorkObject.Result result;

		WorkElement(WorkObject workObject) {
			this.workObject = workObject;
		}

		void setTimeOutRunnable(Runnable timeOutRunnable) {
			this.timeOutRunnable = timeOutRunnable;
		}

		void setDoneRunnable(Runnable doneRunnable) {
			this.doneRunnable = doneRunnable;
		}

		void setResult(WorkObject.Result result) {
			this.result = result;
		}

		WorkObject getWorkObject() { return workObject; }

		Runnable getTimeOutRunnable() {
			return timeOutRunnable;
		}

		Runnable getDoneRunnable() {
			return doneRunnable;
		}

		public WorkObject.Result getResult() {
			return result;
		}
	}

	class Worker extends Thread {
		private WorkElement currentWorkElement = null;
		private volatile boolean isThreadRunning = true;

		@Override
		public void run() {
			WorkObject.Result threadResult;
			while (isThreadRunning) {
				if (isListEmpty()) {
					waitThread();
				} else {
					if ((currentWorkElement = remove()) != null) {
						threadResult = currentWorkElement.getWorkObject().start();
						postWork(threadResult);
					}
				}
			}
		}

		void postWork(WorkObject.Result result) {
			Runnable postRunnable;
			WorkElement postElement;

			// Clearing currentWorkElement under the Worker lock ends the window in which
			// cancelWork can still cancel this element.
			synchronized (this) {
				postElement = currentWorkElement;
				postRunnable = postElement.getDoneRunnable();
				postElement.setResult(result);
				handler.removeCallbacks(postElement.getTimeOutRunnable());
				currentWorkElement = null;
			}

			// A null runnable means cancelWork succeeded and the cancellation was already
			// reported, so neither done nor sharing follows.
			if (postRunnable != null) {
				handler.post(postRunnable);
				// Only a successful result of a duplicatable, sharable object is handed to equal
				// queued objects.
				if (result != null && result.retValue == 0
						&& postElement.getWorkObject().isDuplicatable()
						&& postElement.getWorkObject().isSharable()) {
					shareResult(postElement.getWorkObject(), result);
				}
			}
		}

		/**
		 * Returns -1 unless something is running and workElement is that element, in which case it
		 * returns the object's cancel() value. Any running element's timeout is removed even when
		 * workElement is a different one.
		 */
		synchronized int cancelWork(WorkElement workElement, int ret) {
			if (workElement == null) {
				workElement = currentWorkElement;
			}
			ret = -1;
			if (currentWorkElement != null) {
				handler.removeCallbacks(workElement.getTimeOutRunnable());
				if (workElement.equals(currentWorkElement)) {
					ret = workElement.getWorkObject().cancel();
				}
			}
			if (ret == 0) {
				workElement.setDoneRunnable(null);
			}
			return ret;
		}

		synchronized WorkElement getCurrentWorkElement() {
			return currentWorkElement;
		}

		synchronized void waitThread() {
			try {
				LinkedList<WorkElement> list = workList;
				// The emptiness check and wait() happen under the Worker lock that wakeUpThread
				// also needs, so a notify after an add cannot slip in between them and be lost; a
				// stop or a non-empty list skips the wait.
				if (isThreadRunning && list != null && list.isEmpty()) {
					wait();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		synchronized void wakeUpThread() {
			notify();
		}

		void stopThread() {
			isThreadRunning = false;
		}
	}
}
