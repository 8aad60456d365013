/*
 * A Bukkit plugin that answers a set of chat commands with messages read from its config, and
 * offers a nine-slot chest menu whose items run some of those commands. onEnable loads the config
 * and registers the class as its own event listener. onCommand picks a branch by command name,
 * checks an Enable flag and a per-command permission, and then sends the configured message. The
 * menu is one static inventory built when the class loads and shared by every player who opens it.
 * onInventoryClick recognises that menu by its title, maps the clicked item's material to a
 * command name, and dispatches it, which runs onCommand again with the player as sender.
 */
package me.LansaRo.socialmediacommands;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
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

/**
 * One instance serves as both the plugin entry point and the Listener for inventory clicks, so the
 * config and the event handler share the same object.
 */
public class Main extends JavaPlugin implements Listener{
	/**
	 * Taken from Bukkit.getLogger(), the server's logger, rather than from the plugin's own
	 * getLogger(), so these lines are not tagged with the plugin name.
	 */
	Logger myPluginLogger = Bukkit.getLogger();
	 // run once when plugin is loaded
     public void onEnable(){
             myPluginLogger.info("Social Media Commands has successfully loaded! :)");
             // copyDefaults(true) fills in any keys missing from the live config with values from
             // the bundled default config. It must come before saveConfig so that the saved file
             // contains those keys.
             this.getConfig().options().copyDefaults(true);
             saveConfig();
             // Passing this as both listener and plugin ties onInventoryClick to this plugin.
             // Without this call the menu would open but clicks on it would do nothing.
             Bukkit.getServer().getPluginManager().registerEvents(this, this);
         
     } 
     
     /**
      * Created once, when the class loads and before onEnable runs. Its owner is null, it has 9
      * slots (one row), and the title starts with a green color code. onInventoryClick compares
      * that whole title, color code included, to recognise the menu.
      */
     public static Inventory myInventory = Bukkit.createInventory(null, 9, ChatColor.GREEN + "Social Media Commands");

     /**
      * Fills slots 0 to 8 with one named item each. Each slot first gets a plain stack and is then
      * overwritten by the named stack, so only the second setItem decides what the slot holds. The
      * item material, not the slot, is what onInventoryClick maps back to a command.
      */
     static
     {
         myInventory.setItem(0, new ItemStack(Material.DIAMOND,1 ));
         
         ItemStack websiteItem = new ItemStack(Material.DIAMOND);
        
         // The meta is a separate object, so the display name only takes effect once setItemMeta
         // writes it back to the stack.
         ItemMeta websiteMeta = websiteItem.getItemMeta();
         websiteMeta.setDisplayName("Website");
         websiteItem.setItemMeta(websiteMeta);
         
         myInventory.setItem(0, websiteItem);
           
         myInventory.setItem(1, new ItemStack(Material.GOLD_INGOT,1 ));
         
         ItemStack discordItem = new ItemStack(Material.GOLD_INGOT);
        
         ItemMeta discordMeta = discordItem.getItemMeta();
         discordMeta.setDisplayName("Discord");
         discordItem.setItemMeta(discordMeta);
         
         myInventory.setItem(1, discordItem);
         
         myInventory.setItem(2, new ItemStack(Material.REDSTONE,1 ));
         
         ItemStack teamSpeakItem = new ItemStack(Material.REDSTONE);
        
         ItemMeta teamSpeakMeta = teamSpeakItem.getItemMeta();
         teamSpeakMeta.setDisplayName("Team Speak");
         teamSpeakItem.setItemMeta(teamSpeakMeta);
         
         myInventory.setItem(2, teamSpeakItem);
         
         myInventory.setItem(3, new ItemStack(Material.NETHER_STALK,1 ));
         
         ItemStack forumsItem = new ItemStack(Material.NETHER_STALK);
        
         ItemMeta forumsMeta = forumsItem.getItemMeta();
         forumsMeta.setDisplayName("Forums");
         forumsItem.setItemMeta(forumsMeta);
         
         // Forums sits in slot 3 and Twitter in slot 4, while the click handler checks Twitter's
         // COAL after Forums' NETHER_STALK. Order does not matter, because dispatch goes by
         // material.
         myInventory.setItem(3, forumsItem);
         
         myInventory.setItem(4, new ItemStack(Material.COAL,1 ));
         
         ItemStack twitterItem = new ItemStack(Material.COAL);
        
         ItemMeta twitterMeta = twitterItem.getItemMeta();
         twitterMeta.setDisplayName("Twitter");
         twitterItem.setItemMeta(twitterMeta);
         
         myInventory.setItem(4, twitterItem);
         
         myInventory.setItem(5, new ItemStack(Material.NETHER_STAR,1 ));
         
         ItemStack youtubeItem = new ItemStack(Material.NETHER_STAR);
        
         ItemMeta youtubeMeta = youtubeItem.getItemMeta();
         youtubeMeta.setDisplayName("YouTube");
         youtubeItem.setItemMeta(youtubeMeta);
         
         myInventory.setItem(5, youtubeItem);
         
         myInventory.setItem(6, new ItemStack(Material.EMERALD,1 ));
         
         
         
         ItemStack instagramItem = new ItemStack(Material.EMERALD);
        
         ItemMeta instagramMeta = instagramItem.getItemMeta();
         instagramMeta.setDisplayName("Instagram");
         instagramItem.setItemMeta(instagramMeta);
         
         myInventory.setItem(6, instagramItem);
         
         myInventory.setItem(7, new ItemStack(Material.BRICK,1 ));
         
         ItemStack snapchatItem = new ItemStack(Material.BRICK);
        
         ItemMeta snapchatMeta = snapchatItem.getItemMeta();
         snapchatMeta.setDisplayName("Snapchat");
         snapchatItem.setItemMeta(snapchatMeta);
         
         myInventory.setItem(7, snapchatItem);
         
         myInventory.setItem(8, new ItemStack(Material.GLOWSTONE_DUST,1 ));
         
         ItemStack spacerItem = new ItemStack(Material.GLOWSTONE_DUST);
        
         ItemMeta spacerMeta = spacerItem.getItemMeta();
         // The display name is a single space, so this last slot shows an almost blank name. Its
         // click only cancels the event and runs no command.
         spacerMeta.setDisplayName(" ");
         spacerItem.setItemMeta(spacerMeta); 
         myInventory.setItem(8, spacerItem);
     }
     /**
      * Bukkit calls this for commands the plugin declares. cmd.getName() is the registered command
      * name, not the typed label, so an alias lands in the same branch. Returning false for a
      * non-player makes Bukkit print the command's usage text. Every other path returns true.
      */
     public boolean onCommand(CommandSender theSender, Command cmd, String commandLabel, String[] args){
             if (!(theSender instanceof Player)) {
            //If the sender is not a player then we cancel the rest of the code.
            return false;
        }
        Player player = (Player) theSender; //Typecasting the command sender into a player object.
            
             // Each text command follows the same three-step pattern: parse the Enable flag, check
             // smc.<name>.use, then send Prefix plus the command's message. A denied permission
             // sends Permission-Denied without the prefix.
             if (cmd.getName().equalsIgnoreCase("website")) {
             
            
             // Boolean.parseBoolean is true only for the text "true" in any case. A missing key
             // (null) or a value like "yes" counts as disabled. For example, "EnableWebsite: TRUE"
             // enables the command and "EnableWebsite: 1" does not.
             boolean websiteEnabled = Boolean.parseBoolean(this.getConfig().getString("EnableWebsite"));
             if (websiteEnabled) {
            	 if (player.hasPermission("smc.website.use")) {
            		 
                     // The prefix is joined to the message before the & codes are translated, so a
                     // code left open in the prefix also colors the message. For example, "&a[SMC]
                     // " + "Visit us" prints entirely in green. A missing Prefix key becomes the
                     // literal text null, because string concatenation renders null that way.
                     player.sendMessage(ChatColor.translateAlternateColorCodes('&',this.getConfig().getString("Prefix") + this.getConfig().getString("Your-Website-Message")));
                     
            	 }else {
            		 player.sendMessage(ChatColor.translateAlternateColorCodes('&',this.getConfig().getString("Permission-Denied")));
            	 }
             } else {
            	 // A disabled command answers with wording like the server's unknown-command reply
            	 // and returns true, so Bukkit adds no usage line.
            	 player.sendMessage("Unknown command. Type \"/help\" for help.");
            	 return true;
             }
             }
              else if (cmd.getName().equalsIgnoreCase("discord")) {
        
                             
                             // Discord's flag and message keys follow the same naming as the
                             // website branch. Its menu item is the gold ingot in slot 1.
                             boolean discordEnabled = Boolean.parseBoolean(this.getConfig().getString("EnableDiscord"));
                             if (discordEnabled) {
                            	 if (player.hasPermission("smc.discord.use")) {
                            		 player.sendMessage(ChatColor.translateAlternateColorCodes('&',this.getConfig().getString("Prefix") + this.getConfig().getString("Your-Discord-Message")));
                            	 }else {
                            		 player.sendMessage(ChatColor.translateAlternateColorCodes('&',this.getConfig().getString("Permission-Denied")));
                            	 }
                                     
                             } else {
                            	 player.sendMessage("Unknown command. Type \"/help\" for help.");
                            	 return true;
                             }
             
        
             } 			else   if (cmd.getName().equalsIgnoreCase("teamspeak")) {
             
                             
                             // Config keys are matched exactly. This branch reads EnableTeamSpeak
                             // and Your-TeamSpeak-Message, with a capital S in both.
                             boolean teamSpeakEnabled = Boolean.parseBoolean(this.getConfig().getString("EnableTeamSpeak"));
                             if (teamSpeakEnabled) {
                            	 if (player.hasPermission("smc.teamspeak.use")) {
                            		 player.sendMessage(ChatColor.translateAlternateColorCodes('&',this.getConfig().getString("Prefix") + this.getConfig().getString("Your-TeamSpeak-Message")));
                            	 }else {
                            		 player.sendMessage(ChatColor.translateAlternateColorCodes('&',this.getConfig().getString("Permission-Denied")));
                            	 }
             
                             } else {
                            	 player.sendMessage("Unknown command. Type \"/help\" for help.");
                            	 return true;
                             }
             
             
             } else   if (cmd.getName().equalsIgnoreCase("twitter")) {
             
                             
                             // Twitter is reachable both by typing the command and by clicking the
                             // coal item in slot 4 of the menu.
                             boolean twitterEnabled = Boolean.parseBoolean(this.getConfig().getString("EnableTwitter"));
                             if (twitterEnabled) {
                            	 if (player.hasPermission("smc.twitter.use")) {
                            		 player.sendMessage(ChatColor.translateAlternateColorCodes('&',this.getConfig().getString("Prefix") + this.getConfig().getString("Your-Twitter-Message")));
                            	 }else {
                            		 player.sendMessage(ChatColor.translateAlternateColorCodes('&',this.getConfig().getString("Permission-Denied")));
                            	 }
                             } else {
                            	 player.sendMessage("Unknown command. Type \"/help\" for help.");
                            	 return true;
                             }
             
             
             }else   if (cmd.getName().equalsIgnoreCase("youtube")) {
             
                             
                             // The YouTube branch is reached from the menu through the nether star
                             // in slot 5, and by typing the command.
                             boolean youtubeEnabled = Boolean.parseBoolean(this.getConfig().getString("EnableYouTube"));
                             if (youtubeEnabled) {
                            	 if (player.hasPermission("smc.youtube.use")) {
                            		 player.sendMessage(ChatColor.translateAlternateColorCodes('&',this.getConfig().getString("Prefix") + this.getConfig().getString("Your-YouTube-Message")));
                            	 }else {
                            		 player.sendMessage(ChatColor.translateAlternateColorCodes('&',this.getConfig().getString("Permission-Denied")));
                            	 }
             
                             } else {
                            	 player.sendMessage("Unknown command. Type \"/help\" for help.");
                            	 return true;
                             }
             
             
             }else   if (cmd.getName().equalsIgnoreCase("forums")) {
             
                             
                             // The forums flag and message are read fresh from the config on every
                             // call, so a reloaded config takes effect without re-enabling the
                             // plugin.
                             boolean forumsEnabled = Boolean.parseBoolean(this.getConfig().getString("EnableForums"));
                             if (forumsEnabled) {
                            	 if (player.hasPermission("smc.forums.use")) {
                            		 player.sendMessage(ChatColor.translateAlternateColorCodes('&',this.getConfig().getString("Prefix") + this.getConfig().getString("Your-Forums-Message")));
                            	 }else {
                            		 player.sendMessage(ChatColor.translateAlternateColorCodes('&',this.getConfig().getString("Permission-Denied")));
                            	 }
             
                             } else {
                            	 player.sendMessage("Unknown command. Type \"/help\" for help.");
                            	 return true;
                             }
             
             
             }else   if (cmd.getName().equalsIgnoreCase("instagram")) {
             
                             
                             boolean instagramEnabled = Boolean.parseBoolean(this.getConfig().getString("EnableInstagram"));
                             if (instagramEnabled) {
                            	 if (player.hasPermission("smc.instagram.use")) {
                            		 player.sendMessage(ChatColor.translateAlternateColorCodes('&',this.getConfig().getString("Prefix") + this.getConfig().getString("Your-Instagram-Message")));
                            	 }else {
                            		 player.sendMessage(ChatColor.translateAlternateColorCodes('&',this.getConfig().getString("Permission-Denied")));
                            	 }
             
                             } else {
                            	 player.sendMessage("Unknown command. Type \"/help\" for help.");
                            	 return true;
                             }
             
             }else   if (cmd.getName().equalsIgnoreCase("snapchat")) {
             
                             
                             // The flag key is spelled EnableSnapChat while the message key is
                             // Your-Snapchat-Message. Each must match the config exactly as
                             // written here.
                             boolean snapchatEnabled = Boolean.parseBoolean(this.getConfig().getString("EnableSnapChat"));
                             if (snapchatEnabled) {
                            	 if (player.hasPermission("smc.snapchat.use")) {
                            		 player.sendMessage(ChatColor.translateAlternateColorCodes('&',this.getConfig().getString("Prefix") + this.getConfig().getString("Your-Snapchat-Message")));
                            	 }else {
                            		 player.sendMessage(ChatColor.translateAlternateColorCodes('&',this.getConfig().getString("Permission-Denied")));
                            	 }
             
                             } else {
                            	 player.sendMessage("Unknown command. Type \"/help\" for help.");
                            	 return true;
                             }

             }else   if (cmd.getName().equalsIgnoreCase("apply")) {
            	 
                             
                             // Apply, new, staff and appeal have no item in the menu, so typing
                             // the command is the only way to reach them.
                             boolean applyEnabled = Boolean.parseBoolean(this.getConfig().getString("EnableApply"));
                             if (applyEnabled) {
                            	 if (player.hasPermission("smc.apply.use")) {
                            		 player.sendMessage(ChatColor.translateAlternateColorCodes('&',this.getConfig().getString("Prefix") + this.getConfig().getString("Your-Apply-Message")));
                            	 }else {
                            		 player.sendMessage(ChatColor.translateAlternateColorCodes('&',this.getConfig().getString("Permission-Denied")));
                            	 }
             
                             } else {
                            	 player.sendMessage("Unknown command. Type \"/help\" for help.");
                            	 return true;
                             }
            	 
             }else   if (cmd.getName().equalsIgnoreCase("new")) {
            	 
                             
                             // The command name here is "new". It is compared without regard to
                             // case, like every other branch.
                             boolean newEnabled = Boolean.parseBoolean(this.getConfig().getString("EnableNew"));
                             if (newEnabled) {
                            	 if (player.hasPermission("smc.new.use")) {
                            		 player.sendMessage(ChatColor.translateAlternateColorCodes('&',this.getConfig().getString("Prefix") + this.getConfig().getString("Your-New-Message")));
                            	 }else {
                            		 player.sendMessage(ChatColor.translateAlternateColorCodes('&',this.getConfig().getString("Permission-Denied")));
                            	 }
             
                             } else {
                            	 player.sendMessage("Unknown command. Type \"/help\" for help.");
                            	 return true;
                             }
            	 
             }else   if (cmd.getName().equalsIgnoreCase("staff")) {
            	 
                             
                             // The staff branch uses the same flag, permission and message
                             // pattern, with the smc.staff.use permission.
                             boolean staffEnabled = Boolean.parseBoolean(this.getConfig().getString("EnableStaff"));
                             if (staffEnabled) {
                            	 if (player.hasPermission("smc.staff.use")) {
                            		 player.sendMessage(ChatColor.translateAlternateColorCodes('&',this.getConfig().getString("Prefix") + this.getConfig().getString("Your-Staff-Message")));
                            	 }else {
                            		 player.sendMessage(ChatColor.translateAlternateColorCodes('&',this.getConfig().getString("Permission-Denied")));
                            	 }
             
                             } else {
                            	 player.sendMessage("Unknown command. Type \"/help\" for help.");
                            	 return true;
                             }
            	 
             }else   if (cmd.getName().equalsIgnoreCase("appeal")) {
            	 
                             
                             // Appeal is the last text command checked before the menu branch.
                             boolean appealEnabled = Boolean.parseBoolean(this.getConfig().getString("EnableAppeal"));
                             if (appealEnabled) {
                            	 if (player.hasPermission("smc.appeal.use")) {
                            		 player.sendMessage(ChatColor.translateAlternateColorCodes('&',this.getConfig().getString("Prefix") + this.getConfig().getString("Your-Appeal-Message")));
                            	 }else {
                            		 player.sendMessage(ChatColor.translateAlternateColorCodes('&',this.getConfig().getString("Permission-Denied")));
                            	 }
             
                             } else {
                            	 player.sendMessage("Unknown command. Type \"/help\" for help.");
                            	 return true;
                             }
            	 
             }else   if (cmd.getName().equalsIgnoreCase("socialmedia")) {
                         
                             
                             // The menu branch has its own flag and permission but sends no
                             // prefixed message. On success it only opens the inventory.
                             boolean guiEnabled = Boolean.parseBoolean(this.getConfig().getString("EnableSocialMediaGUI"));
                             if (guiEnabled) {
                            	 if (player.hasPermission("smc.socialmedia.use")) {
                            				// Every player receives the same static Inventory
                            				// object. The click handler cancels clicks on the menu
                            				// items, which keeps those items in place between
                            				// viewers.
                            				player.openInventory(myInventory);
                            	 }else {
                            		 player.sendMessage(ChatColor.translateAlternateColorCodes('&',this.getConfig().getString("Permission-Denied")));
                            	 }
                            	 // The menu branch returns true after opening the menu or sending
                            	 // the denial, so no usage line follows.
                            	 return true;
             
                             } else {
                            	 player.sendMessage("Unknown command. Type \"/help\" for help.");
                            	 return true;
                             }
             }
             
                    
             // Enabled text commands and names not matched above end here with true.
             return true;
     }
     
     
       
        @EventHandler
         	public void onInventoryClick(InventoryClickEvent event)
     {
         // getWhoClicked returns a HumanEntity, and this cast assumes it is a Player, because the
         // player is later passed to dispatchCommand as the sender.
         Player player = (Player) event.getWhoClicked();
            ItemStack clicked = event.getCurrentItem();
            // getInventory returns the top inventory of the open view. So while the menu is open,
            // a click in the player's own inventory also passes the title check below.
            Inventory inventory = event.getInventory();
         
         // clicks outside the inventory window have no item
         if (clicked == null) {
             return;
         }
         
         // Inventories are matched by title text only, so any inventory with exactly the same
         // colored title is treated as this menu.
         if (inventory.getName().equals(myInventory.getName()))
         {
             // Each material is tested with its own if rather than else-if. An item has only one
             // type, so at most one block runs per click.
             if      (clicked.getType() == Material.DIAMOND)
             {
                 // Cancelling keeps the item from being picked up onto the cursor. Clicks on
                 // materials not listed below are left uncancelled.
                 event.setCancelled(true);
                 
                 
                 player.closeInventory();
                
                 
                 // dispatchCommand runs the command as the player, so the Enable flag and
                 // permission checks in onCommand still apply. For example, clicking the diamond
                 // with EnableWebsite false closes the menu and then shows the unknown-command
                 // line.
                 Bukkit.dispatchCommand(player, "website");
             }
            if      (clicked.getType() == Material.GOLD_INGOT)
             {
              
                 event.setCancelled(true);
                 
                 
                 player.closeInventory();
                
                 
                 // The gold ingot from slot 1 runs the discord command.
                 Bukkit.dispatchCommand(player, "discord");
             }
             if      (clicked.getType() == Material.REDSTONE)
             {
               
                 event.setCancelled(true);
                 
                 player.closeInventory();
                
                 
                 // The redstone from slot 2 runs the teamspeak command.
                 Bukkit.dispatchCommand(player, "teamspeak");
             }
             if      (clicked.getType() == Material.NETHER_STALK)
             {
                
                 event.setCancelled(true);
                
                 player.closeInventory();
                
                 
                 // The nether stalk from slot 3 runs the forums command.
                 Bukkit.dispatchCommand(player, "forums");
             }
             if      (clicked.getType() == Material.COAL)
             {
                 
                 event.setCancelled(true);
                 
                 player.closeInventory();
                
                 
                 // The coal from slot 4 runs the twitter command.
                 Bukkit.dispatchCommand(player, "twitter");
             }
             if      (clicked.getType() == Material.NETHER_STAR)
             {
                
                 event.setCancelled(true);
                
                 player.closeInventory();
                
                 
                 // The nether star from slot 5 runs the youtube command.
                 Bukkit.dispatchCommand(player, "youtube");
             }
             if      (clicked.getType() == Material.EMERALD)
             {
                
                 event.setCancelled(true);
                 
                 player.closeInventory();
               
                 
                 // The emerald from slot 6 runs the instagram command.
                 Bukkit.dispatchCommand(player, "instagram");
             }
             if      (clicked.getType() == Material.BRICK)
             {
                
                 event.setCancelled(true);
               
                 player.closeInventory();
                
                 
                 // The brick from slot 7 runs the snapchat command.
                 Bukkit.dispatchCommand(player, "snapchat");
             }
             if      (clicked.getType() == Material.GLOWSTONE_DUST)
             {
            	 
                 // The spacer's click is cancelled but the menu stays open, because there is no
                 // closeInventory or dispatch here.
                 event.setCancelled(true);
                 
             }
          
                  
         }
     }
     
     
     /**
      * Called by Bukkit when the plugin is disabled. It only writes a log line; the static menu is
      * left as it is.
      */
     public void onDisable(){
             myPluginLogger.info("Social Media Commands has been disabled! :(");
     }
 }
