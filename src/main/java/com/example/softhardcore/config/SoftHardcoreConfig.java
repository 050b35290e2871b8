/*
 * Keeps the mod's settings in static fields read through getters and syncs them with
 * softhardcore.json in the loader's config directory. load writes a default file when none exists;
 * otherwise it overrides a field only when its key is present, clamps the two counts, and then
 * calls FoodPoolManager.invalidateCache. save writes all four keys as pretty-printed JSON. Errors
 * in either method are logged as warnings, not thrown.
 */
package com.example.softhardcore.config;

import com.example.softhardcore.SoftHardcoreMod;
import com.example.softhardcore.food.FoodPoolManager;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public class SoftHardcoreConfig {
    private static final Path CONFIG_PATH = FabricLoader.getInstance()
            .getConfigDir().resolve("softhardcore.json");

    private static int maxHearts = 10;
    private static int rerollsPerHeart = 5;
    private static boolean resetOnDeath = true;
    /**
     * Defaults apply until load replaces them; getFoodPool hands out this list itself, not a copy.
     */
    private static List<String> foodPool = defaultFoodPool();

    public static int getMaxHearts() { return maxHearts; }
    public static int getRerollsPerHeart() { return rerollsPerHeart; }
    public static boolean isResetOnDeath() { return resetOnDeath; }
    public static List<String> getFoodPool() { return foodPool; }

    public static void load() {
        // A missing file is created from the current in-memory defaults, and nothing is read back.
        if (!CONFIG_PATH.toFile().exists()) {
            save();
            return;
        }

        try (Reader reader = new FileReader(CONFIG_PATH.toFile())) {
            // A file whose top level is not a JSON object throws here and goes to the catch,
            // leaving every field unchanged.
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();

            if (json.has("max_hearts")) {
                // Out-of-range values are clamped rather than rejected, so 150 becomes 100 and 0
                // becomes 1.
                maxHearts = clamp(json.get("max_hearts").getAsInt(), 1, 100);
            }
            if (json.has("rerolls_per_heart")) {
                rerollsPerHeart = clamp(json.get("rerolls_per_heart").getAsInt(), 1, 1000);
            }
            if (json.has("reset_on_death")) {
                resetOnDeath = json.get("reset_on_death").getAsBoolean();
            }
            if (json.has("food_pool")) {
                // A present food_pool replaces the default list entirely, even when the array is
                // empty, and each element must be a string.
                foodPool = new ArrayList<>();
                for (JsonElement e : json.getAsJsonArray("food_pool")) {
                    foodPool.add(e.getAsString());
                }
            }

            // Invalidate the food cache after loading
            FoodPoolManager.invalidateCache();
        } catch (Exception e) {
            // An exception part way through keeps any values already assigned above it; only the
            // keys not yet reached keep their earlier values.
            SoftHardcoreMod.LOGGER.warn("Failed to load config, using defaults", e);
        }
    }

    public static void save() {
        try {
            JsonObject json = new JsonObject();
            json.addProperty("max_hearts", maxHearts);
            json.addProperty("rerolls_per_heart", rerollsPerHeart);
            json.addProperty("reset_on_death", resetOnDeath);

            JsonArray pool = new JsonArray();
            for (String s : foodPool) {
                pool.add(s);
            }
            json.add("food_pool", pool);

            // Creates the config directory first so the writer does not fail when it is absent.
            CONFIG_PATH.getParent().toFile().mkdirs();
            try (Writer writer = new FileWriter(CONFIG_PATH.toFile())) {
                new GsonBuilder().setPrettyPrinting().create().toJson(json, writer);
            }
        } catch (Exception e) {
            SoftHardcoreMod.LOGGER.warn("Failed to save config", e);
        }
    }

    /**
     * Bounds value to the range from min to max: for value 0, min 1 and max 1000, the inner min
     * gives 0 and the outer max gives 1.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Each entry is an item id followed by two comma-separated numbers, all 1 here; the list is
     * mutable and stays the live pool until a config file overrides it.
     */
    private static List<String> defaultFoodPool() {
        List<String> pool = new ArrayList<>();
        pool.add("minecraft:cooked_beef,1,1");
        pool.add("minecraft:cooked_porkchop,1,1");
        pool.add("minecraft:cooked_chicken,1,1");
        pool.add("minecraft:cooked_mutton,1,1");
        pool.add("minecraft:cooked_rabbit,1,1");
        pool.add("minecraft:cooked_cod,1,1");
        pool.add("minecraft:cooked_salmon,1,1");
        pool.add("minecraft:apple,1,1");
        pool.add("minecraft:bread,1,1");
        pool.add("minecraft:carrot,1,1");
        pool.add("minecraft:baked_potato,1,1");
        pool.add("minecraft:beetroot,1,1");
        pool.add("minecraft:melon_slice,1,1");
        pool.add("minecraft:sweet_berries,1,1");
        pool.add("minecraft:glow_berries,1,1");
        pool.add("minecraft:dried_kelp,1,1");
        pool.add("minecraft:chorus_fruit,1,1");
        pool.add("minecraft:mushroom_stew,1,1");
        pool.add("minecraft:rabbit_stew,1,1");
        pool.add("minecraft:beetroot_soup,1,1");
        pool.add("minecraft:cookie,1,1");
        pool.add("minecraft:pumpkin_pie,1,1");
        pool.add("minecraft:rotten_flesh,1,1");
        pool.add("minecraft:spider_eye,1,1");
        pool.add("minecraft:poisonous_potato,1,1");
        pool.add("minecraft:pufferfish,1,1");
        pool.add("minecraft:tropical_fish,1,1");
        pool.add("minecraft:honey_bottle,1,1");
        pool.add("minecraft:golden_carrot,1,1");
        return pool;
    }
}
