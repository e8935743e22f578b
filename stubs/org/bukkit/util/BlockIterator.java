// Stand-in for the Bukkit API.
package org.bukkit.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;

public class BlockIterator {
	private final List<Block> blocks = new ArrayList<>();
	private int next;

	// the blocks that the line of sight from start passes through, up to maxDistance blocks away
	public BlockIterator(Location start, double yOffset, int maxDistance) {
		Vector direction = start.getDirection();
		int[] last = null;
		// Samples every hundredth of a block, unlike Bukkit's exact walk.
		for (int step = 0; step <= maxDistance * 100; step++) {
			double distance = step / 100.0;
			int[] block = { (int) Math.floor(start.getX() + direction.x * distance), (int) Math.floor(start.getY() + yOffset + direction.y * distance), (int) Math.floor(start.getZ() + direction.z * distance) };
			if (!Arrays.equals(block, last)) {
				blocks.add(new Block(new Location(start.getWorld(), block[0], block[1], block[2])));
				last = block;
			}
		}
	}

	public boolean hasNext() {
		return next < blocks.size();
	}

	public Block next() {
		return blocks.get(next++);
	}
}
