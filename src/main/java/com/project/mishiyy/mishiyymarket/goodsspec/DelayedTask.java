/*
 * Repeats a Runnable on the constructing thread's Looper. Each tick runs the task and reposts
 * itself after the current interval until stop removes the pending tick. The running flag keeps a
 * second start from posting a second chain of ticks.
 */
package com.project.mishiyy.mishiyymarket.goodsspec;

import android.os.Handler;

/**
 * 按固定间隔重复执行任务的定时器
 *
 */
 
public class DelayedTask {

	private Handler handler;
	private Runnable task;
	private int interval;
	private Runnable tickRunnable;
	private boolean running;

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public boolean isRunning() {
		return running;
	}

	public DelayedTask(int interval) {
		this.interval = interval;
		handler = new Handler();
	}

	public DelayedTask(int interval, Runnable task) {
		this.interval = interval;
		setTask(task);
		handler = new Handler();
	}

	public void startWithInterval(int interval, Runnable task) {
		if (!running) {
			this.interval = interval;
			setTask(task);
			// The first run comes one interval after starting, not at once.
			handler.postDelayed(tickRunnable, this.interval);
			running = true;
		}
	}

	public void start() {
		if (!running) {
			handler.postDelayed(tickRunnable, interval);
			running = true;
		}
	}

	public void stop() {
		handler.removeCallbacks(tickRunnable);
		running = false;
	}

	/**
	 * A null task is ignored and the previous runnable is kept; start depends on a runnable
	 * already set here or by the two-argument constructor.
	 */
	public void setTask(Runnable task) {
		if (task != null) {
			this.task = task;
			tickRunnable = new Runnable() {
				@Override
				public void run() {
					// A tick of a replaced runnable still fires once; after stop it runs nothing.
					if (running && DelayedTask.this.task != null) {
						DelayedTask.this.task.run();
						// interval is read at each repost, so setInterval takes effect from the
						// next tick.
						handler.postDelayed(tickRunnable, interval);
					}
				}
			};
		}
	}
}
