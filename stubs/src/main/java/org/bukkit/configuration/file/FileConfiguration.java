package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's YAML configuration (see README.md): the top-level keys of a config.yml
 * file, over defaults from another, read and written with snakeyaml.
 */
public class FileConfiguration {
	private final File file;
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;
	private boolean copyDefaults;

	public FileConfiguration(File file, URL defaults) {
		this.file = file;
		try {
			this.values = read(file.exists() ? file.toURI().toURL() : null);
			this.defaults = read(defaults);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Map<String, Object> read(URL url) throws IOException {
		if (url == null) {
			return new LinkedHashMap<>();
		}
		try (InputStream in = url.openStream()) {
			Map<String, Object> map = new Yaml().load(in);
			return map == null ? new LinkedHashMap<>() : map;
		}
	}

	/** The options of this configuration are kept on it. */
	public FileConfiguration options() {
		return this;
	}

	/** With true, save also writes each default that the file lacks. */
	public FileConfiguration copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}

	/** Any value as text, so a YAML true reads "true". */
	public String getString(String path) {
		Object value = get(path, Object.class);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path, Boolean.class));
	}

	public int getInt(String path) {
		Object value = get(path, Number.class);
		return value == null ? 0 : ((Number) value).intValue();
	}

	/** The file's value where it is of this type, else the default's where that is, else null. */
	private Object get(String path, Class<?> type) {
		Object value = values.get(path);
		if (!type.isInstance(value)) {
			value = defaults.get(path);
		}
		return type.isInstance(value) ? value : null;
	}

	public void save() {
		if (copyDefaults) {
			defaults.forEach(values::putIfAbsent);
		}
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new FileWriter(file, StandardCharsets.UTF_8)) {
			new Yaml(options).dump(values, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
