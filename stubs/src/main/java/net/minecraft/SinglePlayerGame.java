/*
 * Plays one player through typed commands. Join loads game mode, food and persistent attachments
 * from world/player.json, and leave saves them. Death or travel swaps in a new player entity, and
 * the Fabric API listeners are called around each of these steps. After each command, if a player
 * is present, the client player takes the server's game mode and a status line is printed.
 */
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

/**
 * Stand-in for Minecraft itself: a single-player game, server and client in one process, played
 * through typed commands, one per line; it fires the Fabric API events where the game would and
 * prints what the player would see.
 */
public final class SinglePlayerGame {
    private static final int GUI_WIDTH = 427;
    private static final int GUI_HEIGHT = 240;

    private final Path saveFile;
    private final PrintStream out;
    private final class_310 client = new class_310();
    private class_3222 player;

    private SinglePlayerGame(Path gameDir, PrintStream out) {
        this.saveFile = gameDir.resolve("world").resolve("player.json");
        this.out = out;
    }

    /** Plays the commands until the input ends; a joined player then leaves. */
    public static void run(Path gameDir, BufferedReader in, PrintStream out) throws IOException {
        SinglePlayerGame game = new SinglePlayerGame(gameDir, out);
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) game.command(line.trim().split("\\s+"));
        }
        if (game.player != null) game.leave();
    }

    private void command(String[] args) throws IOException {
        if (player == null && !args[0].equals("join")) {
            out.println(args[0].equals("leave") ? "Not in the game." : "Unknown command or not joined: " + args[0]);
            return;
        }
        try {
            switch (args[0]) {
                case "join" -> join();
                case "leave" -> leave();
                case "food" -> player.foodLevel = Math.max(0, Math.min(20, Integer.parseInt(args[1])));
                case "eat" -> eat(args[1]);
                case "die" -> die();
                case "travel" -> travel(args[1]);
                case "gamemode" -> gamemode(args[1]);
                case "inventory" -> inventory(args.length > 1 && args[1].equals("resize"));
                default -> out.println("Unknown command: " + args[0]);
            }
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            out.println("Missing or bad argument for " + args[0]);
        }
        if (player != null) {
            // The server tells the client its game mode.
            client.field_1724.gameMode = player.gameMode;
            out.printf("max health %.1f, health %.1f, food %d, %s%n",
                    player.method_6063(), player.method_6032(), player.foodLevel, player.gameMode.label);
        }
    }

    private void join() throws IOException {
        if (player != null) {
            out.println("Already in the game.");
            return;
        }
        player = new class_3222(new class_1937("overworld", false));
        client.field_1724 = new class_746();
        if (Files.exists(saveFile)) {
            JsonObject save = JsonParser.parseString(Files.readString(saveFile)).getAsJsonObject();
            player.gameMode = class_1934.valueOf(save.get("gameMode").getAsString());
            player.foodLevel = save.get("food").getAsInt();
            player.readAttachments(save.getAsJsonObject("attachments"));
        }
        out.println("Joined the game.");
        class_3222 joined = player;
        for (ServerPlayConnectionEvents.Join listener : ServerPlayConnectionEvents.JOIN.listeners()) {
            listener.onPlayReady(new class_3244(joined), payload -> ServerPlayNetworking.send(joined, payload), this);
        }
    }

    private void leave() throws IOException {
        JsonObject save = new JsonObject();
        save.addProperty("gameMode", player.gameMode.name());
        save.addProperty("food", player.foodLevel);
        save.add("attachments", player.writeAttachments());
        Files.createDirectories(saveFile.getParent());
        Files.writeString(saveFile, save.toString());
        player = null;
        client.field_1724 = null;
        out.println("Left the game.");
    }

    /** Right-click with the item held: the callbacks first, then the game's rule (food, hungry). */
    private void eat(String name) {
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(name));
        if (item == null) {
            out.println("Unknown item: " + name);
            return;
        }
        player.inventory.method_5447(0, new class_1799(item, 1));
        class_1271<class_1799> result = class_1271.method_22430(class_1799.field_8037);
        for (UseItemCallback listener : UseItemCallback.EVENT.listeners()) {
            result = listener.interact(player, player.world, class_1268.MAIN_HAND);
            if (!result.passes()) break;
        }
        // Every food needs hunger here and is eaten at once, while in Minecraft golden apples and
        // chorus fruit can be eaten at full food and eating takes a number of ticks.
        if (result.passes() && item.nutrition() > 0 && player.method_7332(false)) {
            player.method_6019(class_1268.MAIN_HAND);
        }
        if (player.method_6030().method_7960()) {
            out.println("You cannot eat " + item.id() + " now.");
            return;
        }
        player.completeUsingItem();
        out.println("You ate " + item.id() + ".");
    }

    private void die() {
        out.println("You died.");
        for (ServerLivingEntityEvents.AfterDeath listener : ServerLivingEntityEvents.AFTER_DEATH.listeners()) {
            listener.afterDeath(player, "generic");
        }
        class_3222 old = player;
        respawn(old.world, false);
        for (ServerPlayerEvents.AfterRespawn listener : ServerPlayerEvents.AFTER_RESPAWN.listeners()) {
            listener.afterRespawn(old, player, false);
        }
    }

    /** A world change makes a new player entity there, as a respawn that keeps the player alive. */
    private void travel(String worldName) {
        class_1937 origin = player.world;
        // In Minecraft a player who changes worlds stays the same object, so the listeners here
        // get a new entity that the game would not have made.
        respawn(new class_1937(worldName, false), true);
        out.println("You are now in " + player.world.name + ".");
        for (ServerEntityWorldChangeEvents.AfterPlayerChange listener : ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.listeners()) {
            listener.afterChangeWorld(player, origin, player.world);
        }
    }

    /** The new entity starts at default health and attributes; alive, it keeps health, food and all attachments. */
    private void respawn(class_1937 world, boolean alive) {
        class_3222 old = player;
        player = new class_3222(world);
        player.gameMode = old.gameMode;
        player.copyAttachmentsFrom(old, alive);
        if (alive) {
            player.foodLevel = old.foodLevel;
            player.method_6033(Math.min(old.method_6032(), player.method_6063()));
        }
        client.field_1724 = new class_746();
    }

    private void gamemode(String name) {
        for (class_1934 mode : class_1934.values()) {
            if (mode != class_1934.field_9219 && mode.label.equals(name)) {
                player.method_7336(mode);
                return;
            }
        }
        out.println("Unknown game mode: " + name);
    }

    /** Opens the inventory screen, on resize inits it again at another size, draws one frame and closes it. */
    private void inventory(boolean resize) {
        class_490 screen = new class_490(client.field_1724);
        init(screen, GUI_WIDTH, GUI_HEIGHT);
        out.println("Inventory open, menu slots: " + screen.method_17577().field_7761.size());
        if (resize) {
            init(screen, GUI_WIDTH + 53, GUI_HEIGHT + 30);
            out.println("Window resized, menu slots: " + screen.method_17577().field_7761.size());
        }
        screen.render(new class_332(out), 0, 0, 0.0F);
        for (ScreenEvents.Remove listener : ScreenEvents.remove(screen).listeners()) {
            listener.onRemove(screen);
        }
        out.println("Inventory closed, menu slots: " + screen.method_17577().field_7761.size());
    }

    /** Each init starts the screen's remove event afresh, as Fabric API does. */
    private void init(class_490 screen, int width, int height) {
        ScreenEvents.clear(screen);
        screen.init(width, height);
        for (ScreenEvents.AfterInit listener : ScreenEvents.AFTER_INIT.listeners()) {
            listener.afterInit(client, screen, width, height);
        }
    }
}
