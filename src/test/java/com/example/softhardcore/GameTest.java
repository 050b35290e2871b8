/*
 * Runs whole game sessions through the launcher: play feeds the commands as newline-separated
 * input and returns all printed text, playWithConfig writes CONFIG into the temp game dir first,
 * and status keeps the max-health part of each status line. Each play call is a new start, so only
 * files in gameDir carry over from one call to the next.
 */
package com.example.softhardcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.launch.Launcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job as a player runs it: the game started through the launcher in a temporary game dir,
 * commands in, printed lines out. The pool holds two foods, so the targets are bread (two needed)
 * and apple; two rerolls give a heart back, up to two hearts.
 */
class GameTest {
    /**
     * Each pool entry is an id, then a weight and a needed count, as RulesTest shows; two hearts
     * read as max health 4.0.
     */
    private static final String CONFIG = "{\"max_hearts\": 2, \"rerolls_per_heart\": 2,"
            + " \"food_pool\": [\"minecraft:bread,1,2\", \"minecraft:apple\"]}";

    @TempDir
    Path gameDir;

    private String play(String... commands) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Launcher.run(gameDir, new BufferedReader(new StringReader(String.join("\n", commands))),
                new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }

    private String playWithConfig(String... commands) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/softhardcore.json"), CONFIG);
        return play(commands);
    }

    /** The status lines, one after each command of a joined player. */
    private static List<String> status(String output) {
        // A line such as "max health 4.0, health 2.0, food 20, survival" becomes "max health 4.0".
        return output.lines().filter(line -> line.startsWith("max health")).map(line -> line.split(",")[0]).toList();
    }

    @Test
    void joinSetsMaxHealthFromConfig() throws Exception {
        // A start with no commands still writes the default config, which is checked before being
        // replaced.
        play();
        assertTrue(Files.readString(gameDir.resolve("config/softhardcore.json")).contains("\"max_hearts\": 10"));
        Files.writeString(gameDir.resolve("config/softhardcore.json"), "{\"max_hearts\": 3}");
        assertEquals(List.of("max health 6.0"), status(play("join")));
    }

    @Test
    void eatingTargetsEarnsAHeartBack() throws Exception {
        // Trace: join 4.0, death 2.0. The first bread is one of two needed and the second
        // completes bread for one reroll. The apple completes the second reroll of two and gives
        // the heart back (4.0). The last apple is refused with hearts full and food at 20.
        String out = playWithConfig("join", "die", "eat bread", "inventory", "eat bread", "eat apple", "eat apple");
        assertEquals(List.of("max health 4.0", "max health 2.0", "max health 2.0", "max health 2.0",
                "max health 2.0", "max health 4.0", "max health 4.0"), status(out));
        assertTrue(out.contains("item minecraft:bread x1"), out);
        assertTrue(out.endsWith("You cannot eat minecraft:apple now.\nmax health 4.0, health 2.0, food 20, survival\nLeft the game.\n"), out);
    }

    @Test
    void otherFoodsEatenOnlyWhenHungryAndCountForNothing() throws Exception {
        // Carrot is outside the pool: it is refused at full food and eaten after food is set to 5
        // (5 to 8), and the targets stay at bread x2 and apple x1.
        String out = playWithConfig("join", "die", "eat carrot", "food 5", "eat carrot", "inventory");
        assertTrue(out.contains("You cannot eat minecraft:carrot now.\n"), out);
        assertTrue(out.contains("You ate minecraft:carrot.\nmax health 2.0, health 2.0, food 8, survival"), out);
        assertTrue(out.contains("item minecraft:bread x2") && out.contains("item minecraft:apple x1"), out);
    }

    @Test
    void enchantedGoldenAppleGivesAHeart() throws Exception {
        // Though not in the pool, it raises max health from 2.0 to 4.0.
        assertEquals(List.of("max health 4.0", "max health 2.0", "max health 4.0"),
                status(playWithConfig("join", "die", "eat enchanted_golden_apple")));
    }

    @Test
    void deathCostsAHeartUnlessCreative() throws Exception {
        // Statuses 0 to 3 follow the join, both gamemode changes and the creative death, all at
        // 4.0, so indexes 4 and 5 belong to the two survival deaths.
        String out = playWithConfig("join", "gamemode creative", "die", "gamemode survival", "die", "die");
        // The creative death kept both hearts: the two deaths after it leave one, then none.
        assertEquals(List.of("max health 2.0", "max health 0.0"), status(out).subList(4, 6));
        // At zero hearts, health is 0.0 too and the mode is spectator.
        assertTrue(out.contains("max health 2.0, health 2.0, food 20, survival\nYou died.\nmax health 0.0, health 0.0, food 20, spectator"), out);
    }

    @Test
    void travelKeepsMaxHealth() throws Exception {
        assertEquals(List.of("max health 4.0", "max health 2.0", "max health 2.0"),
                status(playWithConfig("join", "die", "travel the_nether")));
    }

    @Test
    void dataSurvivesLeavingAndRestarting() throws Exception {
        String first = playWithConfig("join", "die", "eat bread", "inventory", "leave", "join", "inventory");
        String second = play("join", "inventory");
        // Three inventory screens split the joined output into four parts; part 0 is everything
        // before the first.
        String[] screens = (first + second).split("Inventory open");
        assertEquals(4, screens.length);
        String shown = screens[1].substring(0, screens[1].indexOf("Inventory closed"));
        assertTrue(shown.contains("item minecraft:bread x1"), shown);
        // The screens after rejoining and after restarting begin with the same items, so progress
        // was saved and loaded unchanged.
        assertTrue(screens[2].startsWith(shown) && screens[3].startsWith(shown), first + second);
        assertEquals(List.of("max health 2.0", "max health 2.0"), status(second));
    }

    @Test
    void inventoryShowsFoodsAndProgress() throws Exception {
        String out = playWithConfig("join", "die", "inventory", "eat apple", "inventory", "inventory resize");
        String[] screens = out.split("Inventory open");
        assertTrue(screens[1].startsWith(", menu slots: 38\n"), screens[1]);
        assertTrue(screens[1].contains("item minecraft:bread x2") && screens[1].contains("item minecraft:apple x1"), screens[1]);
        // The full bar drawn after a reroll clips this same box: 260+16 = 276 across and 92+5 = 97
        // down.
        assertTrue(screens[1].contains("texture softhardcore:textures/gui/progbar_empty.png at 260,92 size 32x5"), screens[1]);
        assertFalse(screens[1].contains("progbar_full"), screens[1]);
        assertTrue(screens[1].contains("Inventory closed, menu slots: 36"), screens[1]);
        // One reroll of two: round(1 / 2 x 32) = 16 pixels of the full bar.
        assertTrue(screens[2].contains("texture softhardcore:textures/gui/progbar_full.png at 260,92 size 32x5 uv 0,0 clip 260,92 to 276,97"), screens[2]);
        // A window resize inits the open screen again; the menu keeps just the two display slots.
        assertTrue(screens[3].contains("Window resized, menu slots: 38") && screens[3].contains("Inventory closed, menu slots: 36"), screens[3]);
    }

    @Test
    void nothingShownAtTheCapOrInCreative() throws Exception {
        // The first screen is at two hearts and the second is after a death in creative; neither
        // shows a mod texture or a food item.
        String out = playWithConfig("join", "inventory", "die", "gamemode creative", "inventory");
        assertFalse(out.contains("softhardcore:") || out.contains("item "), out);
        // Splitting gives one more part than the marker occurs, so 2 means both screens opened
        // with only 36 slots.
        assertEquals(2, out.split("Inventory open, menu slots: 36").length - 1, out);
    }
}
