/*
 * A Bukkit plugin that answers social-media commands with configured chat messages and offers a
 * chest GUI whose items run those same commands when clicked. onEnable writes config defaults,
 * builds the GUI with constructInventory and registers this class as the click listener. onCommand
 * checks the matching Enable flag and permission before replying, opens the GUI for /socialmedia,
 * and rebuilds it on /reloadconfig. The click handler finds the GUI by name, maps the raw slot
 * back to a command name and dispatches it as the player, so clicks pass through onCommand's
 * checks again. The shared state is myInventory and the item fields, which are replaced on every
 * rebuild.
 */
package me.LansaRo.socialmediacommands;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {


	Logger myPluginLogger = getLogger();

	/**
	 * Defaults are copied and saved before constructInventory so every key it reads exists; the
	 * listener is registered last, once myInventory holds the configured GUI.
	 */
	public void onEnable() {
		myPluginLogger.info("Social Media Commands has been successfully enabled!");
		getConfig().options().copyDefaults(true);
		saveConfig();
		constructInventory();
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}

	public boolean onCommand(CommandSender theSender, Command cmd, String commandLabel, String[] args) {

		// Returning false makes Bukkit show the command's usage text to non-player senders such as
		// the console.
		if(!(theSender instanceof Player)) return false;

		Player player = (Player) theSender;


		// Stays null for /socialmedia and /reloadconfig, which are handled further down.
		String mediaType = null;

		if (cmd.getName().equalsIgnoreCase("website")) {
			mediaType = "Website";
		} else if (cmd.getName().equalsIgnoreCase("discord")) {
			mediaType = "Discord";
		} else if (cmd.getName().equalsIgnoreCase("teamspeak")) {
			mediaType = "TeamSpeak";
		} else if (cmd.getName().equalsIgnoreCase("twitter")) {
			mediaType = "Twitter";
		} else if (cmd.getName().equalsIgnoreCase("youtube")) {
			mediaType = "YouTube";
		} else if (cmd.getName().equalsIgnoreCase("instagram")) {
			mediaType = "Instagram";
		} else if (cmd.getName().equalsIgnoreCase("snapchat")) {
			mediaType = "SnapChat";
		}

		if(mediaType != null) {
			// The key is built from the display name, so "TeamSpeak" reads "EnableTeamSpeak"; a
			// missing key reads as false and hides the command.
			boolean mediaTypeEnabled = getConfig().getBoolean("Enable" + mediaType);
			if(!mediaTypeEnabled) {
				player.sendMessage("Unknown command. Type \"/help\" for help.");
				return true;
			}

			// Permission nodes are lowercased, e.g. "TeamSpeak" needs "smc.teamspeak.use", while
			// the message key keeps the case, "Your-TeamSpeak-Message".
			if(player.hasPermission("smc." + mediaType.toLowerCase() + ".use")) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix") + getConfig().getString("Your-" + mediaType + "-Message")));
			} else {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Permission-Denied")));
			}

			return true;
		}




		if (cmd.getName().equalsIgnoreCase("socialmedia")) {
			// Parsed from the string, so only "true" in any letter case enables the GUI; a missing
			// key gives false.
			boolean guiEnabled = Boolean.parseBoolean(getConfig().getString("EnableSocialMediaGUI"));
			if(!guiEnabled) {
				player.sendMessage("Unknown command. Type \"/help\" for help.");
				return true;
			}

			if(player.hasPermission("smc.socialmedia.use")) {
				player.openInventory(myInventory);
			} else {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Permission-Denied")));
			}
		} else if (cmd.getName().equalsIgnoreCase("reloadconfig")) {
			// The reload runs before the rebuild, but closing runs first: it compares against the
			// title of the old myInventory, which constructInventory then replaces.
			reloadConfig();

			// Close opened GUI
			for(Player p: getServer().getOnlinePlayers()) {
				if(p.getOpenInventory() != null) {
					if(p.getOpenInventory().getTitle().equals(myInventory.getTitle())) {
						p.closeInventory();
						p.sendMessage("Your inventory has been closed to due a plugin data reload; you may now reopen the inventory.");
					}
				}
			}

			// Rebuilds myInventory so new sizes, slots, items and enable flags take effect for
			// later opens and clicks.
			constructInventory();
			player.sendMessage(ChatColor.RED + "Social Media Commands has been reloaded!");

		} else {
			return false;
		}
		return true;
	}



	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {

		// Only a Player is handled, so the clicking entity is cast directly.
		Player player = (Player) event.getWhoClicked();
		ItemStack clicked = event.getCurrentItem();
		Inventory inventory = event.getInventory();

		// The GUI is recognised by name alone, so any inventory with the same name as the current
		// myInventory gets this handling.
		if(!inventory.getName().equals(myInventory.getName())) {
			return;
		}

		if(clicked == null) {
			return;
		}
		Material type = clicked.getType();
		// Any item with the filler's material is cancelled here, including disabled entries that
		// were replaced by blank and any display item configured with the same material, whose
		// command then never runs.
		if(type == blank.getType()) {
			event.setCancelled(true);
			return;
		}




		String command = null;

		// Raw slots 0 to size-1 are the top inventory, so clicks in the player's own inventory do
		// not match slots inside the GUI. Checks run in this order, so if two entries share a
		// slot, Website wins over Discord, and so on.
		if(event.getRawSlot() == getConfig().getInt("Website-Slot")) {
			command = "website";
		} else if(event.getRawSlot() == getConfig().getInt("Discord-Slot")) {
			command = "discord";
		} else if(event.getRawSlot() == getConfig().getInt("TeamSpeak-Slot")) {
			command = "teamspeak";
		} else if(event.getRawSlot() == getConfig().getInt("Twitter-Slot")) {
			command = "twitter";
		} else if(event.getRawSlot() == getConfig().getInt("YouTube-Slot")) {
			command = "youtube";
		} else if(event.getRawSlot() == getConfig().getInt("Instagram-Slot")) {
			command = "instagram";
		} else if(event.getRawSlot() == getConfig().getInt("Snapchat-Slot")) {
			command = "snapchat";
		}

		// Slots with no command are left uncancelled. Cancelling before closing keeps the item in
		// the GUI, and dispatching as the player reapplies the Enable and permission checks.
		if(command != null) {
			event.setCancelled(true);
			player.closeInventory();
			Bukkit.dispatchCommand(player, command);
		}

	}

	/**
	 * Builds a single item of the given material whose display name has its '&' colour codes
	 * translated.
	 */
	public ItemStack createItem(Material mat, String displayName) {

		// create a new itemstack
		ItemStack toReturn = new ItemStack(mat);

		// get the itemstack's itemmeta
		ItemMeta itemMeta = toReturn.getItemMeta();

		// set the itemmeta name
		itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', displayName));

		// set the itemstack's itemmeta
		toReturn.setItemMeta(itemMeta);

		return toReturn;
	}

	/**
	 * Normalises a readable name, e.g. "stained glass pane" becomes "STAINED_GLASS_PANE", and
	 * returns null rather than throwing when no material matches.
	 */
	public ItemStack createItem(String matName, String displayName) {
		Material m = Material.getMaterial(matName.toUpperCase().replace(" ", "_"));
		if(m == null) {
			return null;
		}
		return createItem(m, displayName);
	}



	/**
	 * Replaced by constructInventory on enable and on every reload; the handlers always read
	 * whichever instance is current.
	 */
	Inventory myInventory = Bukkit.createInventory(null, 27, ChatColor.translateAlternateColorCodes('&', getConfig().getString("GUI-Title")));

	/**
	 * The filler item: it pads every GUI slot and replaces disabled entries, and its material
	 * marks clicks to cancel.
	 */
	ItemStack blank;
	ItemStack web;
	ItemStack discord;
	ItemStack teamspeak;
	ItemStack twitter;
	ItemStack youtube;
	ItemStack instagram;
	ItemStack snapchat;



	public void constructInventory() {
		// Bukkit requires a chest size that is a multiple of 9, so GUI-Size must be, e.g., 27.
		myInventory = Bukkit.createInventory(null, getConfig().getInt("GUI-Size"), ChatColor.translateAlternateColorCodes('&', getConfig().getString("GUI-Title")));
		// Unlike createItem(String), valueOf throws on an unknown name, and spaces are not
		// converted; the dye's data byte becomes the damage value, colouring e.g. a stained glass
		// pane.
		blank = new ItemStack(Material.valueOf(getConfig().getString("GUI-Blank-Item").toUpperCase()), 1, DyeColor.valueOf(getConfig().getString("GUI-Blank-Item-Color").toUpperCase()).getData());
		ItemMeta blankMeta = blank.getItemMeta();
		// A single space gives the filler no visible name on hover.
		blankMeta.setDisplayName(" ");
		blank.setItemMeta(blankMeta);

		// Every slot is filled before the display items go in, so slots no entry claims show the
		// filler.
		for(int i=0;i<myInventory.getSize();i++) {
			myInventory.setItem(i, blank);
		}

		// The config id is read as an int. The secondary value becomes the damage value.
		web = new ItemStack(getConfig().getInt("WebsiteDisplayItem"), 1, (byte) getConfig().getInt("WebsiteDisplayItemSecondary"));
		// The meta is applied both to the field and to the stack read back from the slot, so the
		// slot shows the name whether or not setItem kept the same object.
		myInventory.setItem(getConfig().getInt("Website-Slot"), web);
		ItemMeta webMeta = web.getItemMeta();
		webMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Website-Display-Name")));
		web.setItemMeta(webMeta);
		myInventory.getItem(getConfig().getInt("Website-Slot")).setItemMeta(webMeta);

		// Each later entry repeats the website steps; if two entries share a slot, the one placed
		// later is the one shown.
		discord = new ItemStack(getConfig().getInt("DiscordDisplayItem"), 1, (byte) getConfig().getInt("DiscordDisplayItemSecondary"));
		myInventory.setItem(getConfig().getInt("Discord-Slot"), discord);
		ItemMeta discordMeta = discord.getItemMeta();
		discordMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Discord-Display-Name")));
		discord.setItemMeta(discordMeta);
		myInventory.getItem(getConfig().getInt("Discord-Slot")).setItemMeta(discordMeta);

		teamspeak = new ItemStack(getConfig().getInt("TeamSpeakDisplayItem"), 1, (byte) getConfig().getInt("TeamSpeakDisplayItemSecondary"));
		myInventory.setItem(getConfig().getInt("TeamSpeak-Slot"), teamspeak);
		ItemMeta teamspeakMeta = teamspeak.getItemMeta();
		teamspeakMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("TeamSpeak-Display-Name")));
		teamspeak.setItemMeta(teamspeakMeta);
		myInventory.getItem(getConfig().getInt("TeamSpeak-Slot")).setItemMeta(teamspeakMeta);

		twitter = new ItemStack(getConfig().getInt("TwitterDisplayItem"), 1, (byte) getConfig().getInt("TwitterDisplayItemSecondary"));
		myInventory.setItem(getConfig().getInt("Twitter-Slot"), twitter);
		ItemMeta twitterMeta = twitter.getItemMeta();
		twitterMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Twitter-Display-Name")));
		twitter.setItemMeta(twitterMeta);
		myInventory.getItem(getConfig().getInt("Twitter-Slot")).setItemMeta(twitterMeta);

		youtube = new ItemStack(getConfig().getInt("YouTubeDisplayItem"), 1, (byte) getConfig().getInt("YouTubeDisplayItemSecondary"));
		myInventory.setItem(getConfig().getInt("YouTube-Slot"), youtube);
		ItemMeta youtubeMeta = youtube.getItemMeta();
		youtubeMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("YouTube-Display-Name")));
		youtube.setItemMeta(youtubeMeta);
		myInventory.getItem(getConfig().getInt("YouTube-Slot")).setItemMeta(youtubeMeta);

		instagram = new ItemStack(getConfig().getInt("InstagramDisplayItem"), 1, (byte) getConfig().getInt("InstagramDisplayItemSecondary"));
		myInventory.setItem(getConfig().getInt("Instagram-Slot"), instagram);
		ItemMeta instagramMeta = instagram.getItemMeta();
		instagramMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Instagram-Display-Name")));
		instagram.setItemMeta(instagramMeta);
		myInventory.getItem(getConfig().getInt("Instagram-Slot")).setItemMeta(instagramMeta);

		snapchat = new ItemStack(getConfig().getInt("SnapchatDisplayItem"), 1, (byte) getConfig().getInt("SnapchatDisplayItemSecondary"));
		myInventory.setItem(getConfig().getInt("Snapchat-Slot"), snapchat);
		ItemMeta snapchatMeta = snapchat.getItemMeta();
		snapchatMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Snapchat-Display-Name")));
		snapchat.setItemMeta(snapchatMeta);
		myInventory.getItem(getConfig().getInt("Snapchat-Slot")).setItemMeta(snapchatMeta);

		// Disabled entries are blanked only after all are placed, so a disabled entry also covers
		// any enabled one sharing its slot.
		if(!getConfig().getBoolean("EnableWebsite")) {
			myInventory.setItem(getConfig().getInt("Website-Slot"), blank);
		}

		if(!getConfig().getBoolean("EnableDiscord")) {
			myInventory.setItem(getConfig().getInt("Discord-Slot"), blank);
		}

		if(!getConfig().getBoolean("EnableTeamSpeak")) {
			myInventory.setItem(getConfig().getInt("TeamSpeak-Slot"), blank);
		}

		if(!getConfig().getBoolean("EnableTwitter")) {
			myInventory.setItem(getConfig().getInt("Twitter-Slot"), blank);
		}

		if(!getConfig().getBoolean("EnableYouTube")) {
			myInventory.setItem(getConfig().getInt("YouTube-Slot"), blank);
		}

		if(!getConfig().getBoolean("EnableInstagram")) {
			myInventory.setItem(getConfig().getInt("Instagram-Slot"), blank);
		}

		// The key uses "SnapChat", matching the "Enable" + "SnapChat" key that onCommand checks.
		if(!getConfig().getBoolean("EnableSnapChat")) {
			myInventory.setItem(getConfig().getInt("Snapchat-Slot"), blank);
		}
	}

	/**
	 * Only logs; open GUIs are left as they are.
	 */
	public void onDisable() {
		myPluginLogger.info("Social Media Commands has been disabled!");
	}

}
