/*
 * Shows a client-side case of up to eight badges in a 4 by 2 grid and turns mouse input into
 * packets for the server. A left-button drag over a badge builds up distance and sends polish
 * packets, and shift plus right click sends an eject packet. The server's state comes back through
 * applySync, which replaces the badge and shine lists and resizes the per-slot polish lists to
 * match. Each render call cools the per-slot heat, emits sparks, and draws badges with stars that
 * depend on shine. It also plays the insert animation queued by queueInsertAnimation, which starts
 * only when the init override runs.
 */
package com.cobblemon.khataly.integrationpisellini.screen.custom;

import com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox.EjectBadgeC2SPacket;
import com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox.PolishBadgeC2SPacket;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import net.minecraft.class_7833;
import net.minecraft.class_7923;

public final class BadgeCaseScreen extends class_437 {

    // ======= Gold palette / title =======
    private static final int GOLD_LIGHT  = 0xFFF3DDA4;
    private static final int GOLD_BASE  = 0xFFE0C06A;
    private static final int GOLD_DARK  = 0xFF6A5220;
    private static final int CREAM_SOLID  = 0xFFF6EEDC;
    /**
     * Both shadow colours are black and differ only in their alpha byte; drawGoldTitle uses the
     * lighter one for the box drop shadow and the heavier one for the text shadow.
     */
    private static final int SHADOW_30 = 0x4D000000;
    private static final int SHADOW_50 = 0x80000000;

    // ======= Layout / assets =======
    private static final class_2960 BACKGROUND_TEXTURE =
            class_2960.method_60655("integrationpisellini", "textures/gui/badge_case.png");
    /**
     * These sizes match the texture dimensions passed in renderPanel and the size of the fallback
     * rectangles, so the background and the placeholder cover the same area.
     */
    private static final int PANEL_WIDTH = 256;
    private static final int PANEL_HEIGHT = 160;
    private static final int ROWS = 2;
    private static final int COLUMNS = 4;
    /**
     * The grid is fixed at eight cells: hit testing, slot drawing and spark spawning loop over
     * this count, not over badges.size().
     */
    private static final int SLOT_COUNT = ROWS * COLUMNS;
    private static final int SLOT_SIZE = 40;
    /**
     * Items are 16 units drawn at 1.8x, so layout code uses round(16 * 1.8) = 29 pixels as the
     * on-screen item size.
     */
    private static final float ITEM_SCALE = 1.8f;
    /**
     * Distance below this threshold is not lost; the remainder carries over between drag events in
     * polishAccumulated.
     */
    private static final double POLISH_PIXELS_PER_SHINE = 110.0;           // add +1 every N pixels dragged
    private static final long   POLISH_PACKET_COOLDOWN_MS = 95;            // anti-spam
    private static final int POLISH_PACKET_AMOUNT = 1;                     // request +1 from server

    /**
     * The constructor replaces a null hand with class_1268.field_5808; the field is read only
     * through getHandUsed.
     */
    private final class_1268 handUsed;

    /**
     * One generator serves the shake offsets, star positions and spark launch values; none of
     * these need to repeat between runs.
     */
    private final Random random = new Random();

    // ======= Dati badge / shine =======
    private List<class_1799> badges;
    /**
     * Kept the same length as badges by copyShines; applyLocalShineFeedback raises entries locally
     * until the next applySync replaces the list.
     */
    private List<Integer> shines;              // 0..100
    private int totalSlots;
    /**
     * Top-left corner of the centred panel, recomputed in the init override from the screen size;
     * slot, title and animation coordinates are all offsets from these.
     */
    private int left;
    private int top;

    // ======= Polishing state per slot =======
    private int polishingSlot = -1;
    /**
     * polishingSlot is -1 when nothing is being polished; it is set on a left press over a badge
     * and reset on left release. The last pointer position is the origin for the next drag
     * distance.
     */
    private double lastMouseX;
    private double lastMouseY;
    /**
     * Throttles the polish sound to one play per 150 ms, separately from the packet cooldown.
     */
    private long   lastPolishSoundMs;
    /**
     * Per-slot lists indexed like badges and resized together by ensurePerSlotArrays: drag
     * distance not yet turned into a packet, time of the last polish packet, glow heat that render
     * cools, and time of the last idle spark burst.
     */
    private final List<Double> polishAccumulated = new ArrayList<>();
    private final List<Long>   lastPacketSentMs   = new ArrayList<>();
    private final List<Float>  polishHeat         = new ArrayList<>(); // 0..1 “calore” visivo
    private final List<Long>   lastSparkEmissionMs= new ArrayList<>();

    // ======= Animazione inserimento badge =======
    private class_2960 pendingAnimationId;       // quale badge è stato appena inserito
    /**
     * Set by startCinematicInsert and cleared by renderCinematic when the animation reports it has
     * ended. While it is non-null, clicks, drags and tooltips are suppressed and the badge is
     * hidden in its grid slot.
     */
    private CinematicInsert cinematicInsert;     // se non null, animazione in corso
    /**
     * Millisecond deadline compared with System.currentTimeMillis in render; it starts at 0, so
     * the first impact check in CinematicInsert passes.
     */
    private long screenShakeUntil;               // piccolo “impact” quando atterra
    /**
     * Live particles, appended by spawnSlotSparks and removed in renderSparks once their life has
     * passed; spawnSlotSparks trims the list when it passes 800.
     */
    private final List<Spark> sparks = new ArrayList<>();

    /**
     * Builds new lists from the arguments, so later changes to the caller's lists do not alter
     * this screen. Shines are padded or trimmed to the badge count and clamped, and the per-slot
     * lists are sized before any input arrives.
     */
    public BadgeCaseScreen(class_1268 handUsed,
                           List<class_1799> badges,
                           List<Integer> shines,
                           int totalSlots) {
        super(class_2561.method_43471("item.integrationpisellini.badge_case"));
        this.handUsed = handUsed != null ? handUsed : class_1268.field_5808;

        this.badges = copyStacks(badges);
        this.shines = copyShines(shines, this.badges.size());
        this.totalSlots = Math.max(totalSlots, this.badges.size());
        ensurePerSlotArrays();
    }

    public class_1268 getHandUsed() { return handUsed; }

    @Override
    public void method_25393() {
        // rilascia attacco/uso mentre la schermata è aperta
        class_310 client = class_310.method_1551();
        client.field_1690.field_1886.method_23481(false);
        client.field_1690.field_1904.method_23481(false);
        super.method_25393();
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Centres the panel; on a 480-wide screen, left = (480 - 256) / 2 = 112.
        this.left = (this.field_22789 - PANEL_WIDTH) / 2;
        this.top  = (this.field_22790 - PANEL_HEIGHT) / 2;

        // se arriva “queueInsertAnimation” prima di init, parti ora
        if (pendingAnimationId != null) {
            startCinematicInsert(pendingAnimationId);
            pendingAnimationId = null;
        }
    }

    @Override
    public boolean method_25421() { return false; }

    // ======= Helpers Layout =======
    private int gridStartX() {
        // centratura orizzontale: (panelWidth - totale slots) / 2
        return left + 48;
    }
    /**
     * The grid is 4 * 40 = 160 pixels wide, so the x offset of 48 = (256 - 160) / 2 centres it.
     * Vertically the grid starts 48 pixels down, and its two rows end at top + 128, inside the
     * 160-pixel panel.
     */
    private int gridStartY() {
        // riparti dentro al tuo background
        return top  + 40 + 8;
    }

    /** posizione rettangolo slot (x1,y1,x2,y2) */
    private int[] slotBounds(int slotIndex) {
        // Slots run row-major. Slot 5 is row 1, column 1, giving x = gridStartX + 40 and y =
        // gridStartY + 40; the right and bottom edges are exclusive in hit tests.
        int row = slotIndex / COLUMNS;
        int col = slotIndex % COLUMNS;
        int x = gridStartX() + col * SLOT_SIZE;
        int y = gridStartY() + row * SLOT_SIZE;
        return new int[] { x, y, x + SLOT_SIZE, y + SLOT_SIZE };
    }

    private int[] itemDrawPosition(int slotIndex) {
        int[] b = slotBounds(slotIndex);
        // The item is 29 pixels in a 40-pixel cell, so it is inset by (40 - 29) / 2 = 5; integer
        // division drops the half pixel.
        int itemSize = Math.round(16 * ITEM_SCALE);
        int x = b[0] + (SLOT_SIZE - itemSize) / 2;
        int y = b[1] + (SLOT_SIZE - itemSize) / 2;
        return new int[] { x, y };
    }

    /**
     * Returns the first non-empty stack whose item registry id equals id, so with duplicate badges
     * the lowest index wins; a null id or no match gives -1.
     */
    private int indexOfBadge(class_2960 id) {
        if (id == null) return -1;
        for (int i = 0; i < badges.size(); i++) {
            class_1799 st = badges.get(i);
            if (st.method_7960()) continue;
            class_2960 curId = class_7923.field_41178.method_10221(st.method_7909());
            if (id.equals(curId)) return i;
        }
        return -1;
    }

    // ======= Input =======
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // se c’è la cut-scene, ignora input
        if (cinematicInsert != null) return true;

        // The cast truncates the coordinates. hoveredSlotIndex returns -1 off the grid, and
        // hasBadgeAt rejects that in each branch below.
        int hovered = hoveredSlotIndex((int) mouseX, (int) mouseY);

        // Shift + right click: remove
        if (button == 1 && method_25442() && hasBadgeAt(hovered)) {
            class_2960 id = class_7923.field_41178.method_10221(this.badges.get(hovered).method_7909());
            ClientPlayNetworking.send(new EjectBadgeC2SPacket(id));
            return true;
        }

        // Left click: start polish
        if (button == 0 && hasBadgeAt(hovered)) {
            // Pressing only records the drag origin; no packet is sent until the pointer moves.
            polishingSlot = hovered;
            lastMouseX = mouseX;
            lastMouseY = mouseY;
            return true;
        }

        // Click outside: chiudi
        if (button == 0 && isOutsidePanel(mouseX, mouseY)) {
            this.method_25419();
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Drags are swallowed during the animation, so polishing cannot start against the moving
        // badge.
        if (cinematicInsert != null) return true;

        // Fails when polishingSlot is -1 or when a sync has shrunk the badge list below it, which
        // also keeps the per-slot get calls in range.
        if (button == 0 && hasBadgeAt(polishingSlot)) {
            double dx = mouseX - lastMouseX;
            double dy = mouseY - lastMouseY;
            // Uses straight-line distance between events, so every direction counts: 60 px right
            // then 60 px left adds 120.
            double movedDist = Math.hypot(dx, dy);
            lastMouseX = mouseX;
            lastMouseY = mouseY;

            double acc = polishAccumulated.get(polishingSlot) + movedDist;
            long now = System.currentTimeMillis();
            long lastSent = lastPacketSentMs.get(polishingSlot);

            // Both the 110-pixel threshold and the 95 ms cooldown must hold. After a send,
            // lastSent becomes the previous now, so a second pass runs only if 95 ms passed inside
            // the loop body. A 250-pixel jump therefore normally sends one packet and keeps 140
            // for later drags.
            while (acc >= POLISH_PIXELS_PER_SHINE && now - lastSent >= POLISH_PACKET_COOLDOWN_MS) {
                acc -= POLISH_PIXELS_PER_SHINE;
                class_2960 id = class_7923.field_41178.method_10221(this.badges.get(polishingSlot).method_7909());
                ClientPlayNetworking.send(new PolishBadgeC2SPacket(id, POLISH_PACKET_AMOUNT));
                lastPacketSentMs.set(polishingSlot, now);
                playLocalPolishSound(now);
                // Shine rises by one locally before the server answers; each packet also adds 0.25
                // heat, capped at 1.
                applyLocalShineFeedback(polishingSlot);
                // calore + scintille
                float h = Math.min(1f, polishHeat.get(polishingSlot) + 0.25f);
                polishHeat.set(polishingSlot, h);
                spawnSlotSparks(polishingSlot, 3);
                now = System.currentTimeMillis();
                lastSent = lastPacketSentMs.get(polishingSlot);
            }

            // scintille continue durante il drag
            float add = (float) (movedDist / 120.0);
            float h = Math.min(1f, polishHeat.get(polishingSlot) + add);
            polishHeat.set(polishingSlot, h);

            // Stores only the remainder, so partial distance stays with this slot for the next
            // stroke.
            polishAccumulated.set(polishingSlot, acc);
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Any left release ends polishing wherever the pointer is; the slot's accumulated distance
        // is kept.
        if (button == 0) polishingSlot = -1;
        return super.method_25406(mouseX, mouseY, button);
    }

    private void playLocalPolishSound(long now) {
        class_310 client = class_310.method_1551();
        // Plays at most once per 150 ms and is skipped when there is no player.
        if (now - lastPolishSoundMs > 150 && client.field_1724 != null) {
            client.field_1724.method_5783(class_3417.field_43155, 1.5f, 1.1f);
            lastPolishSoundMs = now;
        }
    }

    private void applyLocalShineFeedback(int slotIndex) {
        // Ignores out-of-range slots and caps the value at 100, matching copyShines.
        if (slotIndex < 0 || slotIndex >= shines.size()) return;
        int cur = shines.get(slotIndex);
        shines.set(slotIndex, Math.min(100, cur + 1));
    }

    private boolean hasBadgeAt(int slotIndex) {
        // False for -1, for indexes beyond the list, and for entries where method_7960 is true,
        // including those copyStacks filled in for nulls.
        return slotIndex >= 0 && slotIndex < badges.size() && !badges.get(slotIndex).method_7960();
    }

    private boolean isOutsidePanel(double mouseX, double mouseY) {
        // Uses strict comparisons, so a point exactly on the panel's edge counts as inside.
        return mouseX < left || mouseX > left + PANEL_WIDTH || mouseY < top || mouseY > top + PANEL_HEIGHT;
    }

    private int hoveredSlotIndex(int mouseX, int mouseY) {
        for (int i = 0; i < SLOT_COUNT; i++) {
            int[] b = slotBounds(i);
            // Bounds are half-open, so adjacent slots share no pixel. All eight cells are scanned
            // even when there are fewer badges; a cell without a badge still returns its index,
            // and hasBadgeAt rejects it.
            if (mouseX >= b[0] && mouseX < b[2] && mouseY >= b[1] && mouseY < b[3]) {
                return i;
            }
        }
        return -1;
    }

    // ======= Sync dal server =======
    public void applySync(List<class_1799> newBadges, List<Integer> newShines, int newTotalSlots) {
        // The lists are replaced wholesale. ensurePerSlotArrays keeps values at indexes that still
        // exist, so heat and partial distance stay tied to a slot index, not to a particular
        // badge.
        this.badges = copyStacks(newBadges);
        this.shines = copyShines(newShines, this.badges.size());
        this.totalSlots = Math.max(newTotalSlots, this.badges.size());
        ensurePerSlotArrays();
    }

    /** Prenota la “cut-scene” di inserimento per l’ID indicato. */
    public void queueInsertAnimation(class_2960 justInsertedId) {
        // la partenza vera avviene in init
        this.pendingAnimationId = justInsertedId;
    }

    private void startCinematicInsert(class_2960 id) {
        // Does nothing when the id is not in the current list, for example when the list does not
        // yet contain that badge.
        int slot = indexOfBadge(id);
        if (!hasBadgeAt(slot)) return;

        // The stack and the destination are captured once at start; a later sync does not move the
        // animation's target.
        class_1799 st = this.badges.get(slot).method_7972();
        int[] dest = itemDrawPosition(slot); // dove “atterra” nel tuo slot
        // punto di spawn: al centro del pannello (ingrandito)
        float spawnScale = 3.4f;
        // round(16 * 3.4) = 54, so the big badge is centred at spawnX = left + 101 and spawnY =
        // top + 53 - 6 = top + 47.
        int spawnX = left + (PANEL_WIDTH  - Math.round(16 * spawnScale)) / 2;
        int spawnY = top  + (PANEL_HEIGHT - Math.round(16 * spawnScale)) / 2 - 6;

        // Replaces any insert already running.
        cinematicInsert = new CinematicInsert(st, slot, spawnX, spawnY, spawnScale, dest[0], dest[1]);

        // suono iniziale soft
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 != null) {
            mc.field_1724.method_5783(class_3417.field_15195, 0.6f, 1.0f);
        }
    }

    // ======= Render =======
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // One timestamp per frame is shared by the shake test and the effect updates.
        long now = System.currentTimeMillis();

        // The push and pop wrap all custom drawing, so the shake moves the panel, grid, badges,
        // sparks and tooltip, while super renders outside the shake.
        graphics.method_51448().method_22903();

        // screen shake leggero quando si aggancia
        if (now < screenShakeUntil) {
            float amp = 1.0f; // px
            // A new offset in the range -1 to 1 pixel is drawn on each axis every frame while the
            // deadline lasts.
            float dx = (random.nextFloat() - 0.5f) * 2f * amp;
            float dy = (random.nextFloat() - 0.5f) * 2f * amp;
            graphics.method_51448().method_46416(dx, dy, 0);
        }

        renderPanel(graphics);
        drawGoldTitle(graphics, this.field_22785);

        renderSlots(graphics);
        // Cooling and idle spark bursts are driven from render, and sparks spawned here are drawn
        // by renderSparks in the same frame.
        updatePolishEffects(now, partialTick);
        renderBadges(graphics);                // con alone morbido
        // The call order sets the layering: the moving badge covers the grid, sparks cover both,
        // and the tooltip is drawn last, on top.
        renderCinematic(graphics);
        renderSparks(graphics);
        renderBadgeTooltip(graphics, mouseX, mouseY);

        graphics.method_51448().method_22909();

        // Called after the pop, so the inherited rendering is not shaken.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    private void renderPanel(class_332 graphics) {
        // Prova prima con background; se non lo trova, usa un placeholder.
        class_310 client = class_310.method_1551();
        // The resource lookup runs every frame; when the texture is absent, two flat rectangles of
        // the same size stand in.
        if (client.method_1478().method_14486(BACKGROUND_TEXTURE).isPresent()) {
            graphics.method_25290(BACKGROUND_TEXTURE, left, top, 0, 0, PANEL_WIDTH, PANEL_HEIGHT, 256, 160);
        } else {
            graphics.method_25294(left, top, left + PANEL_WIDTH, top + PANEL_HEIGHT, 0xCC1E1E1E);
            graphics.method_25294(left + 3, top + 3, left + PANEL_WIDTH - 3, top + PANEL_HEIGHT - 3, 0xFF2A2A2A);
        }
    }

    private void renderSlots(class_332 graphics) {
        for (int i = 0; i < SLOT_COUNT; i++) {
            int[] b = slotBounds(i);
            // The second fill is inset by one pixel, so the interior gets two layers of the same
            // translucent colour and the rim only one, which gives an outline.
            graphics.method_25294(b[0], b[1], b[2], b[3], 0x22000000);
            graphics.method_25294(b[0] + 1, b[1] + 1, b[2] - 1, b[3] - 1, 0x22000000);
        }
    }

    private void updatePolishEffects(long now, float partialTick) {
        // Badges beyond the eighth are neither heated nor drawn.
        int limit = Math.min(this.badges.size(), SLOT_COUNT);
        for (int i = 0; i < limit; i++) {
            float heat = polishHeat.get(i);
            // raffredda progressivamente
            float cool = (partialTick > 0 ? partialTick / 20f : 1 / 60f);
            heat = Math.max(0f, heat - cool * 0.8f);
            polishHeat.set(i, heat);

            if (heat <= 0f) continue;

            long last = lastSparkEmissionMs.get(i);
            // Hotter slots emit more often: heat 1 gives 50 ms, 0.5 gives 135 ms and 0.1 gives 203
            // ms.
            long gap = (long) (220 - 170 * heat); // emette più spesso se più caldo
            if (now - last >= gap) {
                // With heat 0.7 and shine 80 (T3), parts = 1 + 1 + 1 = 3; T4 would give 4.
                int parts = 1 + (heat > 0.5f ? 1 : 0);
                // più shine → più glitter
                ShineTier tier = tierFor(getShine(i));
                if (tier == ShineTier.T3) parts += 1;
                if (tier == ShineTier.T4) parts += 2;
                spawnSlotSparks(i, parts);
                lastSparkEmissionMs.set(i, now);
            }
        }
    }

    private void renderBadges(class_332 graphics) {
        // 29 pixels, the same item size itemDrawPosition assumes.
        int logicalSize = Math.round(16 * ITEM_SCALE);
        int limit = Math.min(this.badges.size(), SLOT_COUNT);

        for (int i = 0; i < limit; i++) {
            class_1799 stack = this.badges.get(i);
            if (stack.method_7960()) continue;

            int[] pos = itemDrawPosition(i);
            if (cinematicInsert != null && i == cinematicInsert.slotIndex) {
                // durante l’animazione non disegnare la copia “in griglia”
                continue;
            }

            // alone morbido se sta “caldissimo” mentre lucidi
            if (polishHeat.get(i) > 0f) {
                // The disc is drawn before the item so it sits behind it, with radius (int)(29 *
                // 0.6) = 17. Any heat above zero shows the full disc, not a faded one.
                int cx = pos[0] + logicalSize / 2;
                int cy = pos[1] + logicalSize / 2;
                int r = (int)(logicalSize * 0.60f);
                drawSoftDisc(graphics, cx, cy, r);
            }
            drawItemScaled(graphics, stack, pos[0], pos[1]);

            // stelline in base allo shine
            int shine = getShine(i);
            // Shine from 1 to 24 passes this test, but drawStarsLeveled returns at once below 25.
            if (shine > 0) {
                drawStarsLeveled(graphics, pos[0], pos[1], logicalSize, shine);
            }
        }
    }

    // ======= Cut-scene inserimento =======
    private void renderCinematic(class_332 graphics) {
        if (cinematicInsert == null) return;
        // render returns false on the first frame after 870 ms, and the cleanup below runs in that
        // same frame.
        boolean running = cinematicInsert.render(graphics);
        if (!running) {
            // finita → pulisci e fai un “impact”
            int justAtSlot = cinematicInsert.slotIndex;
            // Cleared first, so from the next frame renderBadges draws the badge in its slot again
            // and input is accepted; then 10 sparks and a 180 ms shake mark the landing.
            cinematicInsert = null;
            spawnSlotSparks(justAtSlot, 10);
            screenShakeUntil = System.currentTimeMillis() + 180;
            class_310 mc = class_310.method_1551();
            if (mc.field_1724 != null) {
                mc.field_1724.method_5783(class_3417.field_34376, 0.9f, 1.1f);
            }
        }
    }

    // ======= Tooltip =======
    private void renderBadgeTooltip(class_332 graphics, int mouseX, int mouseY) {
        // Suppressed during the animation, matching the input handlers.
        if (cinematicInsert != null) return;
        int hovered = hoveredSlotIndex(mouseX, mouseY);
        if (!hasBadgeAt(hovered)) return;

        class_1799 stack = this.badges.get(hovered);
        class_310 client = class_310.method_1551();
        // The result of method_25408 is copied into a new ArrayList so the two hint lines can be
        // appended.
        List<class_2561> tooltip = new ArrayList<>(method_25408(client, stack));
        tooltip.add(class_2561.method_43471("tooltip.integrationpisellini.badge_case.remove_hint"));
        tooltip.add(class_2561.method_43471("tooltip.integrationpisellini.badge_case.polish_hint"));
        graphics.method_51434(field_22793, tooltip, mouseX, mouseY);
    }

    /**
     * The empty body means the inherited implementation is not called; renderPanel provides the
     * only backdrop this class draws.
     */
    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float delta) {}


    // ======= Utilità rendering =======
    private void drawItemScaled(class_332 graphics, class_1799 stack, int x, int y) {
        // The pose is scaled, and the coordinates are divided by the same factor so the item lands
        // where requested. x = 53 becomes round(29.44) = 29, drawn at 52.2.
        graphics.method_51448().method_22903();
        graphics.method_51448().method_22905(ITEM_SCALE, ITEM_SCALE, 1.0f);
        int sx = Math.round(x / ITEM_SCALE);
        int sy = Math.round(y / ITEM_SCALE);
        graphics.method_51427(stack, sx, sy);
        graphics.method_51431(this.field_22793, stack, sx, sy);
        graphics.method_51448().method_22909();
    }

    /** Titolo “ingot” dorato con ombre e blink sobrio */
    private void drawGoldTitle(class_332 graphics, class_2561 goldText) {
        // The box is 256 - 80 = 176 wide, starting at left + 40; the z shift of 200 lifts it above
        // the other panel drawing.
        final int PAD_X = 40, LIFT_Y = 6, H = 22;
        final int BOX_W = PANEL_WIDTH - PAD_X * 2;
        final int x = left + PAD_X;
        final int y = top + LIFT_Y;

        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(0, 0, 200);

        // ombra + ingot
        graphics.method_25294(x + 2, y + 3, x + BOX_W + 2, y + H + 3, SHADOW_30);
        graphics.method_25294(x, y, x + BOX_W, y + H, CREAM_SOLID);
        graphics.method_25294(x, y, x + BOX_W, y + 1, GOLD_DARK);
        graphics.method_25294(x, y + H - 1, x + BOX_W, y + H, GOLD_DARK);
        graphics.method_25294(x, y, x + 1, y + H, GOLD_DARK);
        graphics.method_25294(x + BOX_W - 1, y, x + BOX_W, y + H, GOLD_DARK);
        graphics.method_25294(x + 1, y + 1, x + BOX_W - 1, y + 2, GOLD_LIGHT);
        graphics.method_25294(x + 1, y + H - 2, x + BOX_W - 1, y + H - 1, GOLD_BASE);

        // testo con outline + ombra
        String s = goldText.getString();
        int tw = this.field_22793.method_1727(s);
        int tx = x + (BOX_W - tw) / 2;
        // Assumes an 8-pixel text height: (22 - 8) / 2 = 7 pixels from the box top.
        int ty = y + (H - 8) / 2;

        // The text is drawn six times in order: a shadow offset down and right, four one-pixel
        // dark outlines, then the base colour on top; changing the order hides the fill.
        graphics.method_51433(this.field_22793, s, tx + 1, ty + 1, SHADOW_50, false);
        graphics.method_51433(this.field_22793, s, tx - 1, ty,     GOLD_DARK, false);
        graphics.method_51433(this.field_22793, s, tx + 1, ty,     GOLD_DARK, false);
        graphics.method_51433(this.field_22793, s, tx,     ty - 1, GOLD_DARK, false);
        graphics.method_51433(this.field_22793, s, tx,     ty + 1, GOLD_DARK, false);
        graphics.method_51433(this.field_22793, s, tx,     ty,     GOLD_BASE, false);

        // ✦ ✦ piccole, a lato, con leggero blink di colore
        boolean bright = (System.currentTimeMillis() / 120) % 2 == 0;
        int midY   = ty - 1;                       // a filo col testo
        int margin = 8;                            // distanza dal testo
        // Each star sits 8 pixels from the text; the left one is also moved left by its own width
        // so the gaps on both sides match.
        int leftX  = tx - margin - field_22793.method_1727("✦");
        int rightX = tx + tw + margin;

        // blink sobrio: alterna oro chiaro/base
        int starCol = bright ? GOLD_LIGHT : GOLD_BASE;
        graphics.method_51433(field_22793, "✦", leftX,  midY, starCol, false);
        graphics.method_51433(field_22793, "✦", rightX, midY, starCol, false);

        graphics.method_51448().method_22909();
    }

    // >>> STELLE A LIVELLI (25/50/75/90)
    private void drawStarsLeveled(class_332 graphics, int x, int y, int size, int shine) {
        // Level is 0 below 25, 1 for 25 to 49, 2 for 50 to 74, 3 for 75 to 89, and 4 from 90 up.
        int level = (shine < 25) ? 0 : (shine < 50) ? 1 : (shine < 75) ? 2 : (shine < 90) ? 3 : 4;
        if (level == 0) return;

        int base = switch (level) {
            case 0 -> 0;   // <25
            case 1 -> 2;   // 25–49
            case 2 -> 3;   // 50–74
            case 3 -> 4;   // 75–89
            case 4 -> 6;   // 90–100
            default -> 0;
        };
        // Shine 60 gives 3 + (35 / 15 = 2) = 5 stars, shine 30 gives 2 + 0 = 2, and shine 100
        // gives 6 + 5 = 11, capped at 10.
        int count = Math.min(10, base + Math.max(0, (shine - 25) / 15));

        int rgb = switch (level) {
            case 0 -> 0;
            case 1 -> 0xEEF7FF;
            case 2 -> 0xFFFFFF;
            case 3 -> 0xFFE3A0;
            default -> 0xFFC84A;
        };
        // Every level uses the same fixed alpha byte; only the RGB part changes.
        int colour = (0xC8 << 24) | (rgb & 0xFFFFFF);

        long t = System.currentTimeMillis() / 100;
        for (int i = 0; i < count; ++i) {
            // t advances every 100 ms, so about a third of the stars pass this test at any moment.
            // Positions are re-rolled every frame inside the 29-pixel item, from x + 3 to x + 25,
            // which makes them twinkle.
            if ((t + i) % 3 == 0) {
                int px = x + 3 + this.random.nextInt(Math.max(1, size - 6));
                int py = y + 3 + this.random.nextInt(Math.max(1, size - 6));
                int sz = (level >= 3) ? 2 : 1;
                drawStar(graphics, px, py, sz, colour);
            }
        }
    }

    // ======= SHINE TIERS → SPARKLES =======
    private enum ShineTier { T0, T1, T2, T3, T4 }

    /**
     * Uses the same thresholds as the star levels in drawStarsLeveled, so tier and level always
     * agree.
     */
    private ShineTier tierFor(int shine) {
        return (shine < 25) ? ShineTier.T0
                : (shine < 50) ? ShineTier.T1
                : (shine < 75) ? ShineTier.T2
                : (shine < 90) ? ShineTier.T3
                : ShineTier.T4;
    }

    private int tierColor(ShineTier t) { // RGB
        return switch (t) {
            case T1 -> 0xEEF7FF; // bianco freddo
            case T2 -> 0xFFFFFF; // bianco caldo
            case T3 -> 0xFFE3A0; // oro
            case T4 -> 0xFFC84A; // oro intenso
            default -> 0xFFFFFF;
        };
    }

    private int tierSize(ShineTier t) {
        // T2 and T3 both give size 2, T4 gives 3, and T0 and T1 give 1; spawnSlotSparks adds 0 or
        // 1 at random.
        return switch (t) { case T3 -> 2; case T4 -> 3; case T2 -> 2; default -> 1; };
    }

    private int tierAlpha(ShineTier t) {
        return switch (t) { case T1 -> 140; case T2 -> 190; case T3 -> 220; case T4 -> 255; default -> 120; };
    }

    private void spawnSlotSparks(int slotIndex, int parts) {
        // Rejects -1 and indexes past the grid; a slot with no shine entry falls back to tier T0
        // through getShine.
        if (slotIndex < 0 || slotIndex >= SLOT_COUNT) return;
        int[] xy = itemDrawPosition(slotIndex);
        int boxSize = Math.round(16 * ITEM_SCALE);
        ShineTier t = tierFor(getShine(slotIndex));
        int color   = tierColor(t);
        int alpha   = tierAlpha(t);
        int size    = tierSize(t);

        // limita il buffer se esplode
        if (sparks.size() > 800) {
            // The oldest sparks go first because new ones are appended. With 805 sparks and 3
            // parts, overflow = 11, leaving 794 and then 797 after this call.
            int overflow = sparks.size() - 800 + parts * 2;
            if (overflow > 0) sparks.subList(0, Math.min(overflow, sparks.size())).clear();
        }

        for (int i = 0; i < parts; ++i) {
            // Origins spread about ±5 pixels (0.175 * 29) around the item's centre.
            float ox = xy[0] + boxSize / 2f + (random.nextFloat() - 0.5f) * boxSize * 0.35f;
            float oy = xy[1] + boxSize / 2f + (random.nextFloat() - 0.5f) * boxSize * 0.35f;
            sparks.add(Spark.create(ox, oy, color, alpha, size + random.nextInt(2), random));
        }
    }

    private void renderSparks(class_332 graphics) {
        long now = System.currentTimeMillis();
        // Additive blending is switched on only for the sparks and set back at the end, so later
        // drawing blends normally.
        RenderSystem.enableBlend();
        // blending additivo: SRC_ALPHA, ONE
        RenderSystem.blendFunc(770, 1);

        sparks.removeIf(s -> {
            // lifeT runs from 0 to 1 over the spark's life, and vx and vy are the total travel
            // over that life: vx = 4 moves the spark 4 pixels in all.
            float lifeT = (float) (now - s.createdAt) / s.lifeMs;
            if (lifeT >= 1f) return true;
            float fade = 1f - lifeT;
            // The flicker factor swings between 0.6 and 1.2, so a size-3 spark is drawn at size 1
            // to 3.
            float flicker = 0.9f + 0.3f * (float)Math.sin((now - s.createdAt) * 0.02);
            float px = s.x + s.vx * lifeT;
            // The gravity term adds at most 0.5 * 0.85 = 0.425 pixels of drop by the end of life.
            float py = s.y + s.vy * lifeT + 0.5f * s.gravity * lifeT * lifeT;
            int a = Math.min(255, Math.max(0, (int)(fade * s.alpha)));
            int col = (a << 24) | (s.color & 0xFFFFFF);
            // Expired sparks are removed and the rest are drawn in the same pass over the list.
            drawStar(graphics, (int) px, (int) py, Math.max(1, (int)(s.size * flicker)), col);
            return false;
        });

        // ripristina SRC_ALPHA, ONE_MINUS_SRC_ALPHA
        RenderSystem.blendFunc(770, 771);
        RenderSystem.disableBlend();
    }

    // ======= primitive drawing =======
    private void drawStar(class_332 graphics, int cx, int cy, int size, int color) {
        // Size 2 draws 5-pixel horizontal and vertical bars and two 5-pixel diagonals; the centre
        // pixel is filled four times.
        int s = Math.max(1, size);
        graphics.method_25294(cx - s,     cy,       cx + s + 1, cy + 1,       color); // orizzontale
        graphics.method_25294(cx,         cy - s,   cx + 1,     cy + s + 1,   color); // verticale
        for (int d = -s; d <= s; d++) {
            graphics.method_25294(cx + d,   cy + d, cx + d + 1, cy + d + 1,   color); // diag \
            graphics.method_25294(cx + d,   cy - d, cx + d + 1, cy - d + 1,   color); // diag /
        }
    }

    private void drawSoftDisc(class_332 graphics, int cx, int cy, int r) {
        // disco tenue (approx con rettangoli 1px)
        int rr = r * r;
        for (int y = -r; y <= r; y++) {
            int yy = y * y;
            for (int x = -r; x <= r; x++) {
                if (x*x + yy <= rr) {
                    graphics.method_25294(cx + x, cy + y, cx + x + 1, cy + y + 1, 0x22000000);
                }
            }
        }
    }

    /**
     * Used only by CinematicInsert; x and y are the scaled item's top-left, so at scale 3.4 the
     * item covers 54 by 54 pixels from there.
     */
    private void drawItemAt(class_332 graphics, class_1799 stack, float x, float y, float scale, float rotZ) {
        graphics.method_51448().method_22903();
        // Order matters. Move to the target (the scaled item's top-left), shift to the scaled
        // item's centre, rotate, scale, then shift back, so rotation and scale pivot on the centre.
        // z 300 puts it above the grid.
        graphics.method_51448().method_46416(x, y, 300);
        graphics.method_51448().method_46416(8 * scale, 8 * scale, 0);
        graphics.method_51448().method_22907(class_7833.field_40718.rotation(rotZ));
        graphics.method_51448().method_22905(scale, scale, 1f);
        graphics.method_51448().method_46416(-8, -8, 0);
        graphics.method_51427(stack, 0, 0);
        graphics.method_51431(this.field_22793, stack, 0, 0);
        graphics.method_51448().method_22909();
    }

    // ======= Utilità dati =======
    private int getShine(int slotIndex) {
        // Clamps again and returns 0 for missing slots, so callers can pass -1 or out-of-range
        // indexes.
        if (slotIndex < 0 || slotIndex >= shines.size()) return 0;
        return Math.max(0, Math.min(100, shines.get(slotIndex)));
    }

    /**
     * Sizes all four lists to badges.size(), not SLOT_COUNT. It must run after badges is replaced,
     * because the drag and heat code index these lists by badge slot.
     */
    private void ensurePerSlotArrays() {
        int n = this.badges.size();
        resizeList(polishAccumulated, n, 0.0);
        resizeList(lastPacketSentMs,   n, 0L);
        resizeList(polishHeat,         n, 0f);
        resizeList(lastSparkEmissionMs,n, 0L);
    }

    /**
     * Existing entries in the overlap are kept, missing ones take the shared filler, and extra
     * entries are cut from the end.
     */
    private static <T> void resizeList(List<T> list, int size, T filler) {
        while (list.size() < size) list.add(filler);
        if (list.size() > size) list.subList(size, list.size()).clear();
    }

    private static List<class_1799> copyStacks(List<class_1799> in) {
        // A null or empty input gives a new empty list, so no slot has a badge.
        if (in == null || in.isEmpty()) return new ArrayList<>();
        List<class_1799> out = new ArrayList<>(in.size());
        for (class_1799 st : in) {
            // Null entries become class_1799.field_8037, so indexes stay aligned with the caller's
            // list and later code never sees null.
            out.add(st == null ? class_1799.field_8037 : st.method_7972());
        }
        return out;
    }

    /**
     * The output length always equals size: input [120, -5] with size 3 gives [100, 0, 0].
     */
    private static List<Integer> copyShines(List<Integer> in, int size) {
        List<Integer> out = new ArrayList<>(size);
        for (int i = 0; i < size; ++i) {
            int val = (in != null && i < in.size()) ? in.get(i) : 0;
            out.add(Math.max(0, Math.min(100, val)));
        }
        return out;
    }

    // ======= Cinematic helper =======
    private static float easeOutCubic(float x) {
        // Starts fast and ends slowly: easeOutCubic(0.5) = 1 - 0.125 = 0.875.
        return 1f - (float)Math.pow(1f - x, 3);
    }
    private static float easeInOutCubic(float x) {
        // Slow at both ends: 0.25 maps to 0.0625, 0.5 to 0.5 and 0.75 to 0.9375.
        return x < 0.5f ? 4f * x * x * x : 1f - (float)Math.pow(-2f * x + 2f, 3) / 2f;
    }

    // curva quadratica
    private static float[] quadraticBezier(float x0, float y0,
                                           float cx, float cy,
                                           float x1, float y1,
                                           float t) {
        // At t = 0.5 the point is 0.25 * start + 0.5 * control + 0.25 * end; the curve passes
        // through both ends but not through the control point.
        float it = 1f - t;
        float x = it * it * x0 + 2f * it * t * cx + t * t * x1;
        float y = it * it * y0 + 2f * it * t * cy + t * t * y1;
        return new float[]{ x, y };
    }

    // ======= Classe scintilla =======
    private static final class Spark {
        /**
         * The fields are final; renderSparks derives the current position from age, so a spark
         * never needs updating.
         */
        private final float x, y, vx, vy, gravity;
        private final long createdAt;
        private final long lifeMs;
        private final int color, alpha, size;

        private Spark(float x, float y, float vx, float vy, float gravity,
                      long lifeMs, int color, int alpha, int size) {
            this.x = x; this.y = y; this.vx = vx; this.vy = vy; this.gravity = gravity;
            // Age is measured from construction, so a spark's life starts when spawnSlotSparks
            // creates it.
            this.createdAt = System.currentTimeMillis(); this.lifeMs = lifeMs;
            this.color = color; this.alpha = alpha; this.size = size;
        }

        private static Spark create(float x, float y, int color, int alpha, int size, Random rng) {
            // The direction is uniform over a full turn, with total travel between 2.4 and 5.5
            // pixels.
            float ang = rng.nextFloat() * (float)(Math.PI * 2);
            float spd = 2.4f + rng.nextFloat() * 3.1f;
            float up  = 0.8f + rng.nextFloat() * 0.6f;
            float vx  = (float)Math.cos(ang) * spd;
            // Subtracting 0.8 to 1.4 biases vy toward smaller y, so bursts lean upward on screen
            // before gravity pulls them back.
            float vy  = (float)Math.sin(ang) * spd - up;
            float grav = 0.85f;
            // Each spark lives between 600 and 999 ms.
            long  life = 600L + rng.nextInt(400);
            return new Spark(x, y, vx, vy, grav, life, color, alpha, size);
        }
    }

    // ======= Classe cut-scene =======
    private final class CinematicInsert {
        /**
         * A non-static inner class, so it reads left and top, writes screenShakeUntil and calls
         * drawItemAt and spawnSlotSparks on the enclosing screen.
         */
        private final class_1799 stack;
        private final int slotIndex;
        private final int sx, sy;          // angolo in alto a sinistra (scala grande)
        private final float bigScale;
        private final int dx, dy;          // dest slot
        /**
         * The clock starts when startCinematicInsert builds the object, not at the first frame.
         */
        private final long t0 = System.currentTimeMillis();

        private CinematicInsert(class_1799 stack, int slotIndex, int sx, int sy, float bigScale, int dx, int dy) {
            this.stack = stack; this.slotIndex = slotIndex;
            this.sx = sx; this.sy = sy; this.bigScale = bigScale;
            this.dx = dx; this.dy = dy;
        }

        /** @return true finché l’animazione non è completata */
        private boolean render(class_332 g) {
            long now = System.currentTimeMillis();
            long elapsed = now - t0;

            // tempi
            final long tIn = 250;       // entra al centro (0..250ms)
            final long tTw = 300;       // micro twist (250..550ms)
            final long tMove = 320;     // vola verso lo slot (550..870ms)

            if (elapsed <= tIn) {
                float t = easeOutCubic(Math.min(1f, (float)elapsed / tIn));
                // sale da sotto il pannello verso il centro, con leggera scala e rotazione
                float startX = left + (PANEL_WIDTH / 2f) - (16 * ITEM_SCALE / 2f);
                float startY = top + PANEL_HEIGHT + 24f;
                // Grows from grid size 1.8 to 3.4 while tilting up to 20 degrees, on an ease-out
                // curve.
                float sc = lerp(ITEM_SCALE, bigScale, t);
                float rot = (float) Math.toRadians(20 * t); // leggero inclino
                drawItemAt(g, stack, lerp(startX, sx, t), lerp(startY, sy, t), sc, rot);
                return true;
            }

            long tt = elapsed - tIn;
            if (tt <= tTw) {
                // micro twist stabilizzazione al centro (720° cosmetici)
                float t = easeInOutCubic(Math.min(1f, (float)tt / tTw));
                // The turn runs from 0 to 720 degrees, two full turns, at the fixed spawn position
                // and big scale.
                float rot = (float) Math.toRadians(720 * t);
                drawItemAt(g, stack, sx, sy, bigScale, rot);
                return true;
            }

            long tf = elapsed - tIn - tTw;
            if (tf <= tMove) {
                float t = easeOutCubic(Math.min(1f, (float)tf / tMove));
                // curva verso slot (arco in alto)
                float mx = (sx + dx) / 2f;
                // The control point sits midway in x and 30 pixels above the higher end. For spawn
                // y = top + 47 and slot 0 at y = top + 53, my = top + 17.
                float my = Math.min(sy, dy) - 30f; // arco sopra
                float[] pt = quadraticBezier(sx, sy, mx, my, dx, dy, t);
                float sc = lerp(bigScale, ITEM_SCALE, t);
                float rot = (float) Math.toRadians(45 * (1 - t)); // torna dritto
                drawItemAt(g, stack, pt[0], pt[1], sc, rot);

                // a fine corsa “impact” + sparkles in quello slot
                if (t > 0.95f && now - screenShakeUntil > 300) {
                    spawnSlotSparks(slotIndex, 6);
                    screenShakeUntil = now + 140;
                }
                return true;
            }

            return false; // finito
        }

        /**
         * Unclamped; callers pass eased values between 0 and 1.
         */
        private float lerp(float a, float b, float t) { return a + (b - a) * t; }
    }
}
