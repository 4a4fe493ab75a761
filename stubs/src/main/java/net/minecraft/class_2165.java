// Stand-in for Minecraft's CommandOutput (class_2165).
package net.minecraft;

@FunctionalInterface
public interface class_2165 {
    void method_43496(class_2561 message);
}
