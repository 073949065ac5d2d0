// Stand-in for the Bukkit API: the server that loads, enables and disables the plug-in and holds recipes.
package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final File pluginsFolder;
    private final Map<NamespacedKey, ShapedRecipe> recipes = new HashMap<>();

    public Server(File pluginsFolder) { this.pluginsFolder = pluginsFolder; }

    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        YamlConfiguration description;
        try (Reader reader = new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8)) {
            description = YamlConfiguration.loadConfiguration(reader);
        }
        String name = description.getString("name", null);
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main", null), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(pluginsFolder, name));
        return plugin;
    }

    public boolean addRecipe(ShapedRecipe recipe) { return recipes.putIfAbsent(recipe.getKey(), recipe) == null; }

    public boolean removeRecipe(NamespacedKey key) { return recipes.remove(key) != null; }

    public ShapedRecipe getRecipe(NamespacedKey key) { return recipes.get(key); }

    /**
     * Not part of Bukkit, where Server is an interface: this enables and at once disables the
     * plug-in from the jar path in args[0], with its data under ./plugins.
     */
    public static void main(String[] args) throws Exception {
        URL jar = new File(args[0]).toURI().toURL();
        JavaPlugin plugin = new Server(new File("plugins")).loadPlugin(new URLClassLoader(new URL[] {jar}));
        plugin.onEnable();
        plugin.onDisable();
    }
}
