/*
 * Connects the food-driven heart system to server events: a death takes a heart, while respawn,
 * login and world changes apply the stored heart count as max health and resend it to the client.
 * Right-clicks let a player start eating a target food or the special apple even when
 * method_7332(false) reports false. Each handler reads the player's progress attachment, fills a
 * blank record through initPlayerData where needed, changes it, writes it back with setAttached,
 * then calls applyMaxHealth and syncToClient. Nothing reacts until register attaches the
 * listeners.
 */
package com.example.softhardcore.event;

import com.example.softhardcore.config.SoftHardcoreConfig;
import com.example.softhardcore.data.PlayerProgressData;
import com.example.softhardcore.data.SoftHardcoreAttachments;
import com.example.softhardcore.food.FoodPoolManager;
import com.example.softhardcore.network.SoftHardcoreNetworking;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1324;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

/**
 * 设置事件监听
 */
public class SoftHardcoreEvents {
    /**
     * The death, respawn and item-use listeners skip creative players, but the login and
     * world-change listeners still process them.
     */
    public static void register() {
        // 处理死亡判定
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            if (entity instanceof class_3222 player) {
                // 创造模式玩家无需处理
                if (player.method_7337()) {
                    return;
                }
                onPlayerDeath(player);
            }
        });

        // 处理重生逻辑
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // 创造模式玩家无需处理
            if (newPlayer.method_7337()) {
                return;
            }
            onPlayerRespawn(newPlayer);
        });

        // 登录刷新
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            onPlayerLogIn(handler.method_32311());
        });

        // 跨维度传送后刷新
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, origin, destination) -> {
            onPlayerChangeDimension(player);
        });

        // 允许在饱食时食用当前目标食物及附魔金苹果
        UseItemCallback.EVENT.register((player, world, hand) -> {
            // Only a server player is handled; any other click gets the same result the creative
            // branch returns.
            if (!world.method_8608() && player instanceof class_3222 serverPlayer) {
                // 创造模式玩家无任何限制
                if (serverPlayer.method_7337()) {
                    return class_1271.method_22430(class_1799.field_8037);
                }
                return onRightClickItem(serverPlayer, hand);
            }
            return class_1271.method_22430(class_1799.field_8037);
        });
    }

    /**
     * Reads the item's registry id and makes sure the record has foods. The item compared with
     * class_1802.field_8367 grants a heart directly; any other item counts only if it matches a
     * current target food.
     */
    public static void onItemUseComplete(class_3222 player, class_1799 stack) {
        class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
        int configMax = SoftHardcoreConfig.getMaxHearts();
        PlayerProgressData data = player.getAttachedOrCreate(SoftHardcoreAttachments.PLAYER_PROGRESS);
        initPlayerData(player, data, configMax);

        // 附魔金苹果：直接增加一颗心并重新抽取食物
        if (stack.method_7909() == class_1802.field_8367) {
            // At the heart cap the apple changes nothing and nothing is synced.
            if (!data.isAtMaxHearts(configMax)) {
                data.gainHeart(configMax);
                data.resetSubProgress();
                // The old pair is saved first so rollTwoFoods can leave it out when the pool is large
                // enough.
                data.previousFoods[0] = data.currentFoods[0];
                data.previousFoods[1] = data.currentFoods[1];
                class_2960[] newFoods = FoodPoolManager.rollTwoFoods(data.previousFoods, player.method_59922());
                data.currentFoods[0] = newFoods[0];
                data.currentFoods[1] = newFoods[1];
                // 同步数据
                player.setAttached(SoftHardcoreAttachments.PLAYER_PROGRESS, data);
                applyMaxHealth(player, data);
                SoftHardcoreNetworking.syncToClient(player);
            }
            return;
        }

        // 已达到最大心数上限，不处理
        if (data.isAtMaxHearts(configMax)) {
            return;
        }
        // If both slots hold the same id, slot 0 gets the count. An item matching neither slot
        // returns before any write or sync.
        int matchedSlot = -1;
        if (itemId.equals(data.currentFoods[0])) {
            matchedSlot = 0;
        } else if (itemId.equals(data.currentFoods[1])) {
            matchedSlot = 1;
        }
        if (matchedSlot == -1) {
            return;
        }
        data.subProgress[matchedSlot]++;

        // Example: required is 3 and the slot's progress goes from 2 to 3, so the round completes;
        // the progress of both slots is cleared, not only the matched one.
        int required = FoodPoolManager.getRequiredAmount(data.currentFoods[matchedSlot]);
        if (data.subProgress[matchedSlot] >= required) {
            data.rerollCounter++;
            data.resetSubProgress();
            data.previousFoods[0] = data.currentFoods[0];
            data.previousFoods[1] = data.currentFoods[1];
            class_2960[] newFoods = FoodPoolManager.rollTwoFoods(data.previousFoods, player.method_59922());
            data.currentFoods[0] = newFoods[0];
            data.currentFoods[1] = newFoods[1];
            int rerollsNeeded = SoftHardcoreConfig.getRerollsPerHeart();
            // With rerollsPerHeart 3, the third completed round lifts the counter to 3, grants a
            // heart and zeroes the counter. gainHeart succeeds here because the cap was checked
            // before the bite and the count has not changed since.
            if (data.rerollCounter >= rerollsNeeded) {
                data.gainHeart(configMax);
                data.rerollCounter = 0;
            }
            applyMaxHealth(player, data);
        }
        // 数据更新逻辑
        player.setAttached(SoftHardcoreAttachments.PLAYER_PROGRESS, data);
        SoftHardcoreNetworking.syncToClient(player);
    }

    /**
     * Only changes the record. Health and client sync wait for the respawn handler, which reads
     * the record the attachment carries over because it is registered with copyOnDeath.
     */
    private static void onPlayerDeath(class_3222 player) {
        PlayerProgressData data = player.getAttachedOrCreate(SoftHardcoreAttachments.PLAYER_PROGRESS);
        int configMax = SoftHardcoreConfig.getMaxHearts();
        initPlayerData(player, data, configMax);

        data.loseHeart();

        // When reset is on, the round counter and both slots' progress are cleared and a new pair
        // is rolled, as on a completed round.
        if (SoftHardcoreConfig.isResetOnDeath()) {
            data.rerollCounter = 0;
            data.resetSubProgress();
            data.previousFoods[0] = data.currentFoods[0];
            data.previousFoods[1] = data.currentFoods[1];
            class_2960[] newFoods = FoodPoolManager.rollTwoFoods(data.previousFoods, player.method_59922());
            data.currentFoods[0] = newFoods[0];
            data.currentFoods[1] = newFoods[1];
        }

        player.setAttached(SoftHardcoreAttachments.PLAYER_PROGRESS, data);
    }

    private static void onPlayerRespawn(class_3222 player) {
        PlayerProgressData data = player.getAttachedOrCreate(SoftHardcoreAttachments.PLAYER_PROGRESS);
        int configMax = SoftHardcoreConfig.getMaxHearts();

        initPlayerData(player, data, configMax);
        applyMaxHealth(player, data);

        // With no hearts left the mode change repeats on every respawn; applyMaxHealth has just
        // set max health to 0.0.
        if (data.isSpectator()) {
            player.method_7336(class_1934.field_9219);
        }

        SoftHardcoreNetworking.syncToClient(player);
    }

    private static void onPlayerLogIn(class_3222 player) {
        PlayerProgressData data = player.getAttachedOrCreate(SoftHardcoreAttachments.PLAYER_PROGRESS);
        int configMax = SoftHardcoreConfig.getMaxHearts();

        initPlayerData(player, data, configMax);
        // The write-back stores the heart count and foods that initPlayerData may have just filled
        // in.
        player.setAttached(SoftHardcoreAttachments.PLAYER_PROGRESS, data);

        applyMaxHealth(player, data);

        // The creative check leaves a creative player's mode alone even with no hearts.
        if (data.isSpectator() && !player.method_7337()) {
            player.method_7336(class_1934.field_9219);
        }

        SoftHardcoreNetworking.syncToClient(player);
    }

    private static void onPlayerChangeDimension(class_3222 player) {
        // There is no initPlayerData call here, so a record that was never filled keeps its
        // default 10 hearts, which applyMaxHealth turns into 20.0.
        PlayerProgressData data = player.getAttachedOrCreate(SoftHardcoreAttachments.PLAYER_PROGRESS);
        applyMaxHealth(player, data);
        SoftHardcoreNetworking.syncToClient(player);
    }

    /**
     * Every early exit returns the same result as the listener's fallbacks. Only a tracked food or
     * the special apple that carries the class_9334.field_50075 component, held while
     * method_7332(false) is false, is started with method_6019 and returns method_22427 with the
     * held stack.
     */
    private static class_1271<class_1799> onRightClickItem(class_3222 player, class_1268 hand) {
        PlayerProgressData data = player.getAttachedOrCreate(SoftHardcoreAttachments.PLAYER_PROGRESS);
        int configMax = SoftHardcoreConfig.getMaxHearts();

        // At the heart cap nothing is forced, so the normal eating rules apply.
        if (data.isAtMaxHearts(configMax)) {
            return class_1271.method_22430(class_1799.field_8037);
        }

        class_1799 held = player.method_5998(hand);
        class_2960 itemId = class_7923.field_41178.method_10221(held.method_7909());

        boolean isTracked = itemId.equals(data.currentFoods[0]) || itemId.equals(data.currentFoods[1]);
        boolean isEGA = held.method_7909() == class_1802.field_8367;

        if (!isTracked && !isEGA) {
            return class_1271.method_22430(class_1799.field_8037);
        }
        if (held.method_57824(class_9334.field_50075) == null) {
            return class_1271.method_22430(class_1799.field_8037);
        }
        // 未饱食时交由原版处理，饱食时强制开始食用
        if (player.method_7332(false)) {
            return class_1271.method_22430(class_1799.field_8037);
        }

        player.method_6019(hand);
        return class_1271.method_22427(held);
    }

    /**
     * A record with either food slot EMPTY is treated as new: the heart count is overwritten with
     * configMax, e.g. the default 10 becomes 20 when configMax is 20, and foods are rolled with
     * nothing excluded. previousFoods keep their values.
     */
    private static void initPlayerData(class_3222 player, PlayerProgressData data, int configMax) {
        if (data.needsInit()) {
            data.currentMaxHearts = configMax;
            class_2960[] foods = FoodPoolManager.rollTwoFoods(null, player.method_59922());
            data.currentFoods[0] = foods[0];
            data.currentFoods[1] = foods[1];
        }
    }

    /**
     * Sets the max-health attribute to two points per heart, e.g. 7 hearts gives 14.0. Current
     * health above the new maximum is lowered to it, so losing a heart cannot leave extra health.
     * If the attribute is absent, nothing changes.
     */
    public static void applyMaxHealth(class_3222 player, PlayerProgressData data) {
        class_1324 attr = player.method_5996(class_5134.field_23716);
        if (attr != null) {
            attr.method_6192(data.currentMaxHearts * 2.0);
            if (player.method_6032() > player.method_6063()) {
                player.method_6033(player.method_6063());
            }
        }
    }
}
