/*
 * Keeps each player's heart total, counted in half hearts, in a UUID-keyed map that is filled from
 * playerdata.yml in the plugin data folder when the object is built. Reads go only to the map.
 * Each setter clamps the value to the configured minimum and maximum, stores it in the map, pushes
 * it to the player's MAX_HEALTH through apply, and usually writes the file. The limits and
 * defaults are read from the plugin config on every call, so config changes take effect at once.
 */
package de.garnonex.lifesteal.manager;

import de.garnonex.lifesteal.GarnonexLifeSteal;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class HeartManager {

    private final GarnonexLifeSteal plugin;
    private final File dataFile;
    private FileConfiguration dataConfig;
    /**
     * This map is what all reads use; dataConfig only receives map values when a save runs.
     */
    private final Map<UUID, Integer> cache = new HashMap<>();

    public HeartManager(GarnonexLifeSteal plugin) {
        this.plugin = plugin;
        this.dataFile = new File(plugin.getDataFolder(), "playerdata.yml");
        load();
    }

    private void load() {
        try {
            plugin.getDataFolder().mkdirs();
            if (!dataFile.exists()) dataFile.createNewFile();
        } catch (IOException e) {
            plugin.getLogger().severe("Could not create playerdata.yml: " + e.getMessage());
        }
        dataConfig = YamlConfiguration.loadConfiguration(dataFile);
        // Top-level keys that are not valid UUIDs are skipped silently, and loaded values are not
        // clamped.
        for (String key : dataConfig.getKeys(false)) {
            try {
                cache.put(UUID.fromString(key), dataConfig.getInt(key));
            } catch (IllegalArgumentException ignored) {}
        }
    }

    public void saveAll() {
        // Each cached entry is copied into dataConfig before a single save; keys already in the
        // file but absent from the map are kept.
        cache.forEach((uuid, val) -> dataConfig.set(uuid.toString(), val));
        try {
            dataConfig.save(dataFile);
        } catch (IOException e) {
            plugin.getLogger().severe("Could not save playerdata.yml: " + e.getMessage());
        }
    }

    private void saveOne(UUID uuid) {
        // Only this player's key is updated, but the whole file is rewritten.
        dataConfig.set(uuid.toString(), cache.get(uuid));
        try {
            dataConfig.save(dataFile);
        } catch (IOException e) {
            plugin.getLogger().severe("Could not save player data: " + e.getMessage());
        }
    }

    public void reload() {
        // Changes made with addHearts(..., false) and not yet saved are lost here, because the map
        // is rebuilt from disk.
        cache.clear();
        load();
    }

    public int getHearts(UUID uuid) {
        // Unknown players get the configured default without being stored, and that default is not
        // clamped.
        return cache.getOrDefault(uuid, getDefaultHearts());
    }

    public void setHearts(Player player, int halfHearts) {
        int clamped = clamp(halfHearts);
        cache.put(player.getUniqueId(), clamped);
        apply(player, clamped);
        saveOne(player.getUniqueId());
    }

    public int addHearts(Player player, int delta) {
        return addHearts(player, delta, true);
    }

    public int addHearts(Player player, int delta, boolean save) {
        // Example with min 6 and max 100: 20 plus 4 gives 24, and 8 minus 4 gives 4, which is
        // raised to 6.
        int newVal = clamp(getHearts(player.getUniqueId()) + delta);
        cache.put(player.getUniqueId(), newVal);
        apply(player, newVal);
        // With save false the file stays stale until saveAll or a later saving call.
        if (save) saveOne(player.getUniqueId());
        return newVal;
    }

    public int removeHearts(Player player, int delta) {
        return addHearts(player, -delta);
    }

    /**
     * Stores the default heart total for unknown players and sets the
     * MAX_HEALTH attribute to match the stored heart total.
     */
    public void initPlayer(Player player) {
        UUID uuid = player.getUniqueId();
        if (!cache.containsKey(uuid)) {
            cache.put(uuid, getDefaultHearts());
            saveOne(uuid);
        }
        apply(player, cache.get(uuid));

    }

    /**
     * Returns true if the player has reached the minimum heart threshold
     */
    public boolean isEliminated(Player player) {
        // Clamping never lets a stored value fall below the minimum, so players lowered through
        // these methods stop at it; with min 6, 8 minus 2 gives 6 and counts as eliminated.
        return getHearts(player.getUniqueId()) <= getMinHearts();
    }

    /**
     * Uses the half-heart total directly as the MAX_HEALTH base value
     * and lowers the current health if it exceeds the new maximum.
     */
    public void apply(Player player, int halfHearts) {
        AttributeInstance attr = player.getAttribute(Attribute.MAX_HEALTH);
        // If the attribute is missing, nothing changes here, although callers have already updated
        // the map.
        if (attr == null) return;
        double newMax = halfHearts;
        attr.setBaseValue(newMax);
        // Example: health 30 with a new maximum of 24 is cut to 24.
        if (player.getHealth() > newMax) player.setHealth(newMax);
    }

    // ── Config getters ────────────────────────────────────────────

    public int getDefaultHearts() {
        return plugin.getConfig().getInt("hearts.default", 20);
    }

    public int getMaxHearts() {
        return plugin.getConfig().getInt("hearts.max", 100);
    }

    public int getMinHearts() {
        return plugin.getConfig().getInt("hearts.min", 6);
    }

    public int getStolenPerKill() {
        return plugin.getConfig().getInt("hearts.stolen-per-kill", 1);
    }

    public int getGainedPerKill() {
        return plugin.getConfig().getInt("hearts.gained-per-kill", 1);
    }

    /**
     * The minimum is applied last, so it wins if it exceeds the maximum; 120 becomes 100 and 2
     * becomes 6 with the defaults.
     */
    private int clamp(int v) {
        return Math.max(getMinHearts(), Math.min(getMaxHearts(), v));
    }
}
