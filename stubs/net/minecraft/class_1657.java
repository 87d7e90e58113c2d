// Stand-in for Minecraft's PlayerEntity: a main hand held in its inventory, and a creative flag.
package net.minecraft;

public class class_1657 extends class_1297
{
	public boolean creative;
	private final class_1661 inventory = new class_1661();
	
	public class_1799 method_6047() { return inventory.mainHand; }
	public boolean method_68878() { return creative; }
	public class_1661 method_31548() { return inventory; }
}
