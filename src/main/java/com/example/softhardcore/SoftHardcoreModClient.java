/*
 * Client entry point that wires two hooks: sync payloads from the server are stored in
 * ClientDataCache, and each class_490 screen gets display slots added after its init and removed
 * again when that screen is removed.
 */
package com.example.softhardcore;

import com.example.softhardcore.client.ClientDataCache;
import com.example.softhardcore.client.ClientEvents;
import com.example.softhardcore.network.ClientboundSyncPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_490;

@Environment(EnvType.CLIENT)
public class SoftHardcoreModClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Handle sync data from server
        ClientPlayNetworking.registerGlobalReceiver(ClientboundSyncPayload.TYPE,
            (payload, context) -> {
                // Each payload replaces the whole cached snapshot; nothing is merged with data
                // from earlier payloads.
                context.client().execute(() -> ClientDataCache.setData(payload));
            });

        // Add display slots when the inventory opens and remove them when it closes
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (screen instanceof class_490 inventoryScreen) {
                ClientEvents.onInventoryInit(inventoryScreen);
                // The removal listener is registered on this screen only, so removing it undoes
                // the slots added just above, while onInventoryInit's slotsAdded flag keeps a
                // repeated init from adding a second pair.
                ScreenEvents.remove(screen).register(s -> {
                    ClientEvents.onInventoryClose((class_490) s);
                });
            }
        });
    }
}
