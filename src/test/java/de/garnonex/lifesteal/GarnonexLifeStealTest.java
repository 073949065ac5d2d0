/*
 * Runs the plug-in end to end against the org.bukkit classes on the test classpath. Each test gets
 * a fresh server rooted in a temporary folder, and the plug-in is loaded from plugin.yml and
 * enabled by hand, so config.yml and playerdata.yml start from scratch. On-disk state is checked
 * through stored(), which re-reads playerdata.yml on every call and so tells saved totals apart
 * from ones held only in memory. Config values are changed in memory through getConfig() and take
 * effect at once, with no reload.
 */
package de.garnonex.lifesteal;

import static org.junit.jupiter.api.Assertions.*;

import de.garnonex.lifesteal.manager.*;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.*;
import org.bukkit.attribute.Attribute;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GarnonexLifeStealTest {
    @TempDir File dir;
    Server server;
    GarnonexLifeSteal plugin;
    HeartManager hearts;
    RecipeManager recipes;
    NamespacedKey key;
    /**
     * Its UUID is derived from the name alone, so every Player built as "Steve" maps to the same
     * playerdata.yml key.
     */
    Player player = new Player("Steve");

    @BeforeEach
    void enable() throws Exception {
        server = new Server(dir);
        // loadPlugin only reads plugin.yml and instantiates the main class, so onEnable is called
        // by hand next.
        plugin = (GarnonexLifeSteal) server.loadPlugin(getClass().getClassLoader());
        plugin.onEnable();
        hearts = plugin.getHeartManager();
        recipes = plugin.getRecipeManager();
        // The recipe is looked up on the server under this plug-in-namespaced key.
        key = new NamespacedKey(plugin, "heart_potion");
    }

    File data() { return new File(dir, "GarnonexLifeSteal/playerdata.yml"); }

    /**
     * Reads the file afresh, so only saved totals show; a UUID missing from the file gives 0.
     */
    int stored(Player p) { return YamlConfiguration.loadConfiguration(data()).getInt(p.getUniqueId().toString()); }

    double maxHealth(Player p) { return p.getAttribute(Attribute.MAX_HEALTH).getBaseValue(); }

    @Test
    void enableRegistersRecipeAndDisableSavesAndRemovesIt() {
        assertTrue(new File(dir, "GarnonexLifeSteal/config.yml").exists() && data().exists());
        assertEquals(Material.NETHER_STAR, server.getRecipe(key).getIngredientMap().get('E'));
        hearts.addHearts(player, 2, false);
        // addHearts with false changes only memory, so the 22 read below proves that onDisable
        // saved it.
        plugin.onDisable();
        assertNull(server.getRecipe(key));
        assertEquals(22, stored(player));
    }

    @Test
    void initPlayerStoresDefaultForNewAndAppliesStoredForReturning() throws Exception {
        plugin.getConfig().set("hearts.default", 10);
        hearts.initPlayer(player);
        assertEquals(10, stored(player));
        assertEquals(10, maxHealth(player));
        assertEquals(10, player.getHealth());
        Player returning = new Player("Alex");
        // Rewrites the file behind the manager's back; only the reload makes it pick up the 40.
        Files.writeString(data().toPath(), returning.getUniqueId() + ": 40\n");
        hearts.reload();
        hearts.initPlayer(returning);
        assertEquals(40, maxHealth(returning));
        // Health stays at 20: the stored max of 40 is applied to a returning player without
        // topping up health, unlike the new player above, whose health was set to 10.
        assertEquals(20, returning.getHealth());
    }

    @Test
    void heartChangesAreClampedAppliedAndSaved() {
        // 500 is clamped to the bundled maximum of 100.
        hearts.setHearts(player, 500);
        assertEquals(100, stored(player));
        assertEquals(100, maxHealth(player));
        // 100 - 200 would fall below the minimum, so the total stops at 6, and health drops from
        // 20 to the new max of 6.
        assertEquals(6, hearts.removeHearts(player, 200));
        assertEquals(6, stored(player));
        assertEquals(6, player.getHealth());
        // The two-argument form saves at once: 6 + 3 = 9 on disk.
        assertEquals(9, hearts.addHearts(player, 3));
        assertEquals(9, stored(player));
    }

    @Test
    void eliminatedAtMinimum() {
        // 7 is one above the minimum of 6; removing one heart lands on 6, which counts as
        // eliminated.
        hearts.setHearts(player, 7);
        assertFalse(hearts.isEliminated(player));
        hearts.removeHearts(player, 1);
        assertTrue(hearts.isEliminated(player));
    }

    @Test
    void unsavedChangesAreWrittenBySaveAllAndDroppedByReload() throws Exception {
        hearts.setHearts(player, 30);
        // Memory now holds 34 while the file keeps 30.
        hearts.addHearts(player, 4, false);
        assertEquals(30, stored(player));
        // Re-reading the file drops the unsaved 34.
        hearts.reload();
        assertEquals(30, hearts.getHearts(player.getUniqueId()));
        hearts.addHearts(player, 4, false);
        hearts.saveAll();
        assertEquals(34, stored(player));
        // A key that is not a UUID must be skipped without stopping the valid entry from loading.
        Files.writeString(data().toPath(), "not-a-uuid: 40\n" + player.getUniqueId() + ": 12\n");
        hearts.reload();
        assertEquals(12, hearts.getHearts(player.getUniqueId()));
    }

    @Test
    void heartRulesComeFromConfig() {
        String[] keys = {"default", "max", "min", "stolen-per-kill", "gained-per-kill"};
        // The distinct values 50 to 54 show that each getter reads its own key rather than a
        // neighbour's.
        for (int i = 0; i < keys.length; i++) plugin.getConfig().set("hearts." + keys[i], 50 + i);
        assertArrayEquals(new int[] {50, 51, 52, 53, 54}, new int[] {hearts.getDefaultHearts(),
                hearts.getMaxHearts(), hearts.getMinHearts(), hearts.getStolenPerKill(), hearts.getGainedPerKill()});
    }

    @Test
    void heartPotionIsARedWaterPotionTaggedWithItsHalfHearts() {
        plugin.getConfig().set("heart-potion.hearts-on-drink", 7);
        ItemStack item = recipes.createHeartPotion();
        PotionMeta meta = (PotionMeta) item.getItemMeta();
        assertEquals(PotionType.WATER, meta.getBasePotionType());
        assertEquals(Color.fromRGB(200, 20, 20), meta.getColor());
        assertEquals(1001, meta.getCustomModelData());
        // hearts-on-drink counts half hearts: 7 / 2 = 3 by integer division in the name and lore,
        // while getHeartsFromPotion returns the raw 7.
        assertEquals("§c§lHeart Potion §7(+3 ❤)", meta.getDisplayName());
        assertEquals(List.of("§7Drink to gain §c3 §7hearts."), meta.getLore());
        assertEquals(7, recipes.getHeartsFromPotion(item));
    }

    @Test
    void untaggedItemsAreNoHeartPotions() {
        ItemStack plain = new ItemStack(Material.POTION);
        // Gives the item meta without the plug-in's tag, so the check must fail on the missing tag
        // rather than on missing meta.
        plain.setItemMeta(plain.getItemMeta());
        assertFalse(recipes.isHeartPotion(plain));
        assertEquals(0, recipes.getHeartsFromPotion(plain));
        assertFalse(recipes.isHeartPotion(null));
        assertEquals(0, recipes.getHeartsFromPotion(null));
    }

    @Test
    void recipeTakesLowerCaseNamesSkipsInvalidOnesAndCanBeDisabled() {
        // Removes the recipe added on enable first, because the server keeps the first recipe
        // under a key and ignores a second one.
        recipes.unregisterRecipe();
        plugin.getConfig().set("heart-potion.recipe.top-left", "gold_block");
        // An unknown name leaves its slot, letter B, out of the grid instead of failing the whole
        // recipe.
        plugin.getConfig().set("heart-potion.recipe.top-center", "NO_SUCH_ITEM");
        recipes.registerRecipe();
        Map<Character, Material> grid = server.getRecipe(key).getIngredientMap();
        assertEquals(Material.GOLD_BLOCK, grid.get('A'));
        assertFalse(grid.containsKey('B'));
        recipes.unregisterRecipe();
        // With enabled set to false, registerRecipe adds nothing.
        plugin.getConfig().set("heart-potion.enabled", false);
        recipes.registerRecipe();
        assertNull(server.getRecipe(key));
    }
}
