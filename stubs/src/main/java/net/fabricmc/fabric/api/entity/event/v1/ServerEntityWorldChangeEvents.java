package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

/** Stand-in for Fabric API's world change event. */
public final class ServerEntityWorldChangeEvents {
    public static final Event<AfterPlayerChange> AFTER_PLAYER_CHANGE_WORLD = new Event<>();

    public interface AfterPlayerChange {
        /**
         * Fabric API passes server worlds, not plain worlds.
         */
        void afterChangeWorld(class_3222 player, class_1937 origin, class_1937 destination);
    }
}
