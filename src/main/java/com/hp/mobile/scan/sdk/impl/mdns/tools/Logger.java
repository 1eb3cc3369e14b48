package com.hp.mobile.scan.sdk.impl.mdns.tools;

/**
 *	Logs messages for analysis.
 */
public class Logger {
	private static final String TAG = "MDNS";

	/**
	 * While false, logTagged, logWithStack and logException with an exception return before
	 * building text; log and logFormatted never check it.
	 */
	private static boolean enabled = false;

	/**
	 *	Logs a message, formatting it according to the optional formatting arguments.
	 *
	 * @param format The format string.
	 * @param formatArgs The optional formatting arguments.
	 */
	public static void logFormatted(String format, Object... formatArgs) {
		// The string is formatted before output, so a format that does not match its arguments
		// throws even though the text is dropped.
		log(String.format(format, formatArgs));
	}

	/**
	 * Logs a message.
	 *
	 * @param message The message.
	 */
	public static void log(String message) {
		output(TAG, message);
	}

	/**
	 *	Logs a message, and appends to it an optional exception stack trace.
	 *
	 * @param message The message.
	 * @param e The optional exception.
	 */
	public static void logException(String message, Exception e) {
		// Without an exception the message goes out even when logging is disabled.
		if (e == null) {
			output(TAG, message);
			return;
		}
		if (!enabled) return;
		StringBuilder sb = new StringBuilder(message);
		sb.append('(').append(e.toString()).append(")\n");
		StackTraceElement[] stackTrace = e.getStackTrace();
		for (StackTraceElement stackElement : stackTrace) {
			sb.append(stackElement.getClass().toString()).append("::").append(stackElement.getMethodName());
			sb.append(" (").append(stackElement.getFileName()).append(':').append(stackElement.getLineNumber()).append(')');
		}
		output(TAG, sb.toString());
	}

	/**
	 *	Logs a message with an optional log tag.
	 *
	 * @param tag Optional log tag (TAG is used by default).
	 * @param message The message.
	 */
	public static void logTagged(String tag, String message) {
		if (!enabled) return;
		// A null or empty tag gives "MDNS"; the tag "query" gives "MDNS/query".
		if ((tag == null) || (tag.length() <= 0)) tag = TAG;
		else tag = TAG + '/' + tag;
		output(tag, message);
	}

	/**
	 *	Logs a message, appending to it a stack trace.
	 *
	 * @param message The message
	 */
	public static void logWithStack(String message) {
		if (!enabled) return;
		StringBuilder sb = new StringBuilder(message);
		sb.append(" stack: ");
		StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		int length = stackTrace.length;
		// Frames before index 3 are left out, so the listing starts nearer the caller.
		for (int i = 3; i < length; ++i) {
			StackTraceElement stackElement = stackTrace[i];
			sb.append(stackElement.getMethodName())
					.append(" (").append(stackElement.getFileName()).append(':').append(stackElement.getLineNumber())
					.append("), ");
		}
		output(TAG, sb.toString());
	}

	/**
	 * Every logging path ends here, and the text is dropped.
	 */
	private static void output(String tag, String message) {
		// Output is discarded.
	}
}
