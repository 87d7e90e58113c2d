// Stand-in for Minecraft's BlockState: a block and its property values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public record class_2680(class_2248 method_26204, Map<class_2769<?>, Object> values)
{
	public <T> T method_11654(class_2769<T> property) { return (T)values.get(property); }
	
	public <T> class_2680 method_11657(class_2769<T> property, T value)
	{
		Map<class_2769<?>, Object> with = new HashMap<>(values);
		with.put(property, value);
		return new class_2680(method_26204, with);
	}
}
