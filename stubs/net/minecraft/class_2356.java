// Stand-in for Minecraft's short plant block (grass, fern).
package net.minecraft;

public class class_2356 extends class_2248
{
}
