package com.fenreren.product;

import garroRio.OperationResult;

/**
 * A product is an object managed by an ant task.
 * It has an {@link #getResult() } method and a {@link #getConfiguration()} method.
 */
public abstract class Product {
	
	/**
	 * Set by ProductTask.setSanityCheck on the object returned by getConfiguration. The base
	 * getResult and getConfiguration return null, so subclasses supply both.
	 */
	public boolean sanityCheck;
	// -- RESULT
	/**
	 * @return the result of the operation, or {@code null}.
	 */
	public OperationResult getResult() {return null;}

	/**
	 * Used to access configuration (options).
	 */
	public Product getConfiguration() {return null;}
	
}
