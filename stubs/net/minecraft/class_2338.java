// Stand-in for Minecraft's BlockPos, equal by its coordinates.
package net.minecraft;

public record class_2338(int x, int y, int z)
{
	public class_2338 method_10069(int dx, int dy, int dz) { return new class_2338(x + dx, y + dy, z + dz); }
	public int method_19455(class_2338 o) { return Math.abs(x - o.x) + Math.abs(y - o.y) + Math.abs(z - o.z); }
	public class_2338 method_10095() { return method_10069(0, 0, -1); }
	public class_2338 method_10072() { return method_10069(0, 0, 1); }
	public class_2338 method_10078() { return method_10069(1, 0, 0); }
	public class_2338 method_10067() { return method_10069(-1, 0, 0); }
	public class_2338 method_10084() { return method_10069(0, 1, 0); }
	public class_2338 method_10074() { return method_10069(0, -1, 0); }
}
