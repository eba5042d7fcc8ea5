// Stand-in for AndEngine (GLES2): thrown when a text gets more characters than it was made for, written from this game's calls; draws nothing.
package org.andengine.entity.text.exception;

public class OutOfCharactersException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public OutOfCharactersException(final String pMessage) {
		super(pMessage);
	}
}
