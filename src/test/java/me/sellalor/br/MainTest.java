/*
 * Drives the plugin end to end through Server.run, which takes one typed command and returns the
 * chat lines, world happenings, open menu and held item it caused. Every test gets a new, empty
 * plugins folder, so enabling saves a fresh config.yml. Each new Server replaces the static plugin
 * manager and scheduler, so only the latest server's handlers see events.
 */
package me.sellalor.br;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Each test loads the plugin as the stand-in server does and acts through its typed commands.
public class MainTest {
	/**
	 * The gun's expected hand text, ending partway through its lore list. A test closes the list
	 * with "]", or adds ", §7Bullet: NAME]" after a selection, and then appends the enchant and
	 * flag parts.
	 */
	private static final String GUN = "hand: 1 IRON_HOE:0 §6Gun [§7Sneak and right-click to choose a bullet";

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	/**
	 * Enables the plugin, joins steve with br.use and runs the given commands in order, discarding
	 * their output.
	 */
	private Server joined(String... commands) throws Exception {
		Server server = new Server(plugins.getRoot());
		server.run("join steve br.use");
		for (String command : commands) {
			server.run(command);
		}
		return server;
	}

	@Test
	public void enableSavesTheConfigAndKeepsAnEditedOne() throws Exception {
		joined();
		File config = new File(plugins.getRoot(), "BR/config.yml");
		assertTrue(config.isFile());
		// The edited keys are written as one string containing newlines, so the file holds five
		// lines. The next Server must read them rather than overwrite the file, or alex would hold
		// the gun instead.
		Files.write(config.toPath(), Collections.singleton("get-on-join: true\npermission: p\nitem-type: TNT\ndisplay-name: Edited\ndisplay-lore: x"));
		assertEquals("hand: 1 TNT:0 Edited [x]", new Server(plugins.getRoot()).run("join alex p"));
	}

	@Test
	public void joinGivesTheGunOnlyWithThePermission() throws Exception {
		assertEquals(GUN + "] {ARROW_DAMAGE=1} [HIDE_ENCHANTS]", new Server(plugins.getRoot()).run("join steve br.use"));
		assertEquals("hand: 1 AIR:0", joined().run("join alex"));
	}

	@Test
	public void sneakingRightClickOpensTheMenu() throws Exception {
		String shown = joined("sneak").run("right");
		assertTrue(shown, shown.startsWith("open: §8Bullets\n  0: 1 BLACK_SHULKER_BOX:0 §bShulker [§7A shulker bullet]\n  1: 1 SNOW_BALL:0 §fSnow [§7A snowball and ocelots]\n  2: 1 FIREBALL:0 §cFire [§7A fireball]\n  3: 1 SKULL_ITEM:3 §8Bat [§7A swarm of bats] head of MHF_Bat\n  4: 1 TNT:0 §4Bomb [§7A line of blasts]\n"));
		// The item is given an empty meta, so it has meta but no display name. Its holder has no
		// permission set and no location. The event goes straight to the plugin manager and no
		// assertion follows, so the test passes as long as no handler throws.
		ItemStack unnamed = new ItemStack(Material.TNT);
		unnamed.setItemMeta(unnamed.getItemMeta());
		Player alex = new Player("alex", null, null);
		alex.getInventory().setItemInHand(unnamed);
		Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(alex, Action.RIGHT_CLICK_AIR));
	}

	@Test
	public void clickingABulletSelectsIt() throws Exception {
		Server server = joined("sneak", "right");
		// The click is cancelled and a chat line confirms the choice. No "open" line follows, so
		// the menu has closed, and the gun gains a second lore line naming the bullet.
		assertEquals("click cancelled\nchat: §aYou selected §fSnow\n" + GUN + ", §7Bullet: §fSnow] {ARROW_DAMAGE=1} [HIDE_ENCHANTS]", server.run("click 1"));
		// Sneaking was toggled only once, so the player still sneaks and this right click reopens
		// the menu.
		server.run("right");
		assertTrue(server.run("click 4").contains(", §7Bullet: §4Bomb]"));
		assertTrue(server.run("click 0").startsWith(GUN));
	}

	/**
	 * Selects the bullet in the given slot and toggles sneaking off, so the next right click
	 * fires. It returns the firing output, then 39 ticks of output, then the marker and the output
	 * of tick 40. An expectation that begins with the marker must therefore come from exactly the
	 * fortieth tick.
	 */
	private String fire(int slot) throws Exception {
		Server server = joined("sneak", "right", "click " + slot, "sneak");
		return server.run("right") + server.run("wait 39") + "\n40 ticks:\n" + server.run("wait 1");
	}

	@Test
	public void eachBulletFiresWithItsTrail() throws Exception {
		String[][] expected = { { "spawned ShulkerBullet", "STEP_SOUND CYAN_SHULKER_BOX at 0.0,65.0,15.0" }, { "spawned Snowball", "40 ticks:\nworld: effect MOBSPAWNER_FLAMES 10 at 0.0,65.0,0.0\nworld: Ocelot moved to 0.0,0.0,0.0" },
				{ "spawned Fireball", "STEP_SOUND FIRE at 0.0,65.0,15.0" }, { "BAT_TAKEOFF 20 at 0.0,65.0,15.0", "40 ticks:\nworld: effect MOBSPAWNER_FLAMES 10 at 0.0,65.0,0.0\nworld: Bat moved to 0.0,0.0,0.0" }, { "DRAGON_BREATH 20 at 0.0,65.0,15.0", "SPLASH 20" } };
		for (int slot = 0; slot < 5; slot++) {
			String fired = fire(slot);
			for (String shown : expected[slot]) {
				assertTrue(fired, fired.contains(shown));
			}
		}
	}

	@Test
	public void refusalsWithoutABulletOrDuringTheCooldown() throws Exception {
		assertTrue(joined().run("right").startsWith("chat: §cChoose a bullet first\n"));
		Server server = joined("sneak", "right", "click 2", "sneak", "right", "wait 21");
		// 21 ticks after the fireball was shot, firing is refused with 2 seconds of reload left.
		assertTrue(server.run("right").startsWith("chat: §cReloading, 2 seconds left\n"));
		// After 39 more ticks, 60 since the shot, a left click shows no chat and the next right
		// click fires again.
		server.run("wait 39");
		assertTrue(server.run("left").startsWith(GUN));
		assertTrue(server.run("right").startsWith("world: spawned Fireball"));
	}
}
