/*
 * Loads the settings from config/simple_harvesting.json at startup and registers two player
 * callbacks that read them through the static CONFIG. The block-use callback acts on ripe
 * class_2302 or class_2242 blocks: with a class_1794 item in the main hand it harvests the
 * connected ripe group and wears the item, and with an empty main hand it harvests only the
 * clicked block. The pre-break callback, when the main hand holds a class_1794 item and the target
 * is one of the listed blocks, calls method_8651 on every matching block in a cube around it.
 */
package lanreTo.simple_harvesting;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2242;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2356;
import net.minecraft.class_2680;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3218;

public class Simple_harvesting implements ModInitializer
{
	/**
	 * Assigned in onInitialize before either callback is registered, and read on every event.
	 */
	public static SHConfig CONFIG;
	
	@Override
	public void onInitialize()
	{
		File configFile = new File("config/simple_harvesting.json");
		CONFIG = new SHConfig(configFile);
		
		UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
			// Returns early while world.field_9236 is true, so the class_3218 cast below runs only
			// when that flag is false.
			if(world.field_9236)
				return class_1269.field_5811;
			
			if(hand != class_1268.field_5808)
				return class_1269.field_5811;
			
			class_1799 mainHand = player.method_6047();
			class_2338 pos = hitResult.method_17777();
			class_2680 state = world.method_8320(pos);
			class_2248 block = state.method_26204();
			
			class_3218 serverWorld = (class_3218)world;
			
			// Umliegende Ernte mit Hoe
			if(mainHand.method_7909() instanceof class_1794 && (block instanceof class_2302 || block instanceof class_2242))
			{
				class_2758 ageProp = getAgeProperty(state);
				if(ageProp == null)
					return class_1269.field_5811;
				
				int age = state.method_11654(ageProp);
				
				int maxAge = 7;
				if(block instanceof class_2302 crop)
					maxAge = crop.method_9827();
				else if(block instanceof class_2242 beet)
					maxAge = beet.method_9827();
				
				// Unripe crops return field_5811 without harvesting or wearing the item.
				if(age >= maxAge)
				{
					harvestAdjacentCrops(world, serverWorld, player, pos, block, state);
					
					// Wear is applied once per use, however many blocks were harvested.
					if(CONFIG.hoeUsesEnabled && !player.method_68878())
						damageTool(mainHand, player);
					
					return class_1269.field_5812;
				}
				
				return class_1269.field_5811;
			}
			
			// Einzelne Ernte mit Hand
			if(mainHand.method_7960() && CONFIG.handHarvestEnabled && (block instanceof class_2302 || block instanceof class_2242))
			{
				class_2758 ageProp = getAgeProperty(state);
				if(ageProp == null)
					return class_1269.field_5811;
				
				int age = state.method_11654(ageProp);
				
				int maxAge = 7;
				if(block instanceof class_2302 crop)
					maxAge = crop.method_9827();
				else if(block instanceof class_2242 beet)
					maxAge = beet.method_9827();
				
				if(age >= maxAge)
				{
					harvestSingleCrop(world, serverWorld, player, pos, block, state);
					return class_1269.field_5812;
				}
			}
			
			return class_1269.field_5811;
		});
		
		PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, entity) -> {
			class_1799 mainHand = player.method_6047();
			
			if(!(mainHand.method_7909() instanceof class_1794))
				return true;
			
			class_2248 block = state.method_26204();
			if(block instanceof class_2320 || block instanceof class_2356 ||
				block == class_2246.field_10479 || block == class_2246.field_56454 ||
				block == class_2246.field_55742)
			{
				// Scans a cube of side 2·radius+1, e.g. 7×7×7 = 343 positions for radius 3; offset
				// 0,0,0 is the target itself, so the loop handles it too.
				int radius = CONFIG.grassRadius;
				
				for(int x = -radius; x <= radius; x++)
				{
					for(int y = -radius; y <= radius; y++)
					{
						for(int z = -radius; z <= radius; z++)
						{
							class_2338 checkPos = pos.method_10069(x, y, z);
							class_2680 checkState = world.method_8320(checkPos);
							class_2248 checkBlock = checkState.method_26204();
							
							if((checkBlock instanceof class_2320 || checkBlock instanceof class_2356 ||
								checkBlock == class_2246.field_10479 || checkBlock == class_2246.field_56454 ||
								checkBlock == class_2246.field_55742))
								world.method_8651(checkPos, true, player);
						}
					}
				}
				
				// Returning false cancels the player's own break; the target was already handled
				// by the loop.
				return false;
			}
			return true;
		});
	}
	
	private void harvestAdjacentCrops(class_1937 world, class_3218 serverWorld, class_1657 player, class_2338 pos, class_2248 block, class_2680 state)
	{
		// maxAge is taken from the clicked block, so every position in the group is compared
		// against that one limit.
		class_2758 ageProp = getAgeProperty(state);
		if(ageProp == null)
			return;
		
		int age = state.method_11654(ageProp);
		
		int maxAge = 7;
		if(block instanceof class_2302 crop)
			maxAge = crop.method_9827();
		else if(block instanceof class_2242 beet)
			maxAge = beet.method_9827();
		
		if(age < maxAge)
			return;
		
		// Breadth-first flood fill; visited ensures each position is examined once, even when
		// several harvested neighbours queue it.
		Set<class_2338> visited = new HashSet<>();
		Queue<class_2338> queue = new LinkedList<>();
		queue.add(pos);
		
		while(!queue.isEmpty())
		{
			class_2338 currentPos = queue.poll();
			if(visited.contains(currentPos))
				continue;
			visited.add(currentPos);
			
			// Positions whose method_19455 value from the start exceeds cropHarvestRadius are
			// marked visited but neither harvested nor expanded, which bounds the search.
			if(currentPos.method_19455(pos) > CONFIG.cropHarvestRadius)
				continue;
			
			class_2680 currentState = world.method_8320(currentPos);
			class_2248 currentBlock = currentState.method_26204();
			
			class_2758 currentAgeProp = getAgeProperty(currentState);
			// Only blocks of the exact runtime class of the clicked block qualify, so a subclass
			// or a different crop class stops the spread.
			if(currentAgeProp != null && currentBlock.getClass() == block.getClass())
			{
				int currentAge = currentState.method_11654(currentAgeProp);
				if(currentAge >= maxAge)
				{
					// method_9511 runs on currentState before method_8651 is called with false,
					// then method_8652 writes the state back with age 0 and flag 3.
					class_2248.method_9511(currentState, serverWorld, currentPos, null, player, class_1799.field_8037);
					world.method_8651(currentPos, false, player);
					world.method_8652(currentPos, currentState.method_11657(currentAgeProp, 0), 3);
					
					// Expansion continues only from harvested positions, so the group must be
					// linked through ripe crops along the six axis directions.
					queue.add(currentPos.method_10095());
					queue.add(currentPos.method_10072());
					queue.add(currentPos.method_10078());
					queue.add(currentPos.method_10067());
					queue.add(currentPos.method_10084());
					queue.add(currentPos.method_10074());
				}
			}
		}
	}
	
	private void harvestSingleCrop(class_1937 world, class_3218 serverWorld, class_1657 player, class_2338 pos, class_2248 block, class_2680 state)
	{
		class_2758 ageProp = getAgeProperty(state);
		if(ageProp == null)
			return;
		
		int age = state.method_11654(ageProp);
		
		int maxAge = 7;
		if(block instanceof class_2302 crop)
			maxAge = crop.method_9827();
		else if(block instanceof class_2242 beet)
			maxAge = beet.method_9827();
		
		if(age >= maxAge)
		{
			class_2248.method_9511(state, serverWorld, pos, null, player, class_1799.field_8037);
			world.method_8651(pos, false, player);
			world.method_8652(pos, state.method_11657(ageProp, 0), 3);
		}
	}
	
	/**
	 * Hilfsfunktion, die die Age-Property findet
	 */
	private class_2758 getAgeProperty(class_2680 state)
	{
		// Returns the first class_2758 property named "age" on the block's state definition, or
		// null when there is none, in which case every caller returns without harvesting.
		for(class_2769<?> prop : state.method_26204().method_9595().method_11659())
			if(prop instanceof class_2758 intProp && prop.method_11899().equals("age"))
				return intProp;
			
		return null;
	}
	
	private void damageTool(class_1799 stack, class_1657 player)
	{
		if(player.method_68878())
			return;
		
		// Adds one to method_7919; example: at 249 with method_7936 of 250, the new value 250
		// reaches the branch and method_7378 is called with the stack.
		stack.method_7974(stack.method_7919() + 1);
		if(stack.method_7919() >= stack.method_7936())
		{
			player.method_31548().method_7378(stack);
		}
	}
}
