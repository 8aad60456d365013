/*
 * Runs the compiled plug-in end to end on the Server from the bukkit package, checking its exact
 * transcript and saved config.yml. Tests seed config.yml in a temporary folder, feed typed lines,
 * and match player, console, log and menu lines. The menu here is a fixed 9-slot row with a filler
 * in its last slot.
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
		// The parent folders are made first, since writeString needs them to exist.
		Files.createDirectories(config.getParent());
		return Files.writeString(config, yaml);
	}

	/** Starts the server with this part, types the lines, stops it and gives what it printed. */
	String run(String... lines) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Joined lines reach readLine one at a time, and the end of input disables the plug-in.
		new Server(folder.toFile(), new PrintStream(bytes, true, StandardCharsets.UTF_8))
				.run(new File("target/classes"), new BufferedReader(new StringReader(String.join("\n", lines))));
		return bytes.toString(StandardCharsets.UTF_8);
	}

	@Test
	void enableLogsWritesEveryDefaultAndKeepsValuesSet() throws Exception {
		Path config = configure("Prefix: '&4[Kept] '\n");
		String out = run("steve op", "steve /website");
		// Log lines here carry no plug-in name, and onEnable logs before any typed line.
		assertTrue(out.startsWith("[INFO] Social Media Commands has successfully loaded! :)\n"));
		String saved = Files.readString(config);
		// The saved file gains each default the seeded file lacked, while the seeded Prefix is
		// kept and reappears as §4.
		assertTrue(saved.contains("EnableSocialMediaGUI: true") && saved.contains("Your-Appeal-Message: '&aAppeal"));
		assertTrue(saved.contains("Prefix: '&4[Kept] '") && out.contains("[steve] §4[Kept] §aWebsite: §fhttps://example.com\n"));
	}

	@Test
	void textCommandsGivePrefixAndColouredMessage() throws Exception {
		// Both replies come one after the other, each with the translated prefix before the
		// coloured message.
		String out = run("steve perm smc.website.use", "steve perm smc.appeal.use", "steve /website", "steve /appeal");
		assertTrue(out.contains("[steve] §6[Social Media] §aWebsite: §fhttps://example.com\n"
				+ "[steve] §6[Social Media] §aAppeal a ban: §fhttps://example.com/appeal\n"));
	}

	@Test
	void textCommandsDeniedDisabledAndFromTheConsole() throws Exception {
		configure("EnableDiscord: false\n");
		// /snapchat is refused before op, and /discord, which is disabled, gets the
		// unknown-command text after op. The console's /twitter yields "/twitter", matching the
		// default usage line dispatchCommand sends when onCommand returns false.
		String out = run("steve /snapchat", "steve op", "steve /discord", "console /twitter");
		assertTrue(out.contains("[steve] §cYou do not have permission to do that.\n"));
		assertTrue(out.contains("[steve] Unknown command. Type \"/help\" for help.\n"));
		assertTrue(out.contains("[console] /twitter\n"));
	}

	@Test
	void socialMediaOpensTheMenu() throws Exception {
		// Entry names carry no colour code, and slot 8 holds a GLOWSTONE_DUST filler named with a
		// space.
		String out = run("alex perm smc.socialmedia.use", "alex /socialmedia");
		assertTrue(out.contains("* alex opens \"§aSocial Media Commands\", 9 slots\n  0: DIAMOND:0 \"Website\"\n"
				+ "  1: GOLD_INGOT:0 \"Discord\"\n  2: REDSTONE:0 \"Team Speak\"\n  3: NETHER_STALK:0 \"Forums\"\n"
				+ "  4: COAL:0 \"Twitter\"\n  5: NETHER_STAR:0 \"YouTube\"\n  6: EMERALD:0 \"Instagram\"\n"
				+ "  7: BRICK:0 \"Snapchat\"\n  8: GLOWSTONE_DUST:0 \" \"\n"));
	}

	@Test
	void socialMediaDeniedAndDisabled() throws Exception {
		// Without the node the command is refused. The second run overwrites the saved file, so
		// other keys return to their defaults.
		assertTrue(run("alex /socialmedia").contains("[alex] §cYou do not have permission to do that.\n"));
		configure("EnableSocialMediaGUI: false\n");
		assertTrue(run("alex op", "alex /socialmedia").contains("[alex] Unknown command. Type \"/help\" for help.\n"));
	}

	@Test
	void clickingAnEntryClosesTheMenuAndRunsItsCommand() throws Exception {
		// Click 1 runs Discord, which alex may use. Click 4 is the disabled Twitter, so after the
		// close it answers as unknown. After click 0, the final reopen still lists Website at slot
		// 0.
		configure("EnableTwitter: false\n");
		String out = run("alex perm smc.socialmedia.use", "alex perm smc.discord.use", "alex /socialmedia", "alex click 1",
				"alex /socialmedia", "alex click 4", "alex /socialmedia", "alex click 0", "alex /socialmedia");
		assertTrue(out.contains("* alex closes \"§aSocial Media Commands\"\n[alex] §6[Social Media] §aDiscord: §fhttps://example.com/discord\n"));
		assertTrue(out.contains("* alex closes \"§aSocial Media Commands\"\n[alex] Unknown command. Type \"/help\" for help.\n"));
		assertTrue(out.substring(out.lastIndexOf("opens")).contains("  0: DIAMOND:0 \"Website\"\n"));
	}

	@Test
	void clicksOnTheFillerOrOutsideTheWindowChangeNothing() throws Exception {
		// Click 8 hits the filler and is cancelled. Click -999 is below the menu size, so it
		// counts against the menu, but its index is out of range and no item is found. It is not
		// cancelled and prints nothing, leaving one cancel line.
		String out = run("alex op", "alex /socialmedia", "alex click 8", "alex click -999", "alex /website");
		String filler = "  8: GLOWSTONE_DUST:0 \" \"\n";
		assertEquals("* the click is cancelled\n", out.substring(out.indexOf(filler) + filler.length(), out.indexOf("[alex] §6")));
	}

	@Test
	void disableLogsItsLine() throws Exception {
		// With no lines the reader ends at once, so this disable line closes the transcript.
		assertTrue(run().endsWith("[INFO] Social Media Commands has been disabled! :(\n"));
	}
}
