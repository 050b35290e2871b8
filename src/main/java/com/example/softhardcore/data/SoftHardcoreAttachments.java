package com.example.softhardcore.data;

import com.example.softhardcore.SoftHardcoreMod;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.class_2960;

/**
 * 玩家数据附加注册。
 * 使用 Data Attachment API 将所有必要数据直接保存在玩家上。
 */
public class SoftHardcoreAttachments {

    /**
     * 玩家进度数据附加（可持久化，死亡时复制）
     */
    public static final AttachmentType<PlayerProgressData> PLAYER_PROGRESS =
            AttachmentRegistry.<PlayerProgressData>builder()
            .initializer(PlayerProgressData::createDefault)
            .persistent(PlayerProgressData.CODEC)
            .copyOnDeath()
            .buildAndRegister(class_2960.method_60655(SoftHardcoreMod.MODID, "player_progress"));

    /**
     * 初始化附加类，触发静态字段注册。
     */
    public static void init() {
        // Static fields are registered when the class is loaded.
    }
}
