/*
 * Unchecked exception whose constructors mirror RuntimeException's and add no state.
 */
package com.example.common.utils.ninepatch;

public class WrongPaddingException extends RuntimeException {
	public WrongPaddingException() {
	}

	public WrongPaddingException(String message) {
		super(message);
	}

	public WrongPaddingException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Message becomes cause.toString(), or null if cause is null.
	 */
	public WrongPaddingException(Throwable cause) {
		super(cause);
	}
}
