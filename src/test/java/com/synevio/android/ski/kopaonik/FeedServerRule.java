/*
 * Wraps one FeedServer as a JUnit rule: the server is built with its folder when the rule is
 * created, started before each test and stopped after it, and the static helper lets tests wait
 * for answers that reach the main looper from other threads.
 */
package com.synevio.android.ski.kopaonik;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;

import stubserver.FeedServer;

/**
 * Runs the feed stand-in of stubs/ for one test, serving the sample set or a folder of the test's
 * own.
 */
public class FeedServerRule extends ExternalResource {

	public final FeedServer server;

	public FeedServerRule() {
		this(new File("stubs/feeds"));
	}

	public FeedServerRule(File folder) {
		server = new FeedServer(folder);
	}

	@Override
	protected void before() throws Throwable {
		server.start();
	}

	@Override
	protected void after() {
		server.stop();
	}

	/**
	 * Runs the main looper until the condition holds, for at most ten seconds: background threads
	 * and Volley hand their results to it.
	 */
	public static void idleUntil(Callable<Boolean> condition) throws Exception {
		// The condition is checked after each idle and before the deadline test, so a result that
		// arrives on the last pass still counts.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			// A short real sleep lets background threads post their results before the looper is
			// idled again.
			Thread.sleep(20);
		}
	}
}
