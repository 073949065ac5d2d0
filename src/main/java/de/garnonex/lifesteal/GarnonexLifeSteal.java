/*
 * Sets up the plug-in on enable: writes the bundled config.yml if none exists, then builds the
 * heart and recipe managers and registers the recipe. On disable, heart totals are saved before
 * the recipe is removed.
 */
package de.garnonex.lifesteal;

import de.garnonex.lifesteal.manager.HeartManager;
import de.garnonex.lifesteal.manager.RecipeManager;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's start class: creates the managers on enable and saves heart totals on disable.
 */
public class GarnonexLifeSteal extends JavaPlugin {

    private HeartManager heartManager;
    private RecipeManager recipeManager;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        heartManager = new HeartManager(this);
        recipeManager = new RecipeManager(this);
        recipeManager.registerRecipe();
    }

    @Override
    public void onDisable() {
        heartManager.saveAll();
        recipeManager.unregisterRecipe();
    }

    /**
     * Null until onEnable has run; the same holds for the recipe manager.
     */
    public HeartManager getHeartManager() {
        return heartManager;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }
}
