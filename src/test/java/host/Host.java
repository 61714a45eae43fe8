package host;

import java.util.concurrent.Callable;

import org.microemu.app.Headless;

import stubs.StandInServer;

/** Starts a program in the headless MIDP host, in this JVM and class loader, beside the stand-in server. */
public final class Host {
	public static StandInServer server;

	public static void start(String midlet) throws Exception {
		server = new StandInServer(0);
		server.start();
		System.setProperty("server", "socket://127.0.0.1:" + server.port());
		Headless.main(new String[]{"--usesystemclassloader", "--rms", "memory", "--quiet", midlet});
	}

	/** Waits up to 10 s for the condition, and fails the test when it never holds. */
	public static void await(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("never happened: " + what);
			}
			Thread.sleep(20);
		}
	}
}
