/*
 * Runs the harvesting mod's config file and its two event handlers against a small in-memory
 * world, player and hoe. The mod is started once, after its config file is deleted, so it writes
 * defaults. Most tests then place blocks with put and fire the use-block or before-break event
 * through click or breakWith. They check crop ages, the states the world records as drops, and hoe
 * damage. The config object is static and shared between tests, so a test that turns a flag off
 * relies on restoreConfig to turn it back on.
 */
package lanreTo.simple_harvesting;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import example.HarvestExample;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.*;

class Simple_harvestingTest
{
	/**
	 * Deleted before start so that the mod writes a fresh default file, which the first test reads
	 * back.
	 */
	static final File CONFIG_FILE = new File("config/simple_harvesting.json");
	static final class_2302 WHEAT = new class_2302();
	static final class_2242 BEETROOTS = new class_2242();
	
	final class_3218 world = new class_3218();
	final class_1657 player = new class_1657();
	/**
	 * The hoe's item has 59 durability, and the stack starts at damage 0. Under JUnit's default
	 * per-method lifecycle, this field is rebuilt for each test, as are world and player.
	 */
	final class_1799 hoe = new class_1799(new class_1794(59));
	
	@BeforeAll
	static void start() throws Exception
	{
		CONFIG_FILE.delete();
		HarvestExample.start();
	}
	
	@AfterEach
	void restoreConfig()
	{
		// Only these two flags are reset; the radii keep whatever values start loaded.
		Simple_harvesting.CONFIG.hoeUsesEnabled = Simple_harvesting.CONFIG.handHarvestEnabled = true;
	}
	
	static class_2338 at(int x, int y, int z)
	{
		return new class_2338(x, y, z);
	}
	
	void put(class_1937 in, class_2338 pos, class_2680 state)
	{
		in.method_8652(pos, state, 3);
	}
	
	int age(class_1937 in, class_2338 pos)
	{
		// Use only on a crop position, because other states carry no age value to unbox.
		return in.method_8320(pos).method_11654(class_2302.field_10835);
	}
	
	class_1269 click(class_1937 in, class_1799 held, class_1268 hand, class_2338 pos)
	{
		player.method_31548().mainHand = held;
		// Gives the first listener result other than field_5811, or field_5811 when no listener
		// handles the click.
		return UseBlockCallback.EVENT.invoker().interact(player, in, hand, new class_3965(pos));
	}
	
	boolean breakWith(class_1799 held, class_2338 pos)
	{
		player.method_31548().mainHand = held;
		// True only when every listener lets the break go on; false means a listener cancelled it.
		return PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, world.method_8320(pos), null);
	}
	
	@Test
	void startWritesDefaultsAndRegistersHandlers() throws Exception
	{
		// Each value is followed by its default in parentheses.
		assertEquals("{\n  \"cropHarvestRadius\": 3 (standard: 3),\n  \"grassRadius\": 3 (standard: 3),\n"
			+ "  \"hoeUsesEnabled\": true (standard: true),\n  \"handHarvestEnabled\": true (standard: true)\n}", Files.readString(CONFIG_FILE.toPath()));
		put(world, at(0, 0, 0), WHEAT.method_9828(7));
		// A handled hoe click on ripe wheat shows that the use handler was registered.
		assertEquals(class_1269.field_5812, click(world, hoe, class_1268.field_5808, at(0, 0, 0)));
	}
	
	@Test
	void configReadsEditedFileKeyByKey() throws Exception
	{
		File edited = new File("config/edited.json");
		// The file holds an unparsable value, a value with no default note, a missing key and a
		// trailing comma. It is written into the config folder that start already created.
		Files.writeString(edited.toPath(), "{\n  \"cropHarvestRadius\": many (standard: 3),\n  \"grassRadius\": 5,\n  \"hoeUsesEnabled\": false (standard: true),\n}");
		SHConfig config = new SHConfig(edited);
		// many falls back to 3, 5 and false are read as written, and the absent handHarvestEnabled
		// stays true.
		assertEquals(List.of(3, 5, false, true), List.of(config.cropHarvestRadius, config.grassRadius, config.hoeUsesEnabled, config.handHarvestEnabled));
	}
	
	@Test
	void hoeHarvestsConnectedRipeCropsOfTheSameKindWithinRadius()
	{
		// Five ripe beetroots lie in a row at x 0 to 4; with radius 3, only x 0 to 3 are reached.
		for(int x = 0; x <= 4; x++)
			put(world, at(x, 0, 0), BEETROOTS.method_9828(3));
		// The unripe beetroot cuts the ripe one at z 2 off from the clicked crop, so z 2 is not
		// harvested.
		put(world, at(0, 0, 1), BEETROOTS.method_9828(1));
		put(world, at(0, 0, 2), BEETROOTS.method_9828(3));
		// This wheat is both a different crop and unripe (age 3 of 7).
		put(world, at(0, 0, -1), WHEAT.method_9828(3));
		
		assertEquals(class_1269.field_5812, click(world, hoe, class_1268.field_5808, at(0, 0, 0)));
		
		for(int x = 0; x <= 3; x++)
			assertEquals(0, age(world, at(x, 0, 0)));
		assertEquals(List.of(3, 1, 3, 3), List.of(age(world, at(4, 0, 0)), age(world, at(0, 0, 1)), age(world, at(0, 0, 2)), age(world, at(0, 0, -1))));
		// Each of the four harvested crops drops its ripe state and is then reset to age 0.
		assertEquals(Collections.nCopies(4, BEETROOTS.method_9828(3)), world.drops);
		// The whole harvest costs one point of damage, not one per crop.
		assertEquals(1, hoe.method_7919());
	}
	
	@Test
	void handHarvestsOneRipeCrop()
	{
		put(world, at(0, 0, 0), WHEAT.method_9828(7));
		put(world, at(1, 0, 0), WHEAT.method_9828(7));
		// field_8037 is the empty stack, so this click is with a bare hand.
		assertEquals(class_1269.field_5812, click(world, class_1799.field_8037, class_1268.field_5808, at(0, 0, 0)));
		// Only the clicked crop is reset; its ripe neighbour stays at 7.
		assertEquals(List.of(0, 7), List.of(age(world, at(0, 0, 0)), age(world, at(1, 0, 0))));
		assertEquals(List.of(WHEAT.method_9828(7)), world.drops);
	}
	
	@Test
	void hoeClearsPlantsInTheCubeAndCancelsTheBreak()
	{
		List<class_2248> plants = List.of(new class_2356(), new class_2320(), class_2246.field_10479, class_2246.field_56454, class_2246.field_55742);
		// (3, 3, -3) is a corner of the cube, so reach is measured per axis, not as a Manhattan
		// distance, which would be 9.
		List<class_2338> inside = List.of(at(0, 0, 0), at(3, 3, -3), at(1, 0, 0), at(0, 1, 0), at(0, 0, 1));
		for(int i = 0; i < plants.size(); i++)
			put(world, inside.get(i), plants.get(i).method_9564());
		// One plant sits just outside the cube on x, and ripe wheat sits below the start; neither
		// should be cleared.
		put(world, at(4, 0, 0), plants.get(0).method_9564());
		put(world, at(0, -1, 0), WHEAT.method_9828(7));
		
		// The result is false because the normal break is cancelled once the mod has cleared the
		// plants itself.
		assertFalse(breakWith(hoe, at(0, 0, 0)));
		
		for(class_2338 pos : inside)
			assertSame(class_2246.field_10124, world.method_8320(pos).method_26204());
		// There is one drop per cleared plant, the broken block included.
		assertEquals(5, world.drops.size());
		assertSame(plants.get(0), world.method_8320(at(4, 0, 0)).method_26204());
		assertEquals(7, age(world, at(0, -1, 0)));
	}
	
	@Test
	void youngCropOffHandClientWorldAndHandHarvestOffPassUnchanged()
	{
		Simple_harvesting.CONFIG.handHarvestEnabled = false;
		put(world, at(0, 0, 0), WHEAT.method_9828(6));
		put(world, at(1, 0, 0), WHEAT.method_9828(7));
		class_3218 client = new class_3218();
		client.field_9236 = true;
		put(client, at(1, 0, 0), WHEAT.method_9828(7));
		
		// Each of these four clicks must pass untouched: wheat at age 6, the off hand, the client
		// world, and a bare hand with hand harvest off.
		assertEquals(class_1269.field_5811, click(world, hoe, class_1268.field_5808, at(0, 0, 0)));
		assertEquals(class_1269.field_5811, click(world, hoe, class_1268.field_5810, at(1, 0, 0)));
		assertEquals(class_1269.field_5811, click(client, hoe, class_1268.field_5808, at(1, 0, 0)));
		assertEquals(class_1269.field_5811, click(world, class_1799.field_8037, class_1268.field_5808, at(1, 0, 0)));
		assertEquals(List.of(6, 7, 7), List.of(age(world, at(0, 0, 0)), age(world, at(1, 0, 0)), age(client, at(1, 0, 0))));
		assertTrue(world.drops.isEmpty());
		assertEquals(0, hoe.method_7919());
	}
	
	@Test
	void hoeIsSparedInCreativeOrWhenUsesAreOffAndRemovedAtItsLastPoint()
	{
		put(world, at(0, 0, 0), WHEAT.method_9828(7));
		// A creative player's hoe takes no damage.
		player.creative = true;
		click(world, hoe, class_1268.field_5808, at(0, 0, 0));
		assertEquals(0, hoe.method_7919());
		
		player.creative = false;
		Simple_harvesting.CONFIG.hoeUsesEnabled = false;
		put(world, at(0, 0, 0), WHEAT.method_9828(7));
		click(world, hoe, class_1268.field_5808, at(0, 0, 0));
		assertEquals(0, hoe.method_7919());
		
		Simple_harvesting.CONFIG.hoeUsesEnabled = true;
		// At damage 58 of 59, the next use reaches the maximum, and the hoe leaves the main hand.
		hoe.method_7974(58);
		put(world, at(0, 0, 0), WHEAT.method_9828(7));
		click(world, hoe, class_1268.field_5808, at(0, 0, 0));
		assertTrue(player.method_6047().method_7960());
		// The three clicks each harvest the one wheat, giving three drops.
		assertEquals(3, world.drops.size());
	}
	
	@Test
	void otherToolOrNonPlantBreaksAsUsual()
	{
		put(world, at(0, 0, 0), new class_2356().method_9564());
		put(world, at(1, 0, 0), WHEAT.method_9828(7));
		// Both breaks are allowed. Drops stay empty because only the event fires; no block is
		// actually broken.
		assertTrue(breakWith(class_1799.field_8037, at(0, 0, 0)));
		assertTrue(breakWith(hoe, at(1, 0, 0)));
		assertTrue(world.drops.isEmpty());
	}
}
