// Stand-in for Minecraft's BeetrootsBlock, ripe at 3.
package net.minecraft;

public class class_2242 extends class_2302
{
	public int method_9827() { return 3; }
}
