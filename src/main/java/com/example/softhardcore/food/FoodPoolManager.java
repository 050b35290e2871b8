package com.example.softhardcore.food;

import com.example.softhardcore.config.SoftHardcoreConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_5819;

/**
 * Holds the parsed food pool in a static cache and picks food pairs from it; the cache is rebuilt
 * from config lazily on first use after invalidation.
 */
public class FoodPoolManager {

    public record FoodEntry(class_2960 id, int weight, int amount) {}

    private static List<FoodEntry> cachedPool = null;

    public static List<FoodEntry> getPool() {
        if (cachedPool == null) {
            reloadPool();
        }
        return cachedPool;
    }

    public static void reloadPool() {
        List<FoodEntry> pool = new ArrayList<>();
        List<String> raw = SoftHardcoreConfig.getFoodPool();
        for (String entry : raw) {
            // Each config entry is "id[,weight[,amount]]"; a missing weight or amount defaults to
            // 1, and a non-numeric one throws NumberFormatException and aborts the whole reload.
            String[] parts = entry.split(",");
            // split always returns at least one element, so this never skips; an empty entry
            // reaches the id parse.
            if (parts.length < 1) continue;
            class_2960 id = class_2960.method_60654(parts[0].trim());
            int weight = parts.length >= 2 ? Integer.parseInt(parts[1].trim()) : 1;
            int amount = parts.length >= 3 ? Integer.parseInt(parts[2].trim()) : 1;
            pool.add(new FoodEntry(id, weight, amount));
        }
        cachedPool = pool;
    }

    public static void invalidateCache() {
        cachedPool = null;
    }

    /**
     * Returns the amount of the first matching entry, or 1 when the food is not in the pool.
     */
    public static int getRequiredAmount(class_2960 foodId) {
        for (FoodEntry entry : getPool()) {
            if (entry.id().equals(foodId)) return entry.amount();
        }
        return 1;
    }

    public static boolean isInPool(class_2960 foodId) {
        for (FoodEntry entry : getPool()) {
            if (entry.id().equals(foodId)) return true;
        }
        return false;
    }

    /**
     * Pick two foods using weighted random selection for the first pick,
     * then weighted among the remaining ones for the second pick. Excluded foods
     * are skipped when the pool is large enough; the same food is returned twice
     * only if no other food is available.
     */
    public static class_2960[] rollTwoFoods(class_2960[] exclude, class_5819 random) {
        List<FoodEntry> pool = getPool();
        if (pool.size() < 2) {
            if (pool.isEmpty()) return new class_2960[]{ class_2960.method_60656("apple"), class_2960.method_60656("bread") };
            return new class_2960[]{
                    pool.get(0).id(),
                    pool.get(pool.size() > 1 ? 1 : 0).id()
            };
        }

        // Build candidate list — skip excluded foods only if pool is large enough to work with
        List<FoodEntry> filtered = new ArrayList<>(pool);
        // Exclusion only applies with more than four candidates, so small pools can still repeat
        // recent foods.
        if (exclude != null && filtered.size() > 4) {
            filtered.removeIf(e -> {
                for (class_2960 ex : exclude) {
                    if (ex != null && e.id().equals(ex)) return true;
                }
                return false;
            });
        }
        // If exclusion leaves fewer than two, the full pool is used so two distinct picks stay
        // possible.
        if (filtered.size() < 2) filtered = new ArrayList<>(pool); // fallback: use full pool

        // Pick first: purely weighted among filtered
        class_2960 first = weightedPick(filtered, random);

        // Pick second: remove first from candidates and pick again
        List<FoodEntry> secondPool = new ArrayList<>(filtered);
        // Removes every entry sharing the first id, so duplicate config entries for one food
        // cannot repeat it.
        secondPool.removeIf(e -> e.id().equals(first));
        if (secondPool.isEmpty()) {
            secondPool = new ArrayList<>(pool);
            secondPool.removeIf(e -> e.id().equals(first));
        }
        // Only reached when every pool entry has the same id.
        if (secondPool.isEmpty()) return new class_2960[]{ first, first };

        class_2960 second = weightedPick(secondPool, random);
        return new class_2960[]{ first, second };
    }

    private static class_2960 weightedPick(List<FoodEntry> pool, class_5819 random) {
        int totalWeight = 0;
        for (FoodEntry e : pool) totalWeight += e.weight();
        // With all weights zero or negative the pick falls back to uniform, since nextInt needs a
        // positive bound.
        if (totalWeight <= 0) return pool.get(random.method_43048(pool.size())).id();

        // Example: weights 3 and 1 give total 4; rolls 0-2 pick the first entry, roll 3 the
        // second.
        int roll = random.method_43048(totalWeight);
        int cumulative = 0;
        for (FoodEntry e : pool) {
            cumulative += e.weight();
            if (roll < cumulative) return e.id();
        }
        return pool.get(pool.size() - 1).id();
    }
}
