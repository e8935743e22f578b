// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class JavaPlugin {
	private File dataFolder;

	public final void init(File dataFolder) {
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public File getDataFolder() {
		return dataFolder;
	}

	// copies the resource out of the plugin's classpath into the data folder
	public void saveResource(String name, boolean replace) {
		File saved = new File(dataFolder, name);
		if (saved.exists() && !replace) {
			return;
		}
		dataFolder.mkdirs();
		// A resource missing from the classpath fails on a null stream here, whereas Bukkit throws
		// IllegalArgumentException naming it.
		try (InputStream resource = getClass().getClassLoader().getResourceAsStream(name)) {
			Files.copy(resource, saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
