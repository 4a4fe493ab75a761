// Stand-in for Minecraft's Entity (class_1297): position, rotation and velocity, no physics.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_1297 implements class_2165 {
    public boolean field_6037;

    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private class_243 velocity = new class_243(0, 0, 0);

    public class_1297(class_1937 world) {
        this.world = world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1937 method_37908() {
        return world;
    }

    public MinecraftServer method_5682() {
        return world instanceof class_3218 serverWorld ? serverWorld.method_8503() : null;
    }

    public class_5455 method_56673() {
        return world.method_30349();
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    public class_2350 method_5735() {
        return class_2350.method_10150(yaw);
    }

    public float method_5751() {
        // Fixed at 0, so the eye position is the feet; the game derives eye height from the
        // entity's dimensions.
        return 0.0F;
    }

    public class_243 method_33571() {
        return new class_243(x, y + method_5751(), z);
    }

    /**
     * The unit vector the entity looks along, from its pitch and yaw in degrees.
     */
    public class_243 method_5828(float tickDelta) {
        // tickDelta is ignored; the game interpolates from the previous tick's rotation.
        double pitchRadians = Math.toRadians(pitch);
        double yawRadians = Math.toRadians(-yaw);
        double horizontal = Math.cos(pitchRadians);
        return new class_243(Math.sin(yawRadians) * horizontal, -Math.sin(pitchRadians), Math.cos(yawRadians) * horizontal);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_5762(double deltaX, double deltaY, double deltaZ) {
        velocity = velocity.method_1019(new class_243(deltaX, deltaY, deltaZ));
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        world.method_8396(null, method_24515(), sound, class_3419.field_15248, volume, pitch);
    }

    @Override
    public void method_43496(class_2561 message) {
    }
}
