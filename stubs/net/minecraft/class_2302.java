// Stand-in for Minecraft's CropBlock: an int property "age", ripe at 7.
package net.minecraft;

import java.util.List;

public class class_2302 extends class_2248
{
	public static final class_2758 field_10835 = new class_2758("age");
	
	public class_2689 method_9595() { return new class_2689(List.of(field_10835)); }
	public int method_9827() { return 7; }
	public class_2680 method_9828(int age) { return method_9564().method_11657(field_10835, age); }
}
