package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in for Fabric Loader's launch: boots the real Mixin library (client side, as in single
 * player), loads the game's, Fabric API's and the mod's classes through Mixin's transformer, calls
 * the main then client entrypoints named in fabric.mod.json and starts the stand-in game.
 * Arguments: the game dir, else the working directory; commands come on standard input.
 */
public final class Launcher {
    private static final String[] TRANSFORMED = {"net.minecraft.", "net.fabricmc.fabric.", "com.mojang.", "com.example."};

    private static IMixinTransformer transformer;

    public static void main(String[] args) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        run(Path.of(args.length > 0 ? args[0] : ""), in, System.out);
    }

    /** One start: a fresh class loader, so the game and the mod begin with fresh static state. */
    public static synchronized void run(Path gameDir, BufferedReader in, PrintStream out) throws Exception {
        ClassLoader parent = Launcher.class.getClassLoader();
        JsonObject mod;
        try (Reader reader = new InputStreamReader(parent.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        // Fabric Loader boots Mixin once per process. Here later runs reuse the first boot, so
        // mixin configs added to fabric.mod.json afterwards are not applied.
        if (transformer == null) {
            bootMixin(mod);
        }
        FabricLoader.getInstance().setGameDir(gameDir);
        ClassLoader loader = new TransformingClassLoader(parent);
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(loader, name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(loader, name)).onInitializeClient();
        }
        loader.loadClass("net.minecraft.SinglePlayerGame")
                .getMethod("run", Path.class, BufferedReader.class, PrintStream.class)
                .invoke(null, gameDir, in, out);
    }

    private static void bootMixin(JsonObject mod) throws ReflectiveOperationException {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        // Mixin applies nothing until its environment has gone through these phases.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        transformer = MixinService.transformerFactory.createTransformer();
    }

    private static Object create(ClassLoader loader, JsonElement className) throws ReflectiveOperationException {
        return loader.loadClass(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    /** Child-first for the transformed packages, reading the class bytes from the parent. */
    private static final class TransformingClassLoader extends ClassLoader {
        TransformingClassLoader(ClassLoader parent) { super(parent); }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            boolean transformed = false;
            for (String prefix : TRANSFORMED) transformed |= name.startsWith(prefix);
            if (!transformed) return super.loadClass(name, resolve);
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded == null) {
                    byte[] bytes;
                    try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                        if (in == null) throw new ClassNotFoundException(name);
                        bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
                    } catch (IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                    loaded = defineClass(name, bytes, 0, bytes.length);
                }
                if (resolve) resolveClass(loaded);
                return loaded;
            }
        }
    }
}
