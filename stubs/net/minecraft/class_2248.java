// Stand-in for Minecraft's Block: a plain block with no properties.
package net.minecraft;

import java.util.List;
import java.util.Map;

public class class_2248
{
	public class_2689 method_9595() { return new class_2689(List.of()); }
	public class_2680 method_9564() { return new class_2680(this, Map.of()); }
	
	// Records the dropped state on the world in place of item entities.
	public static void method_9511(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool)
	{
		world.drops.add(state);
	}
}
