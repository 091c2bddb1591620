/*
 * Base class for units of work run by WorkManager. A subclass supplies start(), which runs on the
 * worker thread and returns a Result, plus cancel() and done(), which receives the outcome. The
 * constructor flags decide duplicate rejection, result sharing and the timeout, and the optional
 * values yield a SHA-1 key that, together with the runtime class, defines equality.
 */
package com.telsarix.enginesdk;

import com.telsarix.digest.SHA;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;

public abstract class WorkObject {
	/******** Static ********/
	protected static class Result {
		/**
		 * 0 is the only value whose result WorkManager shares; WorkManager itself reports -4 for a
		 * timeout, -100 for cancelled running work and -102 for work dropped from the queue.
		 */
		public final int retValue;
		final Object resultObject;

		Result(int retValue) {
			this.retValue = retValue;
			this.resultObject = null;
		}

		public Result(int retValue, Object resultObject) {
			this.retValue = retValue;
			this.resultObject = resultObject;
		}
	}

	/******** Members ********/
	private boolean duplicatable;
	private boolean sharable;
	private long timeOutValue;
	/**
	 * Null means this object equals no other, so it is never rejected as a duplicate nor given a
	 * shared result.
	 */
	private byte[] equalValue;

	protected WorkObject(boolean duplicatable, boolean sharable, long timeOutValue) {
		this.duplicatable = duplicatable;
		this.sharable = sharable;
		this.timeOutValue = timeOutValue;
		this.equalValue = null;
	}

	/**
	 * A null value fails at getClass() with NullPointerException, and a failing nested write fails
	 * with IOException; both leave the key null, while only a non-Serializable top-level value
	 * throws IllegalArgumentException.
	 */
	protected WorkObject(boolean duplicatable, boolean sharable, long timeOutValue, Object ...values) throws IllegalArgumentException {
		this.duplicatable = duplicatable;
		this.sharable = sharable;
		this.timeOutValue = timeOutValue;
		try {
			ByteArrayOutputStream outputSteam = new ByteArrayOutputStream();
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputSteam);
			for (Object value : values) {
				if (value instanceof Serializable) {
					objectOutputStream.writeObject(value);
				} else {
					throw new IllegalArgumentException(value.getClass() + " is not serializable");
				}
			}
			equalValue = SHA.SHA1(outputSteam.toByteArray());
        } catch (IllegalArgumentException e) {
            throw e;
		} catch (Exception e) {
			this.equalValue = null;
		}
	}

	boolean isDuplicatable() {
		return duplicatable;
	}

	boolean isSharable() {
		return sharable;
	}

	long getTimeOutValue() {
		return timeOutValue;
	}

	/**
	 * Overloads rather than overrides Object.equals, so only callers typed as WorkObject reach it;
	 * object must be non-null whenever this has a key.
	 */
	boolean equals(WorkObject object) {
		boolean ret = false;

		if (this.equalValue != null) {
			if (this.getClass().equals(object.getClass())) {
				if (Arrays.equals(equalValue, object.equalValue)) {
					ret = true;
				} else {
					ret = false;
				}
			} else {
				ret = false;
			}
		} else {
			ret = false;
		}

		return ret;
	}

	protected abstract Result start();

	/**
	 * Called under the Worker lock while start() may still be running; returning 0 makes
	 * WorkManager report its cancellation code instead of start's result.
	 */
	protected abstract int cancel();

	protected abstract void done(Result result);
}
