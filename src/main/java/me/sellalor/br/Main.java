/*
 * Gives a configured item to players on join and turns it into a launcher that fires the bullet
 * type recorded in its lore. Sneaking and right-clicking with the item opens a one-row menu, and
 * clicking an icon there writes "selected-lore + name" as the item's second lore line. A plain
 * right-click reads that line back, strips the prefix and matches the rest against the configured
 * names to pick the projectile and effects, then sets a cooldown. All three handlers share the
 * config loaded in onEnable, and the item is recognised only by its display name, so the join,
 * interact and click steps must agree on the same converted strings.
 */
package me.sellalor.br;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Bat;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Player;
import org.bukkit.entity.ShulkerBullet;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.BlockIterator;

/**
 * The class is both the plugin and its own event listener, so every handler can read the shared
 * config field directly.
 */
public class Main extends JavaPlugin implements Listener {
	
	/**
	 * FileConfiguration objects
	 */
	File configFile;
	/**
	 * Read from disk only in onEnable; each handler converts '&' to '§' on every use rather than
	 * caching converted strings.
	 */
	FileConfiguration config;
	
   public void onEnable() {
	   // Registering this instance is what routes join, interact and inventory-click events to the
	   // methods below.
	   Bukkit.getPluginManager().registerEvents(this, this);
	// With replace set to false the bundled config.yml is copied only when the data folder lacks
	// one, so edited values survive restarts.
	saveResource("config.yml", false);
	configFile = new File(getDataFolder(), "config.yml");
	// Loads the file directly from the data folder instead of using the plugin's built-in
	// getConfig().
	config = YamlConfiguration.loadConfiguration(configFile);
   }
   
   @EventHandler
   public void join(PlayerJoinEvent e) {
	   // The item is given only when get-on-join is true and the joining player holds the
	   // permission named in the config.
	   if (config.getBoolean("get-on-join")) {
			   if (e.getPlayer().hasPermission(config.getString("permission"))) {
		   // Material.valueOf throws IllegalArgumentException when item-type is not the exact name
		   // of a Material constant, which aborts the join handler.
		   ItemStack i = new ItemStack(Material.valueOf(config.getString("item-type")));
	   ItemMeta im = i.getItemMeta();
	   // Every '&' becomes the '§' colour prefix, e.g. "&aGun" becomes "§aGun"; interact compares
	   // against this exact converted string.
	   im.setDisplayName(config.getString("display-name").replaceAll("&", "§")); // Setting the display name
	   im.setLore(Arrays.asList(config.getString("display-lore").replaceAll("&", "§"))); // Single-line lore from the config
	   if (config.getBoolean("enchanted")) {
		   // Hiding the enchant line keeps the glint while the dummy enchantment stays invisible
		   // in the tooltip.
		   im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		   im.addEnchant(Enchantment.ARROW_DAMAGE, 1, true); // NOW WE ADD THE ENCHANTMENT
	   }
	   i.setItemMeta(im);
	   // Overwrites whatever already sits in item-slot.
	   e.getPlayer().getInventory().setItem(config.getInt("item-slot"), i); // Give the item	    
   }
	    }
   }
   @EventHandler
   public void interact(final PlayerInteractEvent e) {
	final Player p = e.getPlayer();
	   // Checked before getItemMeta so that plain items in hand are ignored.
	   if (p.getItemInHand().hasItemMeta()) {
	   // Any item whose display name equals the converted display-name counts as the launcher,
	   // whatever its material.
	   if (config.getString("display-name").replaceAll("&", "§").equals(p.getItemInHand().getItemMeta().getDisplayName())) { // The item im using is there 
		   if (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			 if (p.isSneaking()) {
				 // The title given here is the only thing click uses to recognise this menu; icons
				 // fill slots 0 to 4 of the 9.
				 Inventory i = Bukkit.createInventory(null, 9, config.getString("menu-name").replaceAll("&", "§")); // 9 is 1 line size_9
				 ItemStack shulker = new ItemStack(Material.BLACK_SHULKER_BOX);
				 ItemMeta shm = shulker.getItemMeta();
				 shm.setDisplayName(config.getString("shulker-name").replaceAll("&", "§"));
				 shm.setLore(Arrays.asList(config.getString("shulker-lore").replaceAll("&", "§")));
				 shulker.setItemMeta(shm);
				 i.setItem(0, shulker);
				 ItemStack snow = new ItemStack(Material.SNOW_BALL);
				 ItemMeta snw = snow.getItemMeta();
				 snw.setDisplayName(config.getString("snow-name").replaceAll("&", "§"));
				 snw.setLore(Arrays.asList(config.getString("snow-lore").replaceAll("&", "§")));
				 snow.setItemMeta(snw);
				 i.setItem(1, snow);
				 ItemStack fire = new ItemStack(Material.FIREBALL);
				 ItemMeta firemeta = fire.getItemMeta();
				 firemeta.setDisplayName(config.getString("fire-name").replaceAll("&", "§"));
				 firemeta.setLore(Arrays.asList(config.getString("fire-lore").replaceAll("&", "§")));
				 fire.setItemMeta(firemeta);
				 i.setItem(2, fire);
				 ItemStack bat = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
				 SkullMeta batmeta = (SkullMeta) bat.getItemMeta();
				 batmeta.setDisplayName(config.getString("bat-name").replaceAll("&", "§"));
				 batmeta.setLore(Arrays.asList(config.getString("bat-lore").replaceAll("&", "§")));
				 batmeta.setOwner("MHF_Bat");
				 bat.setItemMeta(batmeta);
				 i.setItem(3, bat);
				 ItemStack bomb = new ItemStack(Material.TNT);
				 ItemMeta bombmeta = bomb.getItemMeta();
				 bombmeta.setDisplayName(config.getString("bomb-name").replaceAll("&", "§"));
				 bombmeta.setLore(Arrays.asList(config.getString("bomb-lore").replaceAll("&", "§")));
				 bomb.setItemMeta(bombmeta);
				 i.setItem(4, bomb);
				 // click tells the choice by icon material, so the five icon materials here must
				 // stay distinct and match the checks in click.
				 p.openInventory(i);
			 } else {
				 // Cooldowns are per material, so any other item of the same type held by this
				 // player shares this cooldown.
				 if (!p.hasCooldown(p.getItemInHand().getType())) {
				 // A second lore line exists only after a choice in the menu; line index 1 holds
				 // the selection.
				 if (p.getItemInHand().getItemMeta().getLore().size() == 2) {
				 // Removes the selected-lore prefix to leave the bullet name, e.g. "§7Selected:
				 // §bShulker" with prefix "§7Selected: " leaves "§bShulker", compared below
				 // against each converted name.
				 String bullet = p.getItemInHand().getItemMeta().getLore().get(1).replaceAll(config.getString("selected-lore").replaceAll("&", "§"), "");
										if (bullet.equals(config.getString("shulker-name").replaceAll("&", "§"))) {
											Location location=p.getEyeLocation(); //Get the location of the eyes
											// Walks the blocks along the eye's line of sight up to
											// 15 blocks away; the trail is drawn at once on each
											// block, separate from the projectile's flight.
											BlockIterator blocksToAdd=new BlockIterator(location, 0.0D, 15);//Iterate 15 times under the line of sight
											Location blockToAdd=null;
											ShulkerBullet projectile = p.launchProjectile(ShulkerBullet.class);
											projectile.setShooter(p); 
											// Facing direction scaled by 3, e.g. a unit vector (0,
											// 0, 1) gives a velocity of (0, 0, 3).
											projectile.setVelocity(e.getPlayer().getLocation().getDirection().multiply(3));
											projectile.setBounce(true);
											projectile.setGravity(true);
											projectile.setInvulnerable(true);
											p.getWorld().playSound(p.getLocation(), Sound.BLOCK_SHULKER_BOX_OPEN, 1f, 1f);
											while(blocksToAdd.hasNext()) {
												    blockToAdd=blocksToAdd.next().getLocation();
												    p.getWorld().playEffect(blockToAdd, Effect.STEP_SOUND, Material.CYAN_SHULKER_BOX);
												    }
										}
										// These are separate ifs, not else-ifs, so if two
										// configured names were equal one click would run several
										// branches.
										if (bullet.equals(config.getString("fire-name").replaceAll("&", "§"))) {
											Location location=p.getEyeLocation(); //Get the location of the eyes
											BlockIterator blocksToAdd=new BlockIterator(location, 0.0D, 15);//Iterate 15 times under the line of sight
											Location blockToAdd=null;
											Fireball projectile = p.launchProjectile(Fireball.class);
											projectile.setShooter(p); 
											projectile.setVelocity(e.getPlayer().getLocation().getDirection().multiply(3));
											projectile.setBounce(true);
											projectile.setGravity(true);
											projectile.setInvulnerable(true);
											while(blocksToAdd.hasNext()) {
												    blockToAdd=blocksToAdd.next().getLocation();
												    p.getWorld().playEffect(blockToAdd, Effect.STEP_SOUND, Material.FIRE);
												    }
										}
										// This branch launches no entity; it only plays effects on
										// each block of the line of sight.
										if (bullet.equals(config.getString("bomb-name").replaceAll("&", "§"))) { // Bomb.
											   final Location location=p.getEyeLocation(); //Get the location of the eyes
											    BlockIterator blocksToAdd=new BlockIterator(location, 0.0D, 15);//Iterate 15 times under the line of sight
											   Location blockToAdd=null;
											while(blocksToAdd.hasNext()) {
												    blockToAdd=blocksToAdd.next().getLocation();
												     p.getWorld().playEffect(blockToAdd, Effect.STEP_SOUND, Material.PACKED_ICE);
									                  p.getWorld().playEffect(blockToAdd, Effect.DRAGON_BREATH, 20);
									                  p.getWorld().playEffect(blockToAdd, Effect.CLOUD, 50);
									                  p.getWorld().playEffect(blockToAdd, Effect.EXTINGUISH, 20);
									                  p.getWorld().playEffect(blockToAdd, Effect.FIREWORKS_SPARK, 20);
									                  p.getWorld().playEffect(blockToAdd, Effect.SPELL, 20);
									                  p.getWorld().playEffect(blockToAdd, Effect.SPLASH, 20);
									                  p.getWorld().playEffect(blockToAdd, Effect.MOBSPAWNER_FLAMES, 20);
												    }
										}
										if (bullet.equals(config.getString("snow-name").replaceAll("&", "§"))) { // Snow Ball.
											Location location=p.getEyeLocation(); //Get the location of the eyes
											BlockIterator blocksToAdd=new BlockIterator(location, 0.0D, 15);//Iterate 15 times under the line of sight
											Location blockToAdd=null;
											Snowball projectile = p.launchProjectile(Snowball.class);
											projectile.setShooter(p); 
											projectile.setVelocity(e.getPlayer().getLocation().getDirection().multiply(3));
											projectile.setBounce(true);
											projectile.setGravity(true);
											projectile.setInvulnerable(true);
											while(blocksToAdd.hasNext()) {
												 // One ocelot is spawned per block of the line (up to
												 // about 15), and each gets its own three scheduled
												 // tasks.
												 final Ocelot o =(Ocelot) p.getWorld().spawnEntity(p.getLocation(), EntityType.OCELOT);
												    blockToAdd=blocksToAdd.next().getLocation();
												    p.getWorld().playEffect(blockToAdd, Effect.STEP_SOUND, Material.SNOW);
													p.getWorld().playEffect(blockToAdd, Effect.SNOWBALL_BREAK, 20);
													p.getWorld().playSound(blockToAdd, Sound.ENTITY_CAT_AMBIENT, 1f, 1f);
												    o.teleport(blockToAdd);
												    // After 40 ticks the ocelot shows flames and is
												    // moved to world coordinates 0,0,0; the hearts at 10
												    // and 20 ticks play before that.
												    Bukkit.getScheduler().runTaskLater(this, new Runnable() {
											               public void run() {
											               o.getWorld().playEffect(o.getLocation(), Effect.MOBSPAWNER_FLAMES, 10);	
											                   o.teleport(new Location(p.getWorld(), 0, 0, 0));
											                           
														}
											        }, 40);
												    Bukkit.getScheduler().runTaskLater(this, new Runnable() {
											               public void run() {
											            	   o.playEffect(EntityEffect.WOLF_HEARTS);	   
											                           
														}
											        }, 10);
												    Bukkit.getScheduler().runTaskLater(this, new Runnable() {
											               public void run() {
											            	   o.playEffect(EntityEffect.WOLF_HEARTS);	   
											                           
														}
											        }, 20);
												    }
												    
										}
										if (bullet.equals(config.getString("bat-name").replaceAll("&", "§"))) { // Bat.
											Location location=p.getEyeLocation(); //Get the location of the eyes
											BlockIterator blocksToAdd=new BlockIterator(location, 0.0D, 15);//Iterate 15 times under the line of sight
											Location blockToAdd=null;
											while(blocksToAdd.hasNext()) {
												    blockToAdd=blocksToAdd.next().getLocation();
												    p.getWorld().playEffect(blockToAdd, Effect.STEP_SOUND, Material.MOB_SPAWNER);
									                p.getWorld().playEffect(blockToAdd, Effect.BAT_TAKEOFF, 20);
									                p.getWorld().playSound(blockToAdd, Sound.ENTITY_BAT_LOOP, 1f, 1f);
								                     // Like the ocelots, one bat per block of the line,
								                     // sent along the facing direction and moved to 0,0,0
								                     // after 40 ticks.
								                     final Bat b = (Bat) p.getWorld().spawnEntity(p.getLocation(), EntityType.BAT);
									                b.teleport(blockToAdd);	 
									                b.setVelocity(e.getPlayer().getLocation().getDirection().multiply(3));
									                Bukkit.getScheduler().runTaskLater(this, new Runnable() {
											               public void run() {
											               b.getWorld().playEffect(b.getLocation(), Effect.MOBSPAWNER_FLAMES, 10);	
											                   b.teleport(new Location(p.getWorld(), 0, 0, 0));
											                           
														}
											        }, 40);
												    }
										}
										// The cooldown is given in seconds and stored in ticks,
										// e.g. cooldown 3 gives 60 ticks; it is set even when the
										// bullet text matched no configured name.
										p.setCooldown(p.getItemInHand().getType(), config.getInt("cooldown")*20);
					 } else {
						 // Reached when the lore does not have exactly two lines, i.e. nothing has
						 // been chosen in the menu yet.
						 p.sendMessage(config.getString("no-select").replaceAll("&", "§")); // No bullet selected
					 }
				 } else {
					 // Ticks are turned into whole seconds plus one, e.g. 45 ticks gives 45/20 =
					 // 2, then 3 seconds shown for %secs.
					 int cool = p.getCooldown(p.getItemInHand().getType())/20;
					 cool = cool+1;
					 p.sendMessage(config.getString("on-cooldown").replaceAll("&", "§").replaceAll("%secs", String.valueOf(cool)));
				 }
			 }
		   }
	   }
	   }
   }
   
   @EventHandler
   public void click(InventoryClickEvent e) {
	   if (e.getWhoClicked() instanceof Player ) {
		   Player p = (Player) e.getWhoClicked();
		   // The menu is recognised only by its converted title, so any inventory with the same
		   // title is treated the same way.
		   if (e.getInventory().getTitle().equals(config.getString("menu-name").replaceAll("&", "§"))) {
		  // Cancelled before checking the item, so no icon can be taken and every click in this
		  // view is blocked.
		  e.setCancelled(true);
		  if (e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta()) {
		   // Only the icon's material decides the bullet; its name and lore are not read.
		   if (e.getCurrentItem().getType().equals(Material.BLACK_SHULKER_BOX)) {
			p.closeInventory();
			p.sendMessage(config.getString("selected").replaceAll("&", "§").replaceAll("%type", config.getString("shulker-name").replaceAll("&", "§")));
			// The item in hand is taken to be the launcher that opened the menu; its lore list is
			// edited and written back.
			ItemStack cur = p.getItemInHand();
			ItemMeta cm = cur.getItemMeta();
			List<String> l = cm.getLore();
			// One line means no earlier selection, so the line is appended; otherwise index 1 is
			// replaced, so repeated choices never grow the lore.
			if (l.size()==1) {
				l.add(config.getString("selected-lore").replaceAll("&", "§") + config.getString("shulker-name").replaceAll("&", "§"));
			} else {
				l.set(1, config.getString("selected-lore").replaceAll("&", "§") + config.getString("shulker-name").replaceAll("&", "§"));
			}
			cm.setLore(l);
			cur.setItemMeta(cm);
			// getItemMeta returns a copy, so the changed meta has to be set back and the stack put
			// into the hand again before the change shows.
			p.getInventory().setItemInHand(cur);
		   } 
		   // Same steps as the shulker branch, here sending the message before closing the menu.
		   if(e.getCurrentItem().getType().equals(Material.SNOW_BALL)) {
			p.sendMessage(config.getString("selected").replaceAll("&", "§").replaceAll("%type", config.getString("snow-name").replaceAll("&", "§")));
			p.closeInventory();
			ItemStack cur = p.getItemInHand();
			ItemMeta cm = cur.getItemMeta();
			List<String> l = cm.getLore();
			if (l.size()==1) {
				l.add(config.getString("selected-lore").replaceAll("&", "§") + config.getString("snow-name").replaceAll("&", "§"));
			} else {
				l.set(1, config.getString("selected-lore").replaceAll("&", "§") + config.getString("snow-name").replaceAll("&", "§"));
			}
			cm.setLore(l);
			cur.setItemMeta(cm);
			p.getInventory().setItemInHand(cur);
		   }
		   if(e.getCurrentItem().getType().equals(Material.TNT)) {
			p.sendMessage(config.getString("selected").replaceAll("&", "§").replaceAll("%type", config.getString("bomb-name").replaceAll("&", "§")));
			p.closeInventory();
			ItemStack cur = p.getItemInHand();
			ItemMeta cm = cur.getItemMeta();
			List<String> l = cm.getLore();
			if (l.size()==1) {
				l.add(config.getString("selected-lore").replaceAll("&", "§") + config.getString("bomb-name").replaceAll("&", "§"));
			} else {
				l.set(1, config.getString("selected-lore").replaceAll("&", "§") + config.getString("bomb-name").replaceAll("&", "§"));
			}
			cm.setLore(l);
			cur.setItemMeta(cm);
			p.getInventory().setItemInHand(cur);
		   }
		   if(e.getCurrentItem().getType().equals(Material.SKULL_ITEM)) {
			p.sendMessage(config.getString("selected").replaceAll("&", "§").replaceAll("%type", config.getString("bat-name").replaceAll("&", "§")));
			p.closeInventory();
			ItemStack cur = p.getItemInHand();
			ItemMeta cm = cur.getItemMeta();
			List<String> l = cm.getLore();
			if (l.size()==1) {
				l.add(config.getString("selected-lore").replaceAll("&", "§") + config.getString("bat-name").replaceAll("&", "§"));
			} else {
				l.set(1, config.getString("selected-lore").replaceAll("&", "§") + config.getString("bat-name").replaceAll("&", "§"));
			}
			cm.setLore(l);
			cur.setItemMeta(cm);
			p.getInventory().setItemInHand(cur);
		   }
		   if(e.getCurrentItem().getType().equals(Material.FIREBALL)) {
			p.sendMessage(config.getString("selected").replaceAll("&", "§").replaceAll("%type", config.getString("fire-name").replaceAll("&", "§")));
			p.closeInventory();
			ItemStack cur = p.getItemInHand();
			ItemMeta cm = cur.getItemMeta();
			List<String> l = cm.getLore();
			if (l.size()==1) {
				l.add(config.getString("selected-lore").replaceAll("&", "§") + config.getString("fire-name").replaceAll("&", "§"));
			} else {
				l.set(1, config.getString("selected-lore").replaceAll("&", "§") + config.getString("fire-name").replaceAll("&", "§"));
			}
			cm.setLore(l);
			cur.setItemMeta(cm);
			p.getInventory().setItemInHand(cur);
		   }
		  }
		  
		   }
	   }
   }
}
