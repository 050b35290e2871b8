package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's item registry (field_41178): the default food pool's foods, the golden
 * apples and a few non-food items, each with its nutrition.
 */
public final class class_7923 {
    public static final class_7923 field_41178 = new class_7923();

    private final Map<class_2960, class_1792> items = new HashMap<>();

    private class_7923() {
        String known = "air=0 stick=0 dirt=0 diamond=0 cooked_beef=8 cooked_porkchop=8 cooked_chicken=6"
                + " cooked_mutton=6 cooked_rabbit=5 cooked_cod=5 cooked_salmon=6 apple=4 bread=5 carrot=3"
                + " baked_potato=5 beetroot=1 melon_slice=2 sweet_berries=2 glow_berries=2 dried_kelp=1"
                + " chorus_fruit=4 mushroom_stew=6 rabbit_stew=10 beetroot_soup=6 cookie=2 pumpkin_pie=8"
                + " rotten_flesh=4 spider_eye=2 poisonous_potato=2 pufferfish=1 tropical_fish=1"
                + " honey_bottle=6 golden_carrot=6 golden_apple=4 enchanted_golden_apple=4";
        for (String entry : known.split(" ")) {
            String[] nameAndNutrition = entry.split("=");
            class_1792 item = new class_1792(class_2960.method_60656(nameAndNutrition[0]), Integer.parseInt(nameAndNutrition[1]));
            items.put(item.id(), item);
        }
    }

    /** The item with this id, or null when there is none. */
    public class_1792 method_10223(class_2960 id) { return items.get(id); }

    public class_2960 method_10221(class_1792 item) { return item.id(); }
}
