/*
 * Calls the mod's config, food pool, payload and progress classes directly. Every test shares one
 * static temp dir, set once as FabricLoader's game dir, and each loadConfig rewrites
 * config/softhardcore.json there and reloads it. configLoad has @Order(1) because it checks the
 * defaults before any other test loads a config; tests without @Order sort after it.
 */
package com.example.softhardcore;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.softhardcore.config.SoftHardcoreConfig;
import com.example.softhardcore.data.PlayerProgressData;
import com.example.softhardcore.food.FoodPoolManager;
import com.example.softhardcore.food.FoodPoolManager.FoodEntry;
import com.example.softhardcore.network.ClientboundSyncPayload;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_5819;
import net.minecraft.class_9129;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** The rules the jobs rest on, without a running game; the config dir is a temporary folder. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RulesTest {
    /**
     * It is static, so one folder and one config file serve the whole class.
     */
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void useTempGameDir() {
        FabricLoader.getInstance().setGameDir(gameDir);
    }

    private static void loadConfig(String json) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/softhardcore.json"), json);
        SoftHardcoreConfig.load();
    }

    private static void loadPool(String... entries) throws Exception {
        // loadPool("a", "b") writes {"food_pool": ["a", "b"]}.
        loadConfig("{\"food_pool\": [\"" + String.join("\", \"", entries) + "\"]}");
    }

    /** A random source that gives the listed rolls in order. */
    private static class_5819 rolls(int... values) {
        // Each method_43048 call takes the next listed roll and checks that it is below the bound.
        // An extra call finds the queue empty and remove throws, so rolls() with no values checks
        // that no roll is drawn.
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int v : values) queue.add(v);
        return new class_5819() {
            @Override
            public int method_43048(int bound) {
                int roll = queue.remove();
                assertTrue(roll < bound, "roll " + roll + " within " + bound);
                return roll;
            }
        };
    }

    /**
     * These ids must equal the pool's "minecraft:" entries for the comparisons below to hold.
     */
    private static class_2960 id(String path) { return class_2960.method_60656(path); }

    /** First, while the config still holds its defaults. */
    @Test
    @Order(1)
    void configLoad() throws Exception {
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream oldErr = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            loadConfig("{ not json");
        } finally {
            // It is restored in finally, so a throwing load cannot leave stderr redirected.
            System.setErr(oldErr);
        }
        // Unreadable JSON is reported on stderr and leaves the defaults: 10 hearts and 29 foods.
        assertTrue(err.toString().contains("Failed to load config"));
        assertEquals(10, SoftHardcoreConfig.getMaxHearts());
        assertEquals(29, SoftHardcoreConfig.getFoodPool().size());

        Files.delete(gameDir.resolve("config/softhardcore.json"));
        // With the file gone, load writes the defaults back out.
        SoftHardcoreConfig.load();
        String written = Files.readString(gameDir.resolve("config/softhardcore.json"));
        assertTrue(written.contains("\"max_hearts\": 10") && written.contains("\"rerolls_per_heart\": 5")
                && written.contains("minecraft:golden_carrot,1,1"), written);

        // Out-of-range values are clamped: 0 hearts becomes 1, 5000 rerolls become 1000, and 5000
        // hearts later become 100.
        loadConfig("{\"max_hearts\": 0, \"rerolls_per_heart\": 5000, \"reset_on_death\": false, \"food_pool\": [\"minecraft:apple\"]}");
        assertEquals(1, SoftHardcoreConfig.getMaxHearts());
        assertEquals(1000, SoftHardcoreConfig.getRerollsPerHeart());
        assertFalse(SoftHardcoreConfig.isResetOnDeath());
        assertEquals(List.of("minecraft:apple"), SoftHardcoreConfig.getFoodPool());
        loadConfig("{\"max_hearts\": 5000}");
        assertEquals(100, SoftHardcoreConfig.getMaxHearts());
    }

    @Test
    void poolEntriesAndWeightedPicks() throws Exception {
        // A bare id has weight 1 and needs 1. "bread, 3" has weight 3 despite the space, and
        // "carrot,2,4" has weight 2 and needs 4.
        loadPool("minecraft:apple", "minecraft:bread, 3", "minecraft:carrot,2,4");
        assertEquals(List.of(new FoodEntry(id("apple"), 1, 1), new FoodEntry(id("bread"), 3, 1),
                new FoodEntry(id("carrot"), 2, 4)), FoodPoolManager.getPool());
        assertEquals(4, FoodPoolManager.getRequiredAmount(id("carrot")));
        // A food outside the pool needs 1.
        assertEquals(1, FoodPoolManager.getRequiredAmount(id("cookie")));

        // Weights 1, 3, 2: roll 0 is the apple, 1 to 3 the bread, 4 and 5 the carrot; the second
        // pick is weighted among the rest (bread 3, carrot 2 after an apple).
        assertArrayEquals(new class_2960[]{id("apple"), id("carrot")}, FoodPoolManager.rollTwoFoods(null, rolls(0, 3)));
        // Roll 3 of 6 is bread. Apple 1 and carrot 2 remain, so roll 1 of 3 is carrot.
        assertArrayEquals(new class_2960[]{id("bread"), id("carrot")}, FoodPoolManager.rollTwoFoods(null, rolls(3, 1)));
        // Roll 5 is carrot; among apple 1 and bread 3, roll 0 is apple.
        assertArrayEquals(new class_2960[]{id("carrot"), id("apple")}, FoodPoolManager.rollTwoFoods(null, rolls(5, 0)));

        // A plain class_5819 is used here, so only the rule that the two picks differ is checked.
        class_2960[] pair = FoodPoolManager.rollTwoFoods(null, new class_5819());
        assertNotEquals(pair[0], pair[1]);
    }

    @Test
    void previousPairAndSmallPools() throws Exception {
        class_2960[] previous = {id("apple"), id("bread")};
        // Four foods: the previous pair may come again.
        loadPool("minecraft:apple", "minecraft:bread", "minecraft:carrot", "minecraft:cookie");
        // Nothing is left out, so roll 0 of 4 is apple and roll 0 of the remaining 3 is bread.
        assertArrayEquals(previous, FoodPoolManager.rollTwoFoods(previous, rolls(0, 0)));
        // Five foods: it is left out.
        loadPool("minecraft:apple", "minecraft:bread", "minecraft:carrot", "minecraft:cookie", "minecraft:beetroot");
        // With apple and bread left out, the rolls 0, 0 give carrot, then cookie.
        assertArrayEquals(new class_2960[]{id("carrot"), id("cookie")}, FoodPoolManager.rollTwoFoods(previous, rolls(0, 0)));
        // Five foods, four left out: the whole pool again.
        assertArrayEquals(previous, FoodPoolManager.rollTwoFoods(
                new class_2960[]{id("apple"), id("bread"), id("carrot"), id("cookie")}, rolls(0, 0)));

        // A one-food pool gives that food twice, and an empty pool gives apple and bread; neither
        // draws a roll.
        loadPool("minecraft:cookie");
        assertArrayEquals(new class_2960[]{id("cookie"), id("cookie")}, FoodPoolManager.rollTwoFoods(null, rolls()));
        loadConfig("{\"food_pool\": []}");
        assertArrayEquals(new class_2960[]{id("apple"), id("bread")}, FoodPoolManager.rollTwoFoods(null, rolls()));
    }

    @Test
    void syncPayloadThroughBytes() {
        ClientboundSyncPayload sent = new ClientboundSyncPayload(7, 2, 5, 10, 1, 3, id("bread"),
                class_2960.method_60655("othermod", "pie"), 4, 6);
        // The payload is encoded and decoded on one buffer, so any field not read back in the
        // order it was written breaks the equality.
        class_9129 buf = new class_9129();
        ClientboundSyncPayload.STREAM_CODEC.encode(buf, sent);
        assertEquals(sent, ClientboundSyncPayload.STREAM_CODEC.decode(buf));
    }

    @Test
    void heartsAndCodec() {
        // Two hearts are full from the start, so gainHeart refuses until a heart is lost.
        PlayerProgressData data = PlayerProgressData.createDefault(2);
        assertTrue(data.needsInit());
        assertTrue(data.isAtMaxHearts(2));
        assertFalse(data.gainHeart(2));
        data.loseHeart();
        assertTrue(data.gainHeart(2));
        data.loseHeart();
        data.loseHeart();
        data.loseHeart();
        // Three losses from two hearts stop at zero rather than going to minus one, and zero means
        // spectator.
        assertEquals(0, data.currentMaxHearts);
        assertTrue(data.isSpectator());

        PlayerProgressData saved = new PlayerProgressData(6, 3, 1, 2, id("bread"), id("apple"), id("carrot"), id("cookie"));
        PlayerProgressData loaded = PlayerProgressData.CODEC.decode(PlayerProgressData.CODEC.encode(saved));
        assertEquals(6, loaded.currentMaxHearts);
        assertEquals(3, loaded.rerollCounter);
        assertArrayEquals(saved.subProgress, loaded.subProgress);
        assertArrayEquals(saved.currentFoods, loaded.currentFoods);
        assertArrayEquals(saved.previousFoods, loaded.previousFoods);
        // Decoded data with its foods set needs no init, unlike createDefault.
        assertFalse(loaded.needsInit());
    }
}
