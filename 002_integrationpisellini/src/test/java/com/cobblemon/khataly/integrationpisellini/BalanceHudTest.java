/*
 * Checks the balance path from the server to the HUD. An Impactor account is set on the server and
 * the host is ticked 20 times so the sync can run. The client's ClientBalanceState and the texts
 * drawn by Host.renderHud are then read back.
 */
package com.cobblemon.khataly.integrationpisellini;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.khataly.integrationpisellini.client.economy.ClientBalanceState;
import com.cobblemon.khataly.integrationpisellini.screen.custom.BadgeCaseScreen;

import java.math.BigDecimal;
import java.util.List;

import net.impactdev.impactor.api.economy.EconomyService;
import net.impactdev.impactor.api.economy.accounts.Account;
import net.minecraft.Host;
import net.minecraft.class_1268;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3222;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

/**
 * P15: the player's Impactor balance reaches the client every 20 ticks and the HUD draws it.
 */
class BalanceHudTest {

    /**
     * Withdrawing the whole current balance before depositing makes the account hold exactly the
     * given amount, whatever it held before. join blocks until the account lookup completes.
     */
    private static void setBalance(class_3222 player, String amount) {
        Account account = EconomyService.instance().account(player.method_5667()).join();
        account.withdraw(account.balance());
        account.deposit(new BigDecimal(amount));
    }

    private static List<String> hudTexts() {
        return Host.renderHud().texts.stream().map(class_332.Text::text).toList();
    }

    @Test
    void balanceIsSyncedAndDrawnAtTheBottomRight() {
        class_3222 player = TestHost.freshPlayer();
        setBalance(player, "1234.5");
        Host.tick(20);

        class_332 frame = Host.renderHud();
        class_332.Text label = frame.texts.get(0);
        class_332.Text value = frame.texts.get(1);
        assertEquals("SALDO", label.text());
        // 1234.5 is drawn with a thousands separator and two decimals.
        assertEquals("$ 1,234.50", value.text());
        // Right-aligned inside the badge, 8 px from the right edge plus its padding.
        assertEquals(640 - 8 - 8, value.x() + value.text().length() * 6);
        // Both texts lie in the bottom 40 pixels of the 360-pixel-high window.
        assertTrue(label.y() > 360 - 40 && value.y() < 360 - 8);
    }

    @Test
    void unchangedBalanceIsNotResentUntilThePlayerRejoins() {
        class_3222 player = TestHost.freshPlayer();
        setBalance(player, "77");
        Host.tick(20);
        assertEquals(0, new BigDecimal("77").compareTo(ClientBalanceState.getBalance()));

        // The client value is overwritten with ONE. Another 20 ticks leave it at ONE, so an
        // unchanged server balance is not sent again.
        ClientBalanceState.setBalance(BigDecimal.ONE);
        Host.tick(20);
        assertEquals(BigDecimal.ONE, ClientBalanceState.getBalance());

        // A player who left is forgotten, so the same balance is sent again on return.
        player.field_13995.method_3760().method_14611(player);
        Host.tick(20);
        player.field_13995.method_3760().add(player);
        Host.tick(20);
        assertEquals(0, new BigDecimal("77").compareTo(ClientBalanceState.getBalance()));
    }

    @Test
    void nothingIsDrawnWhileHiddenInAScreenOrWithoutAPlayer() {
        TestHost.freshPlayer();
        class_310 client = class_310.method_1551();

        // With field_1842 on, the HUD draws nothing; the flag is cleared again so the later checks
        // are unaffected.
        client.field_1690.field_1842 = true;
        assertEquals(List.of(), hudTexts());
        client.field_1690.field_1842 = false;

        // An open screen also suppresses the HUD; passing null closes it again.
        client.method_1507(new BadgeCaseScreen(class_1268.field_5808, List.of(), List.of(), 8));
        assertEquals(List.of(), hudTexts());
        client.method_1507(null);

        class_746 clientPlayer = client.field_1724;
        client.field_1724 = null;
        assertEquals(List.of(), hudTexts());
        client.field_1724 = clientPlayer;
        // Putting the client player back restores both texts, the label and the value.
        assertEquals(2, hudTexts().size());
    }

    @Test
    void disconnectResetsTheBalance() {
        class_3222 player = TestHost.freshPlayer();
        setBalance(player, "5");
        Host.tick(20);
        Host.disconnect();
        // After a disconnect the client balance reads zero, not the 5 synced before.
        assertEquals(BigDecimal.ZERO, ClientBalanceState.getBalance());
    }
}
