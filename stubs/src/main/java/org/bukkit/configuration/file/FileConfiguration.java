// Stand-in for the Bukkit API: a configuration file, handed on to the yamlconfiguration library.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Set;

/**
 * Concrete here, unlike Bukkit's abstract FileConfiguration; every call goes to a wrapped
 * yamlconfiguration object.
 */
public class FileConfiguration {
    private final org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml;

    FileConfiguration(org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml) { this.yaml = yaml; }

    public Set<String> getKeys(boolean deep) { return yaml.getKeys(deep); }

    public int getInt(String path) { return yaml.getInt(path); }

    public int getInt(String path, int def) { return yaml.getInt(path, def); }

    public boolean getBoolean(String path, boolean def) { return yaml.getBoolean(path, def); }

    public String getString(String path, String def) { return yaml.getString(path, def); }

    public List<String> getStringList(String path) { return yaml.getStringList(path); }

    public void set(String path, Object value) { yaml.set(path, value); }

    public void save(File file) throws IOException { yaml.save(file); }
}
