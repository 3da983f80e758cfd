/*
 * Declares a class with no fields or methods.
 */
package org.Pelbezo.Api.Services;

public class Updater {
	
}
