/*
 * Stand-in for the maker's thread pool (com.cydatro.hci.util.ThreadPool): a fixed set of daemon
 * worker threads that live for the whole run, a task queue, and join() that waits until every
 * queued task has finished. Only the members that the project calls.
 */
package com.cydatro.hci.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Phaser;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPool {

	/** Told of each task's start and end. */
	public interface TaskHandler {
		void taskStarted(Runnable task);

		void taskEnded(Runnable task, Throwable failure);
	}

	/** A handler that does nothing. */
	public static final TaskHandler EMPTY_TASK_HANDLER = new TaskHandler() {
		@Override
		public void taskStarted(Runnable task) {
		}

		@Override
		public void taskEnded(Runnable task, Throwable failure) {
		}
	};

	private final ExecutorService executor;
	private final TaskHandler handler;
	private final Phaser pending = new Phaser(1);

	/**
	 * @param minThreads threads started at once
	 * @param maxThreads threads at most (the pool keeps max(minThreads, maxThreads) threads)
	 * @param name prefix of the worker threads' names
	 */
	public ThreadPool(int minThreads, int maxThreads, String name, TaskHandler handler) {
		AtomicInteger count = new AtomicInteger();
		this.handler = handler;
		this.executor = Executors.newFixedThreadPool(Math.max(1, Math.max(minThreads, maxThreads)), r -> {
			Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
			thread.setDaemon(true);
			return thread;
		});
	}

	/** Queues the task and returns at once. */
	public void run(Runnable task) {
		pending.register();
		executor.execute(() -> {
			Throwable failure = null;
			handler.taskStarted(task);
			try {
				task.run();
			}
			catch (RuntimeException | Error e) {
				failure = e;
				throw e;
			}
			finally {
				handler.taskEnded(task, failure);
				pending.arriveAndDeregister();
			}
		});
	}

	/** Waits until every task queued so far has finished; the pool stays usable. */
	public void join() {
		pending.arriveAndAwaitAdvance();
	}
}
