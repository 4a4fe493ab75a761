/*
 * Sends a BigDecimal balance from server to client under the id integrationpisellini:sync_balance,
 * with the codec written inline instead of through separate read and write methods.
 */
package com.cobblemon.khataly.integrationpisellini.networking.packet.economy;

import java.math.BigDecimal;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

/**
 * toPlainString avoids exponent notation, so 1E+3 is sent as 1000. new BigDecimal parses it back,
 * and a non-numeric string makes decoding throw NumberFormatException.
 */
public record SyncBalanceS2CPacket(BigDecimal balance) implements class_8710 {

    public static final class_8710.class_9154<SyncBalanceS2CPacket> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("integrationpisellini", "sync_balance"));

    // The balance travels as its plain decimal string
    public static final class_9139<class_9129, SyncBalanceS2CPacket> STREAM_CODEC =
            class_9139.method_56437(
                    (class_9129 buffer, SyncBalanceS2CPacket packet) -> buffer.method_10814(packet.balance().toPlainString()),
                    (class_9129 buffer) -> new SyncBalanceS2CPacket(new BigDecimal(buffer.method_19772()))
            );

    @Override
    public @NotNull class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
