// Stand-in for the Bukkit API: a player, identified by the offline-mode UUID of a name.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;

public class Player {
    private final UUID uuid;
    private final AttributeInstance maxHealth = new AttributeInstance();
    private double health = 20;

    public Player(String name) {
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID getUniqueId() { return uuid; }

    public AttributeInstance getAttribute(Attribute attribute) { return maxHealth; }

    public double getHealth() { return health; }

    public void setHealth(double health) { this.health = health; }
}
