/*
 * Answers eight player commands (website, discord, teamspeak, twitter, youtube, forums, instagram,
 * snapchat) with text taken from the plugin's config. onEnable merges the bundled defaults into
 * the config and writes it to disk, so the keys read later are present. onCommand walks one long
 * nested chain: at each level it reads that command's Enable flag, then answers the matching
 * label, reports an unknown command when that label's flag is off, or falls through to the next
 * level. Every flag and message is looked up through getConfig() on each call, and nothing is
 * cached in fields.
 */
package me.LansaRo.SimpleHomes;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	  /**
	   * Bukkit.getLogger() is the server-wide logger, not the plugin's own logger from
	   * getLogger(); it is fetched once, when the plugin object is constructed.
	   */
	  Logger myPluginLogger = Bukkit.getLogger();

  public void onEnable() {
    myPluginLogger.info("Social Media Commands Homes has successfully loaded! :)");
    
    // copyDefaults(true) must come before saveConfig(); otherwise the file written to the data
    // folder would lack any keys that exist only in the bundled defaults.
    getConfig().options().copyDefaults(true);
    saveConfig();
  }
  
  
  /**
   * The label checks form one chain, and each flag stops the chain only for its own command, so
   * with EnableWebsite false, /discord still answers when EnableDiscord is true.
   */
  public boolean onCommand(CommandSender theSender, Command cmd, String commandLabel, String[] args)
  {
    // The console is no player; false makes Bukkit show the command's usage.
    if (!(theSender instanceof Player)) {
      return false;
    }
    Player player = (Player)theSender;
    

    

   
    
    // Boolean.parseBoolean is true only for "true" in any case, so "TRUE" enables the command
    // while "yes", "1" or a null from a missing key all count as disabled.
    boolean EnableWebsite = Boolean.parseBoolean(getConfig().getString("EnableWebsite"));
    // Only one case fails this test: label "website" with the flag off, which jumps to the
    // unknown-command reply at the bottom. Any other label passes through, whatever the flag says.
    if(EnableWebsite || !commandLabel.equalsIgnoreCase("website"))
    {
      if (commandLabel.equalsIgnoreCase("website"))
      {
        if (player.hasPermission("smc.website.use"))
        {
          // Prefix and message are joined first and then '&' codes are translated across the whole
          // string, so a colour code set in Prefix carries into the message unless the message
          // resets it.
          player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix") + getConfig().getString("Your-Website-Message")));
          return true;
        }
        // Unlike the success reply, the denial text gets no Prefix, and the false return also
        // makes Bukkit print the command's usage line.
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Permission-Denied")));
        return false; 
      }
      else {
        // Each flag is read only once the labels above it have been ruled out, so /website never
        // reads EnableDiscord.
        boolean EnableDiscord = Boolean.parseBoolean(getConfig().getString("EnableDiscord"));
        if(EnableDiscord || !commandLabel.equalsIgnoreCase("discord"))
        {
          if (commandLabel.equalsIgnoreCase("discord"))
          {
            // Every command checks its own node of the form smc.<label>.use; holding one node
            // grants nothing for the other commands.
            if (player.hasPermission("smc.discord.use"))
            {
              player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix") + getConfig().getString("Your-Discord-Message")));
              return true;
            }
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Permission-Denied")));
            return false; 
          }
          else {
            // Same three-way test as above: the TeamSpeak reply, the unknown-command reply when
            // the flag is off, or the next level.
            boolean EnableTeamSpeak = Boolean.parseBoolean(getConfig().getString("EnableTeamSpeak"));
            if(EnableTeamSpeak || !commandLabel.equalsIgnoreCase("teamspeak"))
            {
              if (commandLabel.equalsIgnoreCase("teamspeak"))
              {
                if (player.hasPermission("smc.teamspeak.use"))
                {
                  player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix") + getConfig().getString("Your-TeamSpeak-Message")));
                  return true;
                }
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Permission-Denied")));
                return false; 
              }
              else {
                boolean EnableTwitter = Boolean.parseBoolean(getConfig().getString("EnableTwitter"));
                if(EnableTwitter || !commandLabel.equalsIgnoreCase("twitter"))
                {
                  if (commandLabel.equalsIgnoreCase("twitter"))
                  {
                    if (player.hasPermission("smc.twitter.use"))
                    {
                      player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix") + getConfig().getString("Your-Twitter-Message")));
                      return true;
                    }
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Permission-Denied")));
                    return false; 
                  }
                  else {
                    boolean EnableYouTube = Boolean.parseBoolean(getConfig().getString("EnableYouTube"));
                    if(EnableYouTube || !commandLabel.equalsIgnoreCase("youtube"))
                    {
                      if (commandLabel.equalsIgnoreCase("youtube"))
                      {
                        if (player.hasPermission("smc.youtube.use"))
                        {
                          // The config key's spelling differs from the label here ("YouTube"
                          // against "youtube"), because config keys are matched case-sensitively
                          // while labels are compared with equalsIgnoreCase.
                          player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix") + getConfig().getString("Your-YouTube-Message")));
                          return true;
                        }
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Permission-Denied")));
                        return false; 
                      }
                      else {
                        boolean EnableForums = Boolean.parseBoolean(getConfig().getString("EnableForums"));
                        if(EnableForums || !commandLabel.equalsIgnoreCase("forums"))
                        {
                          if (commandLabel.equalsIgnoreCase("forums"))
                          {
                            if (player.hasPermission("smc.forums.use"))
                            {
                              player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix") + getConfig().getString("Your-Forums-Message")));
                              return true;
                            }
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Permission-Denied")));
                            return false; 
                          }
                          else {
                            boolean EnableInstagram = Boolean.parseBoolean(getConfig().getString("EnableInstagram"));
                            if(EnableInstagram || !commandLabel.equalsIgnoreCase("instagram"))
                            {
                              if (commandLabel.equalsIgnoreCase("instagram"))
                              {
                                if (player.hasPermission("smc.instagram.use"))
                                {
                                  player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix") + getConfig().getString("Your-Instagram-Message")));
                                  return true;
                                }
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Permission-Denied")));
                                return false; 
                              }
                              else {
                                boolean EnableSnapChat = Boolean.parseBoolean(getConfig().getString("EnableSnapChat"));
                                if(EnableSnapChat || !commandLabel.equalsIgnoreCase("snapchat"))
                                {
                                  if (commandLabel.equalsIgnoreCase("snapchat"))
                                  {
                                    if (player.hasPermission("smc.snapchat.use"))
                                    {
                                      // The key is spelled "Your-Snapchat-Message" while the flag
                                      // is "EnableSnapChat"; both spellings must appear exactly
                                      // this way in the config.
                                      player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix") + getConfig().getString("Your-Snapchat-Message")));
                                      return true;
                                    }
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Permission-Denied")));
                                    return false; 
                                  }
                                  // Reached when the label matches none of the eight commands, and
                                  // no message is sent here.
                                  return false;
                                }else{
                                	// Reached only for /snapchat with its flag off. The text is
                                	// sent without colour translation, so the doubled single
                                	// quotes reach the player exactly as written.
                                	player.sendMessage("Unknown command. Type ''/help'' for help.");
                                    return false;
                                }
                              }
                            }else{
                            	// Reached only for /instagram when EnableInstagram is not "true".
                            	player.sendMessage("Unknown command. Type ''/help'' for help.");
                                return false;
                            }
                          }
                        }else{
                        	// Reached only for /forums when EnableForums is not "true".
                        	player.sendMessage("Unknown command. Type ''/help'' for help.");
                            return false;
                        }
                      }
                    }else{
                    	// Reached only for /youtube when EnableYouTube is not "true".
                    	player.sendMessage("Unknown command. Type ''/help'' for help.");
                        return false;
                    }
                  }
                }else{
                	// Reached only for /twitter when EnableTwitter is not "true".
                	player.sendMessage("Unknown command. Type ''/help'' for help.");
                    return false;
                }
              }
            }else{
            	// Reached only for /teamspeak when EnableTeamSpeak is not "true".
            	player.sendMessage("Unknown command. Type ''/help'' for help.");
                return false;
            }
          }
        }else{
        	// Reached only for /discord when EnableDiscord is not "true".
        	player.sendMessage("Unknown command. Type ''/help'' for help.");
            return false;
        }
      }
    }else{
    	// Reached only for /website when EnableWebsite is not "true". Returning false here also
    	// adds Bukkit's usage text after the unknown-command line.
    	player.sendMessage("Unknown command. Type ''/help'' for help.");
        return false;
    }
  }
  
  /**
   * Only logs; no config is written back here, so edits made to the in-memory config while running
   * are kept only if something else calls saveConfig().
   */
  public void onDisable() {
    myPluginLogger.info("Social Media Commands has been disabled! :(");
  }
}
