/*
 * Entry point run by Fabric at mod initialization: it loads the JSON config, then initializes
 * attachments, event handlers and networking in that order, and MODID also names the shared logger
 * used for warnings elsewhere.
 */
package com.example.softhardcore;

import com.example.softhardcore.config.SoftHardcoreConfig;
import com.example.softhardcore.data.SoftHardcoreAttachments;
import com.example.softhardcore.event.SoftHardcoreEvents;
import com.example.softhardcore.network.SoftHardcoreNetworking;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SoftHardcoreMod implements ModInitializer {
    public static final String MODID = "softhardcore";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    @Override
    public void onInitialize() {
        SoftHardcoreConfig.load();
        SoftHardcoreAttachments.init();
        SoftHardcoreEvents.register();
        SoftHardcoreNetworking.register();
    }
}
