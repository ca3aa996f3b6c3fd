/*
 * Checked exception for this package; wrapping another exception keeps only its message, not the
 * exception itself as cause.
 */
package com.belnono.mpos.integration;

public class MPosException extends Exception {

	private static final long serialVersionUID = 1L;

	public MPosException(String message) {
		super(message);
	}
	
	public MPosException(Exception e) {
		super(e.getMessage());
	}
	
}
