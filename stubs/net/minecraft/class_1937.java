// Stand-in for Minecraft's World: block states by position (air where none is set) and the drops.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937
{
	public boolean field_9236;
	public final List<class_2680> drops = new ArrayList<>();
	private final Map<class_2338, class_2680> states = new HashMap<>();
	
	public class_2680 method_8320(class_2338 pos) { return states.getOrDefault(pos, class_2246.field_10124.method_9564()); }
	/**
	 * Flags are ignored and no block update runs, unlike Minecraft.
	 */
	public boolean method_8652(class_2338 pos, class_2680 state, int flags) { return states.put(pos, state) != state; }
	
	public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker)
	{
		class_2680 state = states.remove(pos);
		if(state != null && drop)
			class_2248.method_9511(state, this, pos, null, breaker, class_1799.field_8037);
		return state != null;
	}
}
