/*
 * Display names for page and answer items, read from a language YAML file.
 */
package org.Pelbezo.Api;

public class Lang {
	
	public static Lang lang;
	
	public String NEXT_PAGE;
	public String PREVIOUS_PAGE;
	public String CURRENT_PAGE;
	public String YES;
	public String NO;
	public String CANCEL;
	
}
