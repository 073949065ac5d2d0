// Stand-in for the Bukkit API: an item of one type with optional meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;

public class ItemStack {
    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) { this.type = type; }

    public boolean hasItemMeta() { return meta != null; }

    public ItemMeta getItemMeta() { return meta != null ? meta : type == Material.POTION ? new PotionMeta() : new ItemMeta(); }

    public void setItemMeta(ItemMeta meta) { this.meta = meta; }
}
