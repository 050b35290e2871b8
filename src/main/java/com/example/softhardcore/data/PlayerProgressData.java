/*
 * Holds one player's soft-hardcore progress: a heart count, a counter of completed food rounds,
 * per-slot eating counts for two target foods, and the pair of foods held before the last roll.
 * CODEC saves and loads these eight values in the constructor's argument order. createDefault
 * builds a blank record whose four food slots hold EMPTY, and needsInit reports that blank state
 * so callers can fill it in before use. The heart helpers keep the count between 0 and a maximum
 * the caller supplies.
 */
package com.example.softhardcore.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2960;

public class PlayerProgressData {
    /**
     * Each fieldOf entry feeds the constructor by position, so a new value must be added here and
     * as a constructor parameter at the same place; the two-element arrays are stored element by
     * element under separate keys.
     */
    public static final Codec<PlayerProgressData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("currentMaxHearts").forGetter(d -> d.currentMaxHearts),
            Codec.INT.fieldOf("rerollCounter").forGetter(d -> d.rerollCounter),
            Codec.INT.fieldOf("subProgress0").forGetter(d -> d.subProgress[0]),
            Codec.INT.fieldOf("subProgress1").forGetter(d -> d.subProgress[1]),
            class_2960.field_25139.fieldOf("food0").forGetter(d -> d.currentFoods[0]),
            class_2960.field_25139.fieldOf("food1").forGetter(d -> d.currentFoods[1]),
            class_2960.field_25139.fieldOf("prevFood0").forGetter(d -> d.previousFoods[0]),
            class_2960.field_25139.fieldOf("prevFood1").forGetter(d -> d.previousFoods[1])
    ).apply(instance, PlayerProgressData::new));

    public int currentMaxHearts;
    public int rerollCounter;
    public int[] subProgress = new int[2];
    public class_2960[] currentFoods = new class_2960[2];
    public class_2960[] previousFoods = new class_2960[2];

    /**
     * Marks an unset food slot; the defaults fill all four slots with it and needsInit compares
     * against it.
     */
    private static final class_2960 EMPTY = class_2960.method_60656("air");

    public PlayerProgressData(int currentMaxHearts, int rerollCounter, int subProgress0, int subProgress1,
                              class_2960 food0, class_2960 food1, class_2960 prevFood0, class_2960 prevFood1) {
        this.currentMaxHearts = currentMaxHearts;
        this.rerollCounter = rerollCounter;
        this.subProgress[0] = subProgress0;
        this.subProgress[1] = subProgress1;
        this.currentFoods[0] = food0;
        this.currentFoods[1] = food1;
        this.previousFoods[0] = prevFood0;
        this.previousFoods[1] = prevFood1;
    }

    public static PlayerProgressData createDefault(int maxHearts) {
        return new PlayerProgressData(maxHearts, 0, 0, 0, EMPTY, EMPTY, EMPTY, EMPTY);
    }

    public static PlayerProgressData createDefault() {
        // The 10 is only a starting count: once needsInit sees EMPTY foods, the event code
        // replaces it with the configured maximum.
        return createDefault(10);
    }

    /**
     * The constructor always builds new arrays, so changing the copy's arrays leaves this object's
     * arrays untouched.
     */
    public PlayerProgressData copy() {
        return new PlayerProgressData(currentMaxHearts, rerollCounter,
                subProgress[0], subProgress[1],
                currentFoods[0], currentFoods[1],
                previousFoods[0], previousFoods[1]);
    }

    public boolean needsInit() {
        return currentFoods[0].equals(EMPTY) || currentFoods[1].equals(EMPTY);
    }

    public boolean isAtMaxHearts(int configMax) {
        return currentMaxHearts >= configMax;
    }

    public boolean isSpectator() {
        // Zero or below counts as out of hearts; loseHeart never takes the count under 0.
        return currentMaxHearts <= 0;
    }

    public void loseHeart() {
        if (currentMaxHearts > 0) {
            currentMaxHearts--;
        }
    }

    public boolean gainHeart(int configMax) {
        // Returns false and leaves the count as it is at or above configMax, e.g. 20 hearts with
        // configMax 20.
        if (currentMaxHearts < configMax) {
            currentMaxHearts++;
            return true;
        }
        return false;
    }

    public void resetSubProgress() {
        subProgress[0] = 0;
        subProgress[1] = 0;
    }
}
