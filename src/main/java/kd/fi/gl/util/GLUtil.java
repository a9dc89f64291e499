/*
 * Renders a throwable's stack trace, causes included, as one string for error messages.
 */
package kd.fi.gl.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class GLUtil {
	public static String printError(Throwable e) {
		StringWriter writer = new StringWriter();
		e.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}
