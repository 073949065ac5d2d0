package de.garnonex.lifesteal.utils;

import org.bukkit.ChatColor;

public final class MessageUtil {

    private MessageUtil() {}

    /** Turns {@code &} colour codes into Minecraft colour codes. */
    public static String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
