package org.bukkit;

/**
 * Stand-in for Bukkit's chat colours (see README.md): the colours the plug-ins name, and the
 * translation of '&' codes into the section sign that Minecraft reads.
 */
public enum ChatColor {
	GREEN('a'), RED('c');

	/** Every colour and format code that may follow the colour character. */
	private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}

	/** Turns the alternate character into the section sign wherever a colour or format code follows it. */
	public static String translateAlternateColorCodes(char alternate, String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == alternate && CODES.indexOf(chars[i + 1]) >= 0) {
				chars[i] = '\u00a7';
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}
}
