package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.bukkit.Server;
import org.yaml.snakeyaml.Yaml;

/**
 * Part of the stand-in server (see README.md): loads one plug-in from its jar, or a folder laid
 * out like one, with classes of its own, and reads its plugin.yml.
 */
public class PluginClassLoader extends URLClassLoader {
	final Server server;
	final String name;
	final File dataFolder;
	public final Map<String, Object> description;

	public PluginClassLoader(File jar, File pluginsFolder, Server server) throws IOException {
		super(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
		this.server = server;
		try (InputStream in = findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		name = (String) description.get("name");
		dataFolder = new File(pluginsFolder, name);
	}

	/** The plug-in's own classes first, so that each load has classes and statics of its own. */
	protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(className)) {
			Class<?> loaded = findLoadedClass(className);
			if (loaded != null) {
				return loaded;
			}
			try {
				return findClass(className);
			} catch (ClassNotFoundException e) {
				return super.loadClass(className, resolve);
			}
		}
	}
}
