/*
 * Unchecked exception whose constructors only forward message and cause to RuntimeException.
 */
package com.example.common.utils.ninepatch;

public class DivLengthException extends RuntimeException {
	/**
	 * Message and cause stay null here.
	 */
	public DivLengthException() {
	}

	public DivLengthException(String message) {
		super(message);
	}

	public DivLengthException(String message, Throwable cause) {
		super(message, cause);
	}

	public DivLengthException(Throwable cause) {
		super(cause);
	}
}
