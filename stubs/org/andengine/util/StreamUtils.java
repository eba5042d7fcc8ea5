// Stand-in for AndEngine (GLES2): stream helpers, written from this game's calls; draws nothing.
package org.andengine.util;

import java.io.Closeable;
import java.io.IOException;

public final class StreamUtils {
	private StreamUtils() {
	}

	/** Closes the stream if there is one; a failure to close is ignored. */
	public static void close(final Closeable pCloseable) {
		if (pCloseable == null) {
			return;
		}
		try {
			pCloseable.close();
		} catch (final IOException e) {
		}
	}
}
