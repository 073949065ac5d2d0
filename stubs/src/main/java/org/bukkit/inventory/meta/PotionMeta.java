// Stand-in for the Bukkit API: a potion's base type and colour.
package org.bukkit.inventory.meta;

import org.bukkit.Color;
import org.bukkit.potion.PotionType;

public class PotionMeta extends ItemMeta {
    private PotionType basePotionType;
    private Color color;

    public PotionType getBasePotionType() { return basePotionType; }

    public void setBasePotionType(PotionType basePotionType) { this.basePotionType = basePotionType; }

    public Color getColor() { return color; }

    public void setColor(Color color) { this.color = color; }
}
