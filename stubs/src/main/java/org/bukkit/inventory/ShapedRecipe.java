// Stand-in for the Bukkit API: a crafting recipe of a shape and an ingredient per letter.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {
    private final NamespacedKey key;
    private final ItemStack result;
    private final Map<Character, Material> ingredients = new HashMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result;
    }

    public void shape(String... rows) {}

    public void setIngredient(char letter, Material material) { ingredients.put(letter, material); }

    public NamespacedKey getKey() { return key; }

    public ItemStack getResult() { return result; }

    public Map<Character, Material> getIngredientMap() { return ingredients; }
}
