// Stand-in for Minecraft's Blocks: air and the three plants the mod names.
package net.minecraft;

public class class_2246
{
	public static final class_2248 field_10124 = new class_2248();
	public static final class_2248 field_10479 = new class_2248();
	public static final class_2248 field_56454 = new class_2248();
	public static final class_2248 field_55742 = new class_2248();
}
