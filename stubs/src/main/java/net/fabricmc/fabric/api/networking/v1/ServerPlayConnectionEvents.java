package net.fabricmc.fabric.api.networking.v1;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.SinglePlayerGame;
import net.minecraft.class_3244;
import net.minecraft.class_8710;

/** Stand-in for Fabric API's connection events; the sender sends a payload to the joined player. */
public final class ServerPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>();

    public interface Join {
        void onPlayReady(class_3244 handler, Consumer<class_8710> sender, SinglePlayerGame server);
    }
}
