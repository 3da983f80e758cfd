/*
 * Mapped from settings.yml by YamlReader; each block gives a Material name in Type and a
 * Durability that the GUI builders apply to their items.
 */
package org.Pelbezo.Api;

public class Settings {
	
	public NumberInput NumberInput;
	public block Cancel;
	public block Yes;
	public block No;
	public block PagePlus;
	public block PageMinus;
	public block PageCurrent;
	public String Language;
	
	public static class block {
		public String Type;
		public int Durability;
	}
	
	public static class NumberInput {
		public block Add;
		public block Subtract;
		public block Enter;
	}
	
}
