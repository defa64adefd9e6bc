/*
 * Runs periodic heartbeat work on a Timer thread: startHeartBeat posts timer creation to the main
 * looper, each tick calls doTasks, and stopHeartBeat clears the started flag and cancels the
 * timer.
 */
package com.gensee.heartbeat;

import android.os.Handler;
import android.os.Looper;

import com.gensee.utils.GenseeLog;

import java.util.Timer;
import java.util.TimerTask;

public class TimerHeart extends AbsHeartBeat {
	private static final String TAG = "TimerHeart";
	private Timer mTimer;
	private boolean mStarted;

	protected TimerHeart() {
	}

	private TimerTask timerTask() {
		return new TimerTask() {
			// Per-task flag, so setThreadPriority runs only on the timer thread's first tick.
			private boolean isSetPriority = false;

			@Override
			public void run() {
				if (!isSetPriority) {
					isSetPriority = true;
					setThreadPriority();
				}
				doTasks();
			}
		};
	}

	public void startHeartBeat() {
		if (mTimer != null) {
			return;
		}
		mStarted = true;

		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Skips creation if stopHeartBeat ran before this posted runnable.
				if (mStarted) {
					startBeat();
				}
			}
		});

	}

	private void startBeat() {
		GenseeLog.d(TAG, "startBeat");
		if (null == mTimer) {
			synchronized (TimerHeart.class) {
				if (null == mTimer) {
					mTimer = new Timer(TAG);
					// First tick runs immediately, then repeats with a 10 ms fixed delay.
					mTimer.schedule(timerTask(), 0L, 10L);
					GenseeLog.i(TAG, "startBeat schedule t = " + mTimer.hashCode());
				}
			}
		}
	}

	public void stopHeartBeat() {
		mStarted = false;
		if (null != mTimer) {
			mTimer.cancel();
			// Cancelled Timers cannot reschedule, so clearing this lets startHeartBeat build a new
			// one.
			mTimer = null;
		}
	}

}
