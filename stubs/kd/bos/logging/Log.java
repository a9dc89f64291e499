/* Platform stand-in. */
package kd.bos.logging;

public class Log {
	/**
	 * Prints only the message and drops the throwable, whereas the platform logger records its
	 * stack trace with the error.
	 */
	public void error(String message, Throwable throwable) {
		System.err.println(message);
	}
}
