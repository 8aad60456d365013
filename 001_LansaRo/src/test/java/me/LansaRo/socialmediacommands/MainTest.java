/*
 * Runs the compiled plug-in end to end on the Server from the bukkit package and checks its
 * printed transcript and saved config.yml. Each test can seed config.yml in a temporary folder,
 * then feed typed lines. Players print as "[name] message", the console as "[console] message",
 * log records as "[LEVEL] message", and an opened menu as a header plus one line per filled slot.
 * Assertions therefore match exact text, § colour codes included.
 */
package me.LansaRo.socialmediacommands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loads this part from its build output into the stand-in server and types lines, as a user does. */
class MainTest {
	@TempDir
	Path folder;

	/** The data folder's config.yml, as the server owner writes it before the start. */
	Path configure(String yaml) throws Exception {
		Path config = folder.resolve("plugins/SocialMediaCommands/config.yml");
		// writeString does not create parent folders, so plugins/SocialMediaCommands is made
		// first.
		Files.createDirectories(config.getParent());
		return Files.writeString(config, yaml);
	}

	/** Starts the server with this part, types the lines, stops it and gives what it printed. */
	String run(String... lines) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The lines are joined with newlines so readLine yields one at a time. When input runs out
		// the loop ends and the plug-in is disabled.
		new Server(folder.toFile(), new PrintStream(bytes, true, StandardCharsets.UTF_8))
				.run(new File("target/classes"), new BufferedReader(new StringReader(String.join("\n", lines))));
		// Autoflush per println and UTF-8 on both sides keep each § intact in the decoded
		// transcript.
		return bytes.toString(StandardCharsets.UTF_8);
	}

	@Test
	void enableLogsWritesEveryDefaultAndKeepsValuesSet() throws Exception {
		// Only Prefix is set. On enable, save copies each missing default into the file but keeps
		// this value, and &4 becomes §4 in the reply.
		Path config = configure("Prefix: '&4[Kept] '\n");
		String out = run("steve op", "steve /website");
		// onEnable logs before any typed line is handled, so this line comes first.
		assertTrue(out.startsWith("[INFO] [SocialMediaCommands] Social Media Commands has been successfully enabled!\n"));
		String saved = Files.readString(config);
		assertTrue(saved.contains("GUI-Blank-Item-Color: GRAY") && saved.contains("Snapchat-Slot: 16"));
		assertTrue(saved.contains("Prefix: '&4[Kept] '") && out.contains("[steve] §4[Kept] §aWebsite: §fhttps://example.com\n"));
	}

	@Test
	void textCommandsGivePrefixAndColouredMessage() throws Exception {
		// Each command needs only its own node, and the reply is the translated prefix followed by
		// the coloured message.
		String out = run("steve perm smc.forums.use", "steve perm smc.staff.use", "steve /forums", "steve /staff");
		assertTrue(out.contains("[steve] §6[Social Media] §aForums: §fhttps://example.com/forums\n"));
		assertTrue(out.contains("[steve] §6[Social Media] §aOur staff: §fhttps://example.com/staff\n"));
	}

	@Test
	void textCommandsDeniedDisabledAndFromTheConsole() throws Exception {
		// /appeal is refused before op. After op, the disabled /new gets the unknown-command text.
		// The console's /apply yields only "/apply", which matches the default usage line
		// dispatchCommand sends when onCommand returns false.
		configure("EnableNew: false\n");
		String out = run("steve /appeal", "steve op", "steve /new", "console /apply");
		assertTrue(out.contains("[steve] §cYou do not have permission to do that.\n"));
		assertTrue(out.contains("[steve] Unknown command. Type \"/help\" for help.\n"));
		assertTrue(out.contains("[console] /apply\n"));
	}

	@Test
	void socialMediaOpensTheMenuBuiltFromTheConfig() throws Exception {
		// The lowercase name still selects RED, data value 14 in DyeColor order. With Instagram
		// disabled, slot 15 shows a blank pane rather than an entry.
		configure("GUI-Blank-Item-Color: red\nEnableInstagram: false\n");
		String out = run("alex perm smc.socialmedia.use", "alex /socialmedia");
		assertTrue(out.contains("* alex opens \"§aSocial Media\", 27 slots\n  0: STAINED_GLASS_PANE:14 \" \"\n"));
		assertTrue(out.contains("  9: STAINED_GLASS_PANE:14 \" \"\n  10: DIAMOND:0 \"§bWebsite\"\n  11: GOLD_INGOT:0 \"§bDiscord\"\n"
				+ "  12: REDSTONE:0 \"§bTeamSpeak\"\n  13: COAL:0 \"§bTwitter\"\n  14: NETHER_STAR:0 \"§bYouTube\"\n"
				+ "  15: STAINED_GLASS_PANE:14 \" \"\n  16: BRICK:0 \"§bSnapchat\"\n  17: STAINED_GLASS_PANE:14 \" \"\n"));
	}

	@Test
	void socialMediaDeniedAndDisabled() throws Exception {
		assertTrue(run("alex /socialmedia").contains("[alex] §cYou do not have permission to do that.\n"));
		// The second run reuses the folder, and this write replaces what the first run saved.
		// Every other key falls back to the defaults.
		configure("EnableSocialMediaGUI: false\n");
		assertTrue(run("alex op", "alex /socialmedia").contains("[alex] Unknown command. Type \"/help\" for help.\n"));
	}

	@Test
	void reloadTakesTheEditOnDiskClosesOpenMenusAndRebuildsIt() throws Exception {
		// load and handle are called directly, not run, so the server and its open menus survive
		// the file edit made between lines.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Server server = new Server(folder.toFile(), new PrintStream(bytes, true, StandardCharsets.UTF_8));
		server.load(new File("target/classes"));
		for (String line : new String[] {"alex op", "bob op", "alex /socialmedia", "bob /socialmedia"}) {
			server.handle(line);
		}
		Path config = folder.resolve("plugins/SocialMediaCommands/config.yml");
		// The replaced texts must match the YAML that enabling saved. Otherwise the file stays as
		// it was and the later assertions fail.
		Files.writeString(config, Files.readString(config).replace("GUI-Title: '&aSocial Media'", "GUI-Title: '&dLinks'")
				.replace("WebsiteDisplayItem: DIAMOND", "WebsiteDisplayItem: EMERALD").replace("Website-Slot: 10", "Website-Slot: 4"));
		// Clears earlier output so startsWith sees only what the reload prints.
		bytes.reset();
		// carl has neither op nor a node, yet gets the reload reply. Menus close in join order,
		// alex then bob. carl joins here with nothing open, so he prints no close line.
		server.handle("carl /reloadconfig");
		server.handle("alex /socialmedia");
		String out = bytes.toString(StandardCharsets.UTF_8);
		String notice = "Your inventory has been closed to due a plugin data reload; you may now reopen the inventory.\n";
		assertTrue(out.startsWith("* alex closes \"§aSocial Media\"\n[alex] " + notice + "* bob closes \"§aSocial Media\"\n[bob] " + notice
				+ "[carl] §cSocial Media Commands has been reloaded!\n"));
		// The reopened menu shows &d as §d in the title and Website as EMERALD at slot 4.
		assertTrue(out.contains("* alex opens \"§dLinks\", 27 slots\n") && out.contains("  4: EMERALD:0 \"§bWebsite\"\n"));
	}

	@Test
	void clickingAnEntryClosesTheMenuAndRunsItsCommand() throws Exception {
		// Slot 11 holds Discord and slot 13 Twitter. Each click closes the menu before the command
		// replies, and alex holds no node for Twitter, so the second click is refused.
		String out = run("alex perm smc.socialmedia.use", "alex perm smc.discord.use", "alex /socialmedia", "alex click 11",
				"alex /socialmedia", "alex click 13");
		assertTrue(out.contains("* alex closes \"§aSocial Media\"\n[alex] §6[Social Media] §aDiscord: §fhttps://example.com/discord\n"));
		assertTrue(out.contains("* alex closes \"§aSocial Media\"\n[alex] §cYou do not have permission to do that.\n"));
	}

	@Test
	void clicksOnABlankOrBelowTheMenuChangeNothing() throws Exception {
		// Click 0 hits a blank pane and is cancelled. Click 30 is past the 27 slots, so it reads
		// index 3 of alex's empty own inventory. That click is not cancelled and nothing is taken,
		// leaving one cancel line.
		String out = run("alex op", "alex /socialmedia", "alex click 0", "alex click 30", "alex /website");
		// Slot 26 closes the menu listing and holds a GRAY pane, data 7, from the default blank
		// colour.
		String lastSlot = "  26: STAINED_GLASS_PANE:7 \" \"\n";
		assertEquals("* the click is cancelled\n", out.substring(out.indexOf(lastSlot) + lastSlot.length(), out.indexOf("[alex] §6")));
	}

	@Test
	void disableLogsItsLine() throws Exception {
		// With no lines the reader ends at once, so the output is the enable line followed by this
		// one.
		assertTrue(run().endsWith("[INFO] [SocialMediaCommands] Social Media Commands has been disabled!\n"));
	}
}
