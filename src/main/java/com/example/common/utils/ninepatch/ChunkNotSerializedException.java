/*
 * Unchecked exception, so callers need not declare or catch it; it adds no fields.
 */
package com.example.common.utils.ninepatch;

public class ChunkNotSerializedException extends RuntimeException {
	/**
	 * Leaves message and cause null.
	 */
	public ChunkNotSerializedException() {
	}

	public ChunkNotSerializedException(String message) {
		super(message);
	}

	public ChunkNotSerializedException(String message, Throwable cause) {
		super(message, cause);
	}

	public ChunkNotSerializedException(Throwable cause) {
		super(cause);
	}
}
