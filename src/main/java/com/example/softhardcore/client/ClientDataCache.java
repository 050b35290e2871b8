/*
 * Holds the last sync payload the client received, null until the first one arrives, and decides
 * from it whether the extra inventory UI appears: only while current max hearts are below the
 * configured maximum.
 */
package com.example.softhardcore.client;

import com.example.softhardcore.network.ClientboundSyncPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class ClientDataCache {
    @Nullable
    private static ClientboundSyncPayload data = null;

    public static void setData(ClientboundSyncPayload payload) {
        data = payload;
    }

    @Nullable
    public static ClientboundSyncPayload getData() {
        return data;
    }

    public static boolean shouldShowUI() {
        if (data == null) return false;
        return data.currentMaxHearts() < data.configMaxHearts();
    }
}
