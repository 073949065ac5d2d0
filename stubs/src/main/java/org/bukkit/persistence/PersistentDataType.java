// Stand-in for the Bukkit API: the type of a stored value.
package org.bukkit.persistence;

public final class PersistentDataType<P, C> {
    public static final PersistentDataType<Integer, Integer> INTEGER = new PersistentDataType<>(Integer.class);

    final Class<C> complexType;

    private PersistentDataType(Class<C> complexType) { this.complexType = complexType; }
}
