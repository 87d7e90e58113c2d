// Stand-in for Minecraft's Property.
package net.minecraft;

/**
 * In this stub properties are equal only when identical, unlike Minecraft, which compares type and
 * name.
 */
public class class_2769<T>
{
	private final String name;
	
	public class_2769(String name) { this.name = name; }
	public String method_11899() { return name; }
}
