/*
 * Checks what the mod leaves behind once TestHost.freshPlayer has started it. Each block, block
 * entity, item, item group, menu and sound is looked up by its integrationpisellini id and must be
 * the very object in the mod's static field. Each payload type is passed through
 * PayloadTypeRegistry.transfer and read back, and receivers, renderers, the model layer, the HUD
 * and the chest screen are checked. Other tests pin the creative tab's name, icon and order, the
 * cannon's hardness and blast resistance, and Flygonite's components.
 */
package com.cobblemon.khataly.integrationpisellini;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.khataly.integrationpisellini.block.ModBlocks;
import com.cobblemon.khataly.integrationpisellini.block.entity.ModBlockEntities;
import com.cobblemon.khataly.integrationpisellini.client.renderer.ModRenderers;
import com.cobblemon.khataly.integrationpisellini.client.renderer.blockentity.MegaChestBlockEntityRenderer;
import com.cobblemon.khataly.integrationpisellini.client.renderer.item.MegaChestItemRenderer;
import com.cobblemon.khataly.integrationpisellini.client.screen.MegaChestScreen;
import com.cobblemon.khataly.integrationpisellini.item.ModItemGroups;
import com.cobblemon.khataly.integrationpisellini.item.ModItems;
import com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox.BadgeEntry;
import com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox.EjectBadgeC2SPacket;
import com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox.OpenBadgeBoxS2CPacket;
import com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox.PolishBadgeC2SPacket;
import com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox.SyncBadgeBoxS2CPacket;
import com.cobblemon.khataly.integrationpisellini.networking.packet.economy.SyncBalanceS2CPacket;
import com.cobblemon.khataly.integrationpisellini.screen.ModMenus;
import com.cobblemon.khataly.integrationpisellini.sound.ModSounds;
import com.github.yajatkaul.mega_showdown.components.MegaShowdownDataComponents;

import java.math.BigDecimal;
import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.Host;
import net.minecraft.class_1268;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3929;
import net.minecraft.class_5614;
import net.minecraft.class_5616;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/**
 * P1, P2, P7 and P10: what the mod registers when the host starts it.
 */
class IntegrationPiselliniStartTest {

    private static class_2960 id(String path) {
        // Builds ids in the mod's namespace for registry lookups and packet fields.
        return class_2960.method_60655("integrationpisellini", path);
    }

    @Test
    void startRegistersEverythingOnBothSides() {
        // Called only so the host starts the mod; the player itself is not used.
        TestHost.freshPlayer();
        // assertSame needs the registered object itself, so registering an equal copy under the id
        // would fail.
        assertSame(ModBlocks.DIRECTIONAL_PANEL_BLOCK, class_7923.field_41175.method_10223(id("directional_panel_block")));
        assertSame(ModBlocks.MEGA_CHEST, class_7923.field_41175.method_10223(id("mega_chest")));
        assertSame(ModBlocks.CANNON, class_7923.field_41175.method_10223(id("cannon")));
        assertSame(ModBlockEntities.MEGA_CHEST, class_7923.field_41181.method_10223(id("mega_chest")));
        assertSame(ModItems.FIGHTING_BADGE, class_7923.field_41178.method_10223(id("fighting_badge")));
        assertSame(ModItemGroups.INTEGRATION_PISELLINI_GROUP, class_7923.field_44687.method_10223(id("integration_pisellini_group")));
        assertSame(ModMenus.MEGA_CHEST, class_7923.field_41187.method_10223(id("mega_chest")));
        assertSame(ModSounds.DIRECTIONAL_PANEL_BLOCK, class_7923.field_41172.method_10223(id("directional_panel_block")));

        // Every payload type crosses the wire with its codec.
        BadgeEntry badge = new BadgeEntry(new class_1799(ModItems.FIRE_BADGE), 40);
        // transfer passes the payload through its codec and back, so these asserts compare what
        // arrives with what was sent.
        assertEquals(new SyncBalanceS2CPacket(new BigDecimal("12.5")), PayloadTypeRegistry.playS2C().transfer(new SyncBalanceS2CPacket(new BigDecimal("12.5"))));
        // Only totalSlots is checked for this payload. The badge list is checked through the open
        // payload below, where shine 40 must survive.
        assertEquals(3, ((SyncBadgeBoxS2CPacket) PayloadTypeRegistry.playS2C().transfer(new SyncBadgeBoxS2CPacket(3, List.of(badge)))).totalSlots());
        OpenBadgeBoxS2CPacket open = (OpenBadgeBoxS2CPacket) PayloadTypeRegistry.playS2C().transfer(
                new OpenBadgeBoxS2CPacket(class_1268.field_5810, 8, List.of(badge), Optional.of(id("fire_badge"))));
        assertEquals(List.of(40), open.badges().stream().map(BadgeEntry::shine).toList());
        // The two client-to-server payloads must come back equal to the originals.
        assertEquals(new PolishBadgeC2SPacket(id("fire_badge"), 2), PayloadTypeRegistry.playC2S().transfer(new PolishBadgeC2SPacket(id("fire_badge"), 2)));
        assertEquals(new EjectBadgeC2SPacket(id("fire_badge")), PayloadTypeRegistry.playC2S().transfer(new EjectBadgeC2SPacket(id("fire_badge"))));

        // Receivers are taken, so registering them again is refused.
        assertFalse(ServerPlayNetworking.registerGlobalReceiver(PolishBadgeC2SPacket.TYPE, (payload, context) -> {}));
        assertFalse(ServerPlayNetworking.registerGlobalReceiver(EjectBadgeC2SPacket.TYPE, (payload, context) -> {}));
        assertFalse(ClientPlayNetworking.registerGlobalReceiver(OpenBadgeBoxS2CPacket.TYPE, (payload, context) -> {}));
        assertFalse(ClientPlayNetworking.registerGlobalReceiver(SyncBadgeBoxS2CPacket.TYPE, (payload, context) -> {}));
        assertFalse(ClientPlayNetworking.registerGlobalReceiver(SyncBalanceS2CPacket.TYPE, (payload, context) -> {}));

        class_310 client = class_310.method_1551();
        assertInstanceOf(MegaChestBlockEntityRenderer.class,
                class_5616.method_32143(new class_5614.class_5615(client.method_31974())).get(ModBlockEntities.MEGA_CHEST));
        assertInstanceOf(MegaChestItemRenderer.class, BuiltinItemRendererRegistry.INSTANCE.get(ModItems.MEGA_CHEST));
        assertTrue(EntityModelLayerRegistry.find(ModRenderers.MEGA_CHEST_LAYER).isPresent());
        // The HUD draws the SALDO label right after startup, before any balance has been synced.
        assertTrue(Host.renderHud().texts.stream().anyMatch(text -> text.text().equals("SALDO")));
        // Opening the MEGA_CHEST menu type with sync id 1 must produce a MegaChestScreen, so a
        // screen is bound to that menu type.
        class_3929.open(ModMenus.MEGA_CHEST, client, 1, class_2561.method_43470("Mega Chest"));
        assertInstanceOf(MegaChestScreen.class, client.field_1755);
    }

    @Test
    void creativeTabShowsItsNameIconAndEntriesInOrder() {
        TestHost.freshPlayer();
        class_1761 group = ModItemGroups.INTEGRATION_PISELLINI_GROUP;
        // The tab's title, its icon item and the exact order of its entries are all pinned; adding
        // or moving an item changes this list.
        assertEquals("Integration Pisellini", group.method_7737().getString());
        assertSame(ModItems.BADGE_CASE, group.method_7747().method_7909());
        assertEquals(List.of(ModItems.DIRECTIONAL_PANEL_BLOCK, ModItems.MEGA_CHEST, ModItems.CANNON, ModItems.WAILMER_WATERING_CAN,
                        ModItems.RUNNING_SHOES, ModItems.BADGE_CASE, ModItems.FLYGONITE, ModItems.FIRE_BADGE, ModItems.WATER_BADGE,
                        ModItems.THUNDER_BADGE, ModItems.GRASS_BADGE, ModItems.GHOST_BADGE, ModItems.DRACO_BADGE, ModItems.FAIRY_BADGE,
                        ModItems.STEEL_BADGE, ModItems.BUG_BADGE, ModItems.DARK_BADGE, ModItems.EARTH_BADGE, ModItems.ROCK_BADGE,
                        ModItems.PSYCHIC_BADGE, ModItems.ICE_BADGE, ModItems.POISON_BADGE, ModItems.NORMAL_BADGE, ModItems.FLYING_BADGE,
                        ModItems.FIGHTING_BADGE),
                group.method_47313().stream().map(class_1799::method_7909).toList());
    }

    @Test
    void cannonIsPlacedUnbreakableAndBlastProof() {
        class_3222 player = TestHost.freshPlayer();
        player.method_6122(class_1268.field_5808, new class_1799(ModItems.CANNON));
        Host.place(player, class_1268.field_5808, new class_2338(40, 64, 0));
        assertTrue(player.method_37908().method_8320(new class_2338(40, 64, 0)).method_27852(ModBlocks.CANNON));
        // Hardness -1 and blast resistance 3600000 are the values the game gives bedrock.
        assertEquals(-1.0F, ModBlocks.CANNON.method_36555());
        assertEquals(3600000.0F, ModBlocks.CANNON.method_9520());
    }

    @Test
    void flygoniteCarriesItsMegaComponentsAfterTheFreeze() {
        TestHost.freshPlayer();
        // A stack made after startup carries the mega registry type and a resource-location
        // component equal to its own item id.
        class_1799 stone = new class_1799(ModItems.FLYGONITE);
        assertEquals("mega", stone.method_57824(MegaShowdownDataComponents.REGISTRY_TYPE_COMPONENT.get()));
        assertEquals(id("flygonite"), stone.method_57824(MegaShowdownDataComponents.RESOURCE_LOCATION_COMPONENT.get()));
    }
}
