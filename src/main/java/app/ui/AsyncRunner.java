/*
 * Lets callers submit a task for asynchronous execution, getting a Guava future back, and check
 * whether the runner is closed.
 */
package app.ui;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncRunner {
	ListenableFuture<Object> submit(Runnable task);

	boolean isClosed();
}
