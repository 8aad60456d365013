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

//This is my main class, it uses the bukkit JAVA plugin

@SuppressWarnings("deprecation")
public class Main extends JavaPlugin implements Listener {
	Logger myPluginLogger = getLogger();

	public void onEnable() {
		myPluginLogger.info("Social Media Commands has been successfully enabled!");
		// Writes the default values into the config file before anything reads them.
		// constructInventory below relies on every key being present.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		constructInventory();
		// Registered after the inventory is built, so clicks never see a null myInventory or
		// blank.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}
	
	public boolean onCommand(CommandSender theSender, Command cmd, String commandLabel, String[] args) {

		// Returning false for console senders makes Bukkit show the command's usage.
		if (!(theSender instanceof Player)) {
			return false;
		}

		Player player = (Player) theSender;
		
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
		} else if (cmd.getName().equalsIgnoreCase("forums")) {
			mediaType = "Forums";
		} else if (cmd.getName().equalsIgnoreCase("instagram")) {
			mediaType = "Instagram";
		} else if (cmd.getName().equalsIgnoreCase("snapchat")) {
			mediaType = "SnapChat";
		} else if (cmd.getName().equalsIgnoreCase("apply")) {
			mediaType = "Apply";
		} else if (cmd.getName().equalsIgnoreCase("new")) {
			mediaType = "New";
		} else if (cmd.getName().equalsIgnoreCase("staff")) {
			mediaType = "Staff";
		} else if (cmd.getName().equalsIgnoreCase("appeal")) {
			mediaType = "Appeal";
		}
		
		if (mediaType != null) {
			// Keys are built from mediaType, e.g. "SnapChat" reads "EnableSnapChat" and
			// "Your-SnapChat-Message" and checks "smc.snapchat.use". The casing here must match
			// the config keys.
			boolean mediaTypeEnabled = this.getConfig().getBoolean("Enable" + mediaType);
			
			if (!mediaTypeEnabled) {
				player.sendMessage("Unknown command. Type \"/help\" for help."); // We make it look like they entered
																					// in random letters
				return true;
			}
			
			if (player.hasPermission("smc." + mediaType.toLowerCase() + ".use")) {
	    		// The prefix is joined before '&' codes are translated, so codes in the prefix
	    		// carry on into the message.
	    		player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix") +  this.getConfig().getString("Your-" + mediaType + "-Message")));
	    	} else {
	    		player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Permission-Denied")));
	    	}			
			return true;
		}
		if (cmd.getName().equalsIgnoreCase("socialmedia")) {
			// Unlike getBoolean, this is true only for the text "true" in any case. A missing key
			// parses as false.
			boolean guiEnabled = Boolean.parseBoolean(this.getConfig().getString("EnableSocialMediaGUI"));
			if (!guiEnabled) {
				player.sendMessage("Unknown command. Type \"/help\" for help."); // We make it look like they entered in
																					// random letters
				return true;
			} // the GUI isn't enabled
			if (player.hasPermission("smc.socialmedia.use")) {
				player.openInventory(myInventory);
			} else {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Permission-Denied")));
			}
		} else if (cmd.getName().equalsIgnoreCase("reloadconfig")) {
			this.reloadConfig();
			// Close inventories of players who have the GUI open, so they can re open it to get new GUI changes
			for (Player p : this.getServer().getOnlinePlayers()) {
				if (p.getOpenInventory() != null) { // if the player has an open inventory
					if (p.getOpenInventory().getTitle().equals(myInventory.getTitle())) { // if the inventory they have open is the GUI inventory from
																							// the plugin. This prevents the plugin from closing other inventories like crafting tables
						p.closeInventory();
						p.sendMessage("Your inventory has been closed to due a plugin data reload; you may now reopen the inventory.");
					}
				}
			}
			// Rebuild only after the loop, because the loop matches open views against the current
			// GUI title, and the reloaded config may already carry a new title.
			constructInventory();
			player.sendMessage(ChatColor.RED + "Social Media Commands has been reloaded!");
			return true;
		} else {
			return false;
		}
		return true;
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		ItemStack clicked = event.getCurrentItem(); // event.getCurrentItem() returns the ItemStack which was interacted
													// with
		Inventory inventory = event.getInventory();
		// getInventory() is the top inventory, so this also passes for clicks in the player's own
		// inventory below the GUI; getRawSlot() keeps those apart, since raw slots 0 to size-1
		// belong to the GUI.
		if (!inventory.getName().equals(myInventory.getName())) {
			return; // Don't do anything if the inventory opened is not the GUI inventory
		}
		if (clicked == null) {
			return;
		}

		Material type = clicked.getType();

		// Matching is by material only, so any stack of the blank's material is locked while the
		// GUI is open, even in the player's own inventory.
		if (type == blank.getType()) {
			event.setCancelled(true);
			return;
		}

		// If null, the location of slot clicked is not one of the items we want (or it's
		// configured to be disabled)
		// otherwise, it is set to one of these
		String command = null;
		// Checked in order, so if two entries share a slot, the earlier one wins. Clicks on other
		// non-blank items are left uncancelled.
		if (event.getRawSlot() == this.getConfig().getInt("Website-Slot")) {
			command = "website";
		} else if (event.getRawSlot() == this.getConfig().getInt("Discord-Slot")) {
			command = "discord";
		} else if (event.getRawSlot() == this.getConfig().getInt("TeamSpeak-Slot")) {
			command = "teamspeak";
		} else if (event.getRawSlot() == this.getConfig().getInt("Twitter-Slot")) {
			command = "twitter";
		} else if (event.getRawSlot() == this.getConfig().getInt("YouTube-Slot")) {
			command = "youtube";
		} else if (event.getRawSlot() == this.getConfig().getInt("Instagram-Slot")) {
			command = "instagram";
		} else if (event.getRawSlot() == this.getConfig().getInt("Snapchat-Slot")) {
			command = "snapchat";
		}
		//If the slot the user clicked is one of the items we want, there is a command for it.
		if (command != null) {
			//Don't let the user take the item out of the inventory
			event.setCancelled(true);
			//close the inventory as they clicked a button
			player.closeInventory();
			//Make the player perform the command (so the plugin doesn't have to duplicate the whole code)
			Bukkit.dispatchCommand(player, command);
	
		}
	}

	public ItemStack createItem(Material mat, String displayName) {
		ItemStack toReturn = new ItemStack(mat);
		ItemMeta itemMeta = toReturn.getItemMeta();
		itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', displayName));
		toReturn.setItemMeta(itemMeta);
		return toReturn;
	}
	
	public ItemStack createItem(String matName, String displayName) {
		// Names are normalised first, e.g. "stained glass" becomes "STAINED_GLASS". Returns null
		// when no material matches.
		Material m = Material.getMaterial(matName.toUpperCase().replace(" ", "_"));
		if (m == null) {
			return null;
		} else {
			return createItem(m, displayName);
		}
		
	}

	//Initialize all the global variables
	Inventory myInventory = Bukkit.createInventory(null, 27, ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("GUI-Title")));
	ItemStack blank;
	ItemStack web;
	ItemStack discord;
	ItemStack teamspeak;
	ItemStack twitter;
	ItemStack youtube;
	ItemStack instagram;
	ItemStack snapchat;
	
	/**
	 * GUI-Size must be a multiple of 9, and each slot value must lie in 0 to GUI-Size-1, or
	 * building fails. Every slot is filled with the blank first, and the entries then overwrite
	 * their slots.
	 */
	public void constructInventory(){
		//create the inventory and set it's size as designated by the config
		myInventory = Bukkit.createInventory(null, this.getConfig().getInt("GUI-Size"), ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("GUI-Title")));
		
		//Create the blank item based on the config files settings
		blank = new ItemStack(Material.valueOf(this.getConfig().getString("GUI-Blank-Item")), 1, DyeColor.valueOf(this.getConfig().getString("GUI-Blank-Item-Color").toUpperCase()).getData());
		ItemMeta blankMeta = blank.getItemMeta();
		// A single space hides the material's default name in the tooltip.
		blankMeta.setDisplayName(" ");
		blank.setItemMeta(blankMeta);
		
		for (int i=0; i<myInventory.getSize(); i++) {
			myInventory.setItem(i, blank);
		}
		
		// Material.valueOf throws on an unknown name, whereas the String overload of createItem
		// returns null.
		web 		= createItem(Material.valueOf(this.getConfig().getString("WebsiteDisplayItem")), 	 this.getConfig().getString("Website-Display-Name"));
		myInventory.setItem(this.getConfig().getInt("Website-Slot"), 		 web);
		
		discord 	= createItem(Material.valueOf(this.getConfig().getString("DiscordDisplayItem")),	 this.getConfig().getString("Discord-Display-Name"));
		myInventory.setItem(this.getConfig().getInt("Discord-Slot"), 		 discord);
		
		teamspeak 	= createItem(Material.valueOf(this.getConfig().getString("TeamSpeakDisplayItem")),	 this.getConfig().getString("TeamSpeak-Display-Name"));
		myInventory.setItem(this.getConfig().getInt("TeamSpeak-Slot"), 		 teamspeak);
		
		twitter 	= createItem(Material.valueOf(this.getConfig().getString("TwitterDisplayItem")), 	 this.getConfig().getString("Twitter-Display-Name"));
		myInventory.setItem(this.getConfig().getInt("Twitter-Slot"), 		 twitter);
		
		youtube 	= createItem(Material.valueOf(this.getConfig().getString("YouTubeDisplayItem")), 	 this.getConfig().getString("YouTube-Display-Name"));
		myInventory.setItem(this.getConfig().getInt("YouTube-Slot"), 		 youtube);
		
		instagram	= createItem(Material.valueOf(this.getConfig().getString("InstagramDisplayItem")),	 this.getConfig().getString("Instagram-Display-Name"));
		myInventory.setItem(this.getConfig().getInt("Instagram-Slot"), 		 instagram);
		
		snapchat	= createItem(Material.valueOf(this.getConfig().getString("SnapchatDisplayItem")), 	 this.getConfig().getString("Snapchat-Display-Name"));
		myInventory.setItem(this.getConfig().getInt("Snapchat-Slot"), 		 snapchat);
		
		
		// Disabled entries are overwritten with the blank after placement. A click there then hits
		// the blank check in onInventoryClick and is cancelled before any command is dispatched.
		if(!this.getConfig().getBoolean("EnableWebsite")){
			myInventory.setItem(this.getConfig().getInt("Website-Slot"), blank);
		}
		if(!this.getConfig().getBoolean("EnableDiscord")){
			myInventory.setItem(this.getConfig().getInt("Discord-Slot"), blank);
		}
		if(!this.getConfig().getBoolean("EnableTeamSpeak")){
			myInventory.setItem(this.getConfig().getInt("TeamSpeak-Slot"), blank);
		}
		if(!this.getConfig().getBoolean("EnableTwitter")){
			myInventory.setItem(this.getConfig().getInt("Twitter-Slot"), blank);
		}
		if(!this.getConfig().getBoolean("EnableYouTube")){
			myInventory.setItem(this.getConfig().getInt("YouTube-Slot"), blank);
		}
		if(!this.getConfig().getBoolean("EnableInstagram")){
			myInventory.setItem(this.getConfig().getInt("Instagram-Slot"), blank);
		}
		if(!this.getConfig().getBoolean("EnableSnapChat")){
			myInventory.setItem(this.getConfig().getInt("Snapchat-Slot"), blank);
		}
	}

	public void onDisable() {
		myPluginLogger.info("Social Media Commands has been disabled!");
	}

}
