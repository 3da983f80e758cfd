/*
 * Parameterless action the input classes run on an answer, cancel or leave.
 */
package org.Pelbezo.Api;

@FunctionalInterface
public interface Callback {
	
	public void call() throws Exception;
	
}
