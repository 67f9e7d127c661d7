// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

/**
 * A record here; Minecraft's Component is an interface.
 */
public record Component(String text, boolean translatable) {
    public static Component m_237115_(String key) {
        return new Component(key, true);
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }
}
