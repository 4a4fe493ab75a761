/*
 * Creates and registers the mod's items in static field initializers, all under the
 * integrationpisellini namespace. These are block items for three ModBlocks blocks, a watering
 * can, running shoes, a badge case, one mega stone and eighteen badges. Most fields go through
 * small helpers that pass settings with method_7889 set to 1, or 64 for block items, into the
 * generic register. Fields initialize in textual order, so that is also registration order.
 * register() runs after all of this, because class initialization precedes any static call. It
 * then hooks a default-component event that gives FLYGONITE mega showdown's registry-type and
 * resource-location components.
 */
package com.cobblemon.khataly.integrationpisellini.item;

import com.cobblemon.khataly.integrationpisellini.IntegrationPisellini;
import com.cobblemon.khataly.integrationpisellini.block.ModBlocks;
import com.cobblemon.khataly.integrationpisellini.item.custom.BadgeCaseItem;
import com.cobblemon.khataly.integrationpisellini.item.custom.BadgeItem;
import com.cobblemon.khataly.integrationpisellini.item.custom.RunningShoesItem;
import com.cobblemon.khataly.integrationpisellini.item.custom.WailmerWateringCanItem;
import com.github.yajatkaul.mega_showdown.components.MegaShowdownDataComponents;
import com.github.yajatkaul.mega_showdown.item.custom.mega.MegaStone;

import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.minecraft.class_1738;
import net.minecraft.class_1740;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModItems {
    /**
     * Reading ModBlocks fields triggers that class's initialization first, so each block exists
     * before its item is created.
     */
    public static final class_1792 DIRECTIONAL_PANEL_BLOCK = registerBlockItem("directional_panel_block", ModBlocks.DIRECTIONAL_PANEL_BLOCK);
    public static final class_1792 MEGA_CHEST = registerBlockItem("mega_chest", ModBlocks.MEGA_CHEST);
    public static final class_1792 CANNON = registerBlockItem("cannon", ModBlocks.CANNON);
    public static final class_1792 WAILMER_WATERING_CAN = register("wailmer_watering_can", new WailmerWateringCanItem(new class_1792.class_1793().method_7889(1)));
    /**
     * The trailing 0.5 is the speedBonus that RunningShoesItem turns into an extra attribute
     * modifier amount.
     */
    public static final class_1792 RUNNING_SHOES = register("running_shoes", new RunningShoesItem(
            class_1740.field_7887,
            class_1738.class_8051.field_41937,
            new class_1792.class_1793().method_7889(1),
            0.5
    ));

    public static final class_1792 BADGE_CASE = register("badge_case", new BadgeCaseItem(new class_1792.class_1793().method_7889(1)));

    /**
     * Only FLYGONITE is configured in registerMegaStoneComponents. A new mega stone needs both a
     * field here and its own configureMegaStone call there.
     */
    public static final class_1792 FLYGONITE = registerMegaStone("flygonite");

    //Badges
    public static final class_1792 FIRE_BADGE = registerBadge("fire_badge");
    public static final class_1792 WATER_BADGE = registerBadge("water_badge");
    public static final class_1792 THUNDER_BADGE = registerBadge("thunder_badge");
    public static final class_1792 GRASS_BADGE = registerBadge("grass_badge");
    public static final class_1792 GHOST_BADGE = registerBadge("ghost_badge");
    public static final class_1792 DRACO_BADGE = registerBadge("draco_badge");
    public static final class_1792 FAIRY_BADGE = registerBadge("fairy_badge");
    public static final class_1792 STEEL_BADGE = registerBadge("steel_badge");
    public static final class_1792 BUG_BADGE = registerBadge("bug_badge");
    public static final class_1792 DARK_BADGE = registerBadge("dark_badge");
    public static final class_1792 EARTH_BADGE = registerBadge("earth_badge");
    public static final class_1792 ROCK_BADGE = registerBadge("rock_badge");
    public static final class_1792 PSYCHIC_BADGE = registerBadge("psychic_badge");
    public static final class_1792 ICE_BADGE = registerBadge("ice_badge");
    public static final class_1792 POISON_BADGE = registerBadge("poison_badge");
    public static final class_1792 NORMAL_BADGE = registerBadge("normal_badge");
    public static final class_1792 FLYING_BADGE = registerBadge("flying_badge");
    public static final class_1792 FIGHTING_BADGE = registerBadge("fighting_badge");



    private ModItems() {
        throw new UnsupportedOperationException("ModItems is a utility class");
    }

    /**
     * The MegaStone is created with plain settings; its mega showdown data is attached later
     * through the component event, not here.
     */
    private static class_1792 registerMegaStone(String name) {
        return register(name, new MegaStone(new class_1792.class_1793().method_7889(1)));
    }

    private static void registerMegaStoneComponents() {
        // FLYGONITE is already non-null here, because all static fields are initialized before
        // register() can call this method.
        DefaultItemComponentEvents.MODIFY.register(context -> {
            configureMegaStone(context, FLYGONITE, "flygonite");
        });
    }

    private static void configureMegaStone(DefaultItemComponentEvents.ModifyContext context, class_1792 item, String name) {
        // Two components are set: the type string "mega" and an id equal to the item's own
        // registry id, for example integrationpisellini:flygonite for the name "flygonite".
        context.modify(item, builder -> {
            builder.method_57840(
                    MegaShowdownDataComponents.REGISTRY_TYPE_COMPONENT.get(),
                    "mega"
            );
            builder.method_57840(
                    MegaShowdownDataComponents.RESOURCE_LOCATION_COMPONENT.get(),
                    id(name)
            );
        });
    }

    private static class_1792 registerBlockItem(String name, class_2248 block) {
        return register(name, new class_1747(block, new class_1792.class_1793().method_7889(64)));
    }

    private static class_1792 registerBadge(String name) {
        return register(name, new BadgeItem(new class_1792.class_1793().method_7889(1)));
    }

    /**
     * The method is generic so callers get back their concrete item type; the value returned is
     * whatever the registry call returns.
     */
    private static <T extends class_1792> T register(String name, T item) {
        return class_2378.method_10230(class_7923.field_41178, id(name), item);
    }

    private static class_2960 id(String path) {
        // For example, id("cannon") yields integrationpisellini:cannon. Every item id in this
        // class is built through this method.
        return class_2960.method_60655("integrationpisellini", path);
    }



    public static void register() {
        // By the time this runs, every item field has been registered, so the component listener
        // can safely refer to FLYGONITE.
        registerMegaStoneComponents();
        IntegrationPisellini.LOGGER.info("Registering items for {}", IntegrationPisellini.MOD_ID);
    }
}
