/*
 * Builds the heart potion item and a 3x3 shaped crafting recipe for it, both from the plugin
 * config. registerRecipe uses createHeartPotion for the recipe result. Each potion carries an
 * integer tag in its persistent data container that holds its value in half hearts. isHeartPotion
 * and getHeartsFromPotion read that tag back to recognise a potion and get its value.
 */
package de.garnonex.lifesteal.manager;

import de.garnonex.lifesteal.GarnonexLifeSteal;
import de.garnonex.lifesteal.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionType;

public class RecipeManager {

    /**
     * The same key name is used to write the tag and to check it, so all three methods depend on
     * it matching.
     */
    public static final String PDC_TAG = "garnonex_heart_potion";

    private final GarnonexLifeSteal plugin;
    /**
     * This field is not final because unregisterRecipe reassigns it, with the same namespace and
     * name.
     */
    private NamespacedKey recipeKey;

    public RecipeManager(GarnonexLifeSteal plugin) {
        this.plugin = plugin;
        this.recipeKey = new NamespacedKey(plugin, "heart_potion");
    }

    public void registerRecipe() {
        boolean enabled = plugin.getConfig().getBoolean("heart-potion.enabled", true);

        if (!enabled) {
            return;
        }

        // The result item is built once, so later config changes to the potion only show after the
        // recipe is registered again.
        ShapedRecipe recipe = new ShapedRecipe(recipeKey, createHeartPotion());
        recipe.shape("ABC", "DEF", "GHI");

        String[][] mapping = {
                {"top-left",    "A"},
                {"top-center",  "B"},
                {"top-right",   "C"},
                {"mid-left",    "D"},
                {"mid-center",  "E"},
                {"mid-right",   "F"},
                {"bot-left",    "G"},
                {"bot-center",  "H"},
                {"bot-right",   "I"}
        };

        for (String[] pair : mapping) {
            // A missing config entry defaults to AIR, which leaves that slot without an
            // ingredient.
            String matName = plugin.getConfig().getString("heart-potion.recipe." + pair[0], "AIR");

            if (matName != null && !matName.equalsIgnoreCase("AIR")) {
                try {
                    // The name is upper-cased, so "diamond" matches DIAMOND; an unknown name logs
                    // a warning and leaves the slot unset.
                    Material mat = Material.valueOf(matName.toUpperCase());
                    recipe.setIngredient(pair[1].charAt(0), mat);
                } catch (IllegalArgumentException e) {
                    plugin.getLogger().warning("[GarnonexLifeSteal] Invalid recipe material: " + matName);
                }
            }
        }

        plugin.getServer().addRecipe(recipe);
        plugin.getLogger().info("[GarnonexLifeSteal] Heart Potion recipe registered.");
    }

    public void unregisterRecipe() {
        plugin.getServer().removeRecipe(recipeKey);
        recipeKey = new NamespacedKey(plugin, "heart_potion");
    }

    public ItemStack createHeartPotion() {
        ItemStack item = new ItemStack(Material.POTION);
        PotionMeta meta = (PotionMeta) item.getItemMeta();

        if (meta == null) return item;

        int halfHearts = plugin.getConfig().getInt("heart-potion.hearts-on-drink", 20);
        // Integer division: 20 half hearts shows as 10, and 5 shows as 2, while the tag keeps 5.
        int fullHearts = halfHearts / 2;
        int customModel = plugin.getConfig().getInt("heart-potion.custom-model-data", 1001);

        // Basis-Trank auf Wasser setzen
        try {
            // The catch lets the item still be built where this method is missing, leaving the
            // base type unset.
            meta.setBasePotionType(PotionType.WATER);
        } catch (NoSuchMethodError | Exception ignored) {
        }

        // Rote Farbe
        meta.setColor(Color.fromRGB(0xC8, 0x14, 0x14));

        // Custom Model Data
        meta.setCustomModelData(customModel);

        // Name & Lore mit Platzhalter für Herzwert
        String rawName = plugin.getConfig().getString("heart-potion.name", "&c&lHeart Potion &7(+%hearts% ❤)");
        meta.setDisplayName(MessageUtil.color(rawName.replace("%hearts%", String.valueOf(fullHearts))));

        // A missing lore key gives an empty list, so the potion gets empty lore.
        List<String> loreRaw = plugin.getConfig().getStringList("heart-potion.lore");
        List<String> lore = new ArrayList<>();
        for (String line : loreRaw) {
            lore.add(MessageUtil.color(line.replace("%hearts%", String.valueOf(fullHearts))));
        }
        meta.setLore(lore);

        // PDC-Tagging mit dem Herzwert in halben Herzen
        meta.getPersistentDataContainer().set(
                new NamespacedKey(plugin, PDC_TAG),
                PersistentDataType.INTEGER,
                halfHearts
        );

        // Edits to the meta only reach the item once they are written back here.
        item.setItemMeta(meta);
        return item;
    }

    public boolean isHeartPotion(ItemStack item) {
        // Items that are null or have no meta are never heart potions.
        if (item == null || !item.hasItemMeta()) return false;
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return false;
        return meta.getPersistentDataContainer().has(
                new NamespacedKey(plugin, PDC_TAG),
                PersistentDataType.INTEGER
        );
    }

    public int getHeartsFromPotion(ItemStack item) {
        // Non-potions return 0, the same as a potion tagged with 0, so callers cannot tell them
        // apart by this value alone.
        if (!isHeartPotion(item)) return 0;
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return 0;
        return meta.getPersistentDataContainer().getOrDefault(
                new NamespacedKey(plugin, PDC_TAG),
                PersistentDataType.INTEGER, 0
        );
    }
}
