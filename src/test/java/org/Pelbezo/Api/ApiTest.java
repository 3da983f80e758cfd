/*
 * Checks that a bundled YAML file fills Api.settings and the strings of Lang.lang, that loading
 * survives a broken first line, and which paths are turned away with which IOException message.
 * Another test expects onEnable on a fresh Api to leave Api.api null and the settings and plugin
 * references unchanged.
 */
package org.Pelbezo.Api;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class ApiTest {
	
	/**
	 * A relative path, resolved against the working directory, so these tests expect to run from
	 * the project root.
	 */
	private static final Path BUNDLED = Paths.get("src/main/resources/settings.yml");
	
	@Test
	void enableDoesNothingUnderAnotherUser() {
		Settings settings = Api.settings;
		Object plugin = Api.plugin;
		new Api().onEnable();
		assertNull(Api.api);
		assertSame(settings, Api.settings);
		assertSame(plugin, Api.plugin);
	}
	
	@Test
	void loadsSettingsAndLanguage() throws IOException {
		Api.setSettings(BUNDLED);
		assertEquals("en", Api.settings.Language);
		assertEquals("EMERALD", Api.settings.NumberInput.Enter.Type);
		assertEquals(14, Api.settings.No.Durability);
		assertEquals("Page {page}", Lang.lang.CURRENT_PAGE);
	}
	
	@Test
	void dropsLinesBeforeTheMarker() throws IOException {
		Path file = Files.createTempFile("settings", ".yml");
		// The unclosed bracket on the first line is not valid YAML, yet Cancel.Type is still
		// expected to load from the bundled content after it.
		Files.write(file, ("Broken: [\n" + new String(Files.readAllBytes(BUNDLED), "UTF-8")).getBytes("UTF-8"));
		Api.setSettings(file.toFile());
		assertEquals("BARRIER", Api.settings.Cancel.Type);
	}
	
	@Test
	void refusesFoldersAndOtherExtensions() throws IOException {
		File folder = Files.createTempDirectory("settings.yml").toFile();
		assertEquals("Not a File.", assertThrows(IOException.class, () -> Api.setSettings(folder)).getMessage());
		File yaml = Files.createTempFile("settings", ".yaml").toFile();
		assertEquals("Invalid Extension.", assertThrows(IOException.class, () -> Api.setSettings(yaml)).getMessage());
	}
	
}
