/*
 * Record holding one player's max hearts, reroll counter, two sub-progress counts, two current
 * food ids and their required amounts, plus two config values, for server-to-client syncing; TYPE
 * names the payload and STREAM_CODEC turns it into bytes and back.
 */
package com.example.softhardcore.network;

import com.example.softhardcore.SoftHardcoreMod;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ClientboundSyncPayload(
        int currentMaxHearts,
        int rerollCounter,
        int rerollsPerHeart,
        int configMaxHearts,
        int subProgress0,
        int subProgress1,
        class_2960 food0,
        class_2960 food1,
        int requiredAmount0,
        int requiredAmount1
) implements class_8710 {

    /**
     * Identifier built from the mod id and the path "sync"; the client must register the same id
     * to accept the payload.
     */
    public static final class_8710.class_9154<ClientboundSyncPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655(SoftHardcoreMod.MODID, "sync"));

    public static final class_9139<class_9129, ClientboundSyncPayload> STREAM_CODEC = new class_9139<>() {
        @Override
        public ClientboundSyncPayload decode(class_9129 buf) {
            // Arguments follow the record's component order: six ints, two identifiers, then two
            // ints.
            return new ClientboundSyncPayload(
                    buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(),
                    buf.readInt(), buf.readInt(),
                    buf.method_10810(), buf.method_10810(),
                    buf.readInt(), buf.readInt()
            );
        }

        @Override
        public void encode(class_9129 buf, ClientboundSyncPayload p) {
            // Writes the ten values in exactly the order decode reads them; moving a field here
            // without changing decode would misalign every later value.
            buf.method_53002(p.currentMaxHearts());
            buf.method_53002(p.rerollCounter());
            buf.method_53002(p.rerollsPerHeart());
            buf.method_53002(p.configMaxHearts());
            buf.method_53002(p.subProgress0());
            buf.method_53002(p.subProgress1());
            buf.method_10812(p.food0());
            buf.method_10812(p.food1());
            buf.method_53002(p.requiredAmount0());
            buf.method_53002(p.requiredAmount1());
        }
    };

    /**
     * Lets the networking layer map an instance back to TYPE and its codec.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
