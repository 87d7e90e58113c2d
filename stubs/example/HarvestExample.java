// Plays the Fabric loader's and the game's part: starts the mod from fabric.mod.json, then fires its events on a stand-in world.
package example;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lanreTo.simple_harvesting.SHConfig;
import lanreTo.simple_harvesting.Simple_harvesting;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.*;

public class HarvestExample
{
	/** Starts the class that entrypoints.main names, as the loader does. */
	public static void start() throws Exception
	{
		String json = new String(HarvestExample.class.getResourceAsStream("/fabric.mod.json").readAllBytes(), "UTF-8");
		// Only the first class under main is taken, whereas Fabric Loader creates and initializes
		// every main entrypoint.
		Matcher main = Pattern.compile("\"main\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(json);
		main.find();
		((ModInitializer)Class.forName(main.group(1)).getDeclaredConstructor().newInstance()).onInitialize();
	}
	
	public static void main(String[] args) throws Exception
	{
		start();
		SHConfig config = Simple_harvesting.CONFIG;
		System.out.println("config: cropHarvestRadius " + config.cropHarvestRadius + ", grassRadius " + config.grassRadius
			+ ", hoeUsesEnabled " + config.hoeUsesEnabled + ", handHarvestEnabled " + config.handHarvestEnabled);
		
		class_3218 world = new class_3218();
		class_1657 player = new class_1657();
		class_2302 wheat = new class_2302();
		class_2242 beetroots = new class_2242();
		for(int x = 0; x < 7; x++)
			for(int z = 0; z < 5; z++)
				world.method_8652(new class_2338(x, 0, z), x < 6 ? wheat.method_9828(7) : beetroots.method_9828(3), 3);
		world.method_8652(new class_2338(2, 0, 2), wheat.method_9828(2), 3);
		
		System.out.println("\na. hoe harvest: right-click on the mature wheat at x 0, z 2 (w wheat, b beetroots, and ages)");
		printField(world, "before");
		class_1799 hoe = new class_1799(new class_1794(59));
		player.method_31548().mainHand = hoe;
		class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, new class_3965(new class_2338(0, 0, 2)));
		printField(world, "after");
		System.out.println("  handled " + (result == class_1269.field_5812) + ", crops dropped " + world.drops.size() + ", hoe damage " + hoe.method_7919() + " of " + hoe.method_7936());
		
		System.out.println("\nb. hand harvest: empty hand right-clicks the beetroot at x 6, z 0");
		player.method_31548().mainHand = class_1799.field_8037;
		result = UseBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, new class_3965(new class_2338(6, 0, 0)));
		System.out.println("  handled " + (result == class_1269.field_5812) + ", its age after " + world.method_8320(new class_2338(6, 0, 0)).method_11654(class_2302.field_10835));
		
		System.out.println("\nc. grass clearing: a hoe breaks the middle of a 9 by 9 patch of short and tall grass");
		class_3218 meadow = new class_3218();
		for(int x = -4; x <= 4; x++)
			for(int z = -4; z <= 4; z++)
				meadow.method_8652(new class_2338(x, 0, z), (x + z) % 2 == 0 ? new class_2356().method_9564() : new class_2320().method_9564(), 3);
		player.method_31548().mainHand = hoe;
		class_2338 middle = new class_2338(0, 0, 0);
		boolean goesOn = PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(meadow, player, middle, meadow.method_8320(middle), null);
		System.out.println("  normal break goes on: " + goesOn + ", plants left " + (81 - meadow.drops.size()) + " of 81");
	}
	
	private static void printField(class_1937 world, String when)
	{
		System.out.println("  " + when + ":");
		for(int z = 0; z < 5; z++)
		{
			for(int x = 0; x < 7; x++)
			{
				class_2680 state = world.method_8320(new class_2338(x, 0, z));
				System.out.print((state.method_26204() instanceof class_2242 ? "  b" : "  w") + state.method_11654(class_2302.field_10835));
			}
			System.out.println();
		}
	}
}
