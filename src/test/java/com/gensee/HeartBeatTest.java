/*
 * Checks that a heartbeat repeats its tasks, runs none after stop, and, once restarted, runs tasks
 * added while it was stopped.
 */
package com.gensee;

import static org.junit.Assert.*;

import com.gensee.heartbeat.AbsHeartBeat;

import java.util.concurrent.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HeartBeatTest {
	@Test
	public void startsStopsAndStartsAgain() throws Exception {
		AbsHeartBeat heart = AbsHeartBeat.newHeartBeat();
		// A count of three proves the task fires repeatedly, not just once.
		CountDownLatch runs = new CountDownLatch(3);
		heart.addTask(runs::countDown);
		heart.startHeartBeat();
		ShadowLooper.idleMainLooper();
		assertTrue(runs.await(5, TimeUnit.SECONDS));
		heart.stopHeartBeat();
		CountDownLatch late = new CountDownLatch(1);
		heart.addTask(late::countDown);
		// A full second without a count shows the stopped heartbeat runs nothing.
		assertFalse(late.await(1, TimeUnit.SECONDS));
		heart.startHeartBeat();
		ShadowLooper.idleMainLooper();
		assertTrue(late.await(5, TimeUnit.SECONDS));
	}
}
