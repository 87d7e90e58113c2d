// Stand-in for Minecraft's PlayerInventory, holding only the main-hand stack.
package net.minecraft;

public class class_1661
{
	public class_1799 mainHand = class_1799.field_8037;
	
	public void method_7378(class_1799 stack)
	{
		if(mainHand == stack)
			mainHand = class_1799.field_8037;
	}
}
