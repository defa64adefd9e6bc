/*
 * Base for a repeating heartbeat: callers register Runnables, and subclasses decide when to start
 * or stop and call doTasks to run every registered task in order.
 */
package com.gensee.heartbeat;

import android.os.Process;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbsHeartBeat {
	/**
	 * Copy-on-write lets addTask run while doTasks is iterating; the new task joins from the next
	 * pass.
	 */
	private final CopyOnWriteArrayList<Runnable> tasks = new CopyOnWriteArrayList<>();

	public static AbsHeartBeat newHeartBeat() {
		return new TimerHeart();
	}

	public abstract void startHeartBeat();

	public abstract void stopHeartBeat();

	public void addTask(Runnable task) {
		tasks.add(task);
	}

	protected void doTasks() {
		for (Runnable task : tasks) {
			task.run();
		}
	}

	protected void setThreadPriority() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY);
	}
}
