// Stand-in for the Bukkit API: an entity attribute.
package org.bukkit.attribute;

public enum Attribute { MAX_HEALTH }
