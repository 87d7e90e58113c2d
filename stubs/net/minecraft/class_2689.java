// Stand-in for Minecraft's StateManager: the properties of a block.
package net.minecraft;

import java.util.List;

public record class_2689(List<class_2769<?>> method_11659)
{
}
