// Stand-in for AndEngine (GLES2): opens the stream of an image or other resource, written from this game's calls; draws nothing.
package org.andengine.util.adt.io.in;

import java.io.IOException;
import java.io.InputStream;

public interface IInputStreamOpener {
	InputStream open() throws IOException;
}
