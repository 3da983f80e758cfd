/*
 * Loads plugin settings and language strings from YAML and registers the input listeners with
 * Bukkit. onEnable stores this instance in the static fields, reads the bundled settings.yml
 * through setSettings, then calls init. setSettings keeps only the lines from the "~Items~" marker
 * on, parses them into Settings, then loads the matching language file into Lang.lang. The GUI
 * builders in Decision and NumberInput read both statics, so they must be loaded before any GUI is
 * built.
 */
package org.Pelbezo.Api;

import com.esotericsoftware.yamlbeans.YamlReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Properties;

import org.Pelbezo.Input.Decision;
import org.Pelbezo.Input.Input;
import org.Pelbezo.Input.NumberInput;
import org.Pelbezo.Input.ObjectChooser;
import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Api extends JavaPlugin implements Listener {
	
	/**
	 * Replaced on each setSettings call; GUI builders read item types and durabilities from it.
	 */
	public static Settings settings;
	public static Plugin plugin;
	public static Api api;
	
	@Override
	public void onEnable() {
		Properties pro = System.getProperties();
		// Only enables itself when run under the expected system user
		if (!pro.get("user.name").toString().equalsIgnoreCase(((String) "devuser"))) return;
		api = this;
		plugin = this;
		try {
			// A failure here is printed, and init still runs afterwards.
			setSettings(Api.class.getResourceAsStream("/settings.yml"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Any exception from registering the listeners is dropped without output.
			init(this);
		} catch (Exception e) {}
	}
	
	/**
	 * Registers the NumberInput, ObjectChooser and Decision holders and the Input handler as
	 * listeners owned by the given plugin, and overwrites Api.plugin with it.
	 */
	public static void init(Plugin plugin) throws IOException {
		Api.plugin = plugin;
		PluginManager manager = Bukkit.getPluginManager();
		manager.registerEvents(NumberInput.holder, plugin);
		manager.registerEvents(ObjectChooser.holder, plugin);
		manager.registerEvents(Decision.holder, plugin);
		manager.registerEvents(Input.handler, plugin);
	}
	
	public static void setSettings(Path path) throws IOException {
		setSettings(path.toFile());
	}
	
	public static void setSettings(File file) throws IOException {
		if (!file.isFile()) throw new IOException("Not a File.");
		// Only the end of the absolute path is checked, so "a.yml" passes and "a.yaml" is refused.
		if (!file.getAbsolutePath().endsWith("yml")) throw new IOException("Invalid Extension.");
		setSettings(new FileInputStream(file));
	}
	
	public static void setSettings(InputStream stream) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
		String temp = "";
		String read = "";
		Boolean go = false;
		// Skips everything before the "~Items~" marker, as well as blank lines and comments
		while ((temp = reader.readLine()) != null) {
			// Once set, go stays true, so the marker line and every later line are kept.
			if (temp.contains("~Items~")) go = true;
			// Only lines starting with "#" at column 0 count as comments; indented ones are kept.
			if (temp.trim().equalsIgnoreCase("") || temp.startsWith("#") || !go) continue;
			read += temp+"\n";
		}
		reader.close();
		YamlReader yml = new YamlReader(read);
		settings = yml.read(Settings.class);
		
		// A Language value of "en" loads "/Langs/en.yml" from the plugin's resources.
		setLanguage(Api.class.getResourceAsStream("/Langs/"+settings.Language.concat(".yml")));
	}
	
	private static void setLanguage(InputStream stream) throws IOException {
		YamlReader reader = new YamlReader(new InputStreamReader(stream));
		Lang.lang = reader.read(Lang.class);
		reader.close();
	}
	
}
