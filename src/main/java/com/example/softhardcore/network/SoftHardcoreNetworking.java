/*
 * Registers the sync payload for server-to-client sending, then builds a payload from a player's
 * stored progress plus current config values and sends it to that player.
 */
package com.example.softhardcore.network;

import com.example.softhardcore.config.SoftHardcoreConfig;
import com.example.softhardcore.data.PlayerProgressData;
import com.example.softhardcore.data.SoftHardcoreAttachments;
import com.example.softhardcore.food.FoodPoolManager;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public class SoftHardcoreNetworking {

    /**
     * Must run before any syncToClient call, since Fabric rejects sending payload types that were
     * never registered.
     */
    public static void register() {
        PayloadTypeRegistry.playS2C().register(
                ClientboundSyncPayload.TYPE,
                ClientboundSyncPayload.STREAM_CODEC
        );
    }

    public static void syncToClient(class_3222 player) {
        // Creates and attaches default progress data if the player has none yet, so the fields
        // below are present.
        PlayerProgressData data = player.getAttachedOrCreate(SoftHardcoreAttachments.PLAYER_PROGRESS);
        int configMax = SoftHardcoreConfig.getMaxHearts();
        int rerollsPerHeart = SoftHardcoreConfig.getRerollsPerHeart();

        // Required amounts come from the food pool at send time; a food missing from the pool
        // reports 1.
        ClientboundSyncPayload payload = new ClientboundSyncPayload(
                data.currentMaxHearts,
                data.rerollCounter,
                rerollsPerHeart,
                configMax,
                data.subProgress[0],
                data.subProgress[1],
                data.currentFoods[0],
                data.currentFoods[1],
                FoodPoolManager.getRequiredAmount(data.currentFoods[0]),
                FoodPoolManager.getRequiredAmount(data.currentFoods[1])
        );

        ServerPlayNetworking.send(player, payload);
    }
}
