// Stand-in for Minecraft's CompoundTag: a map from key to value.
package net.minecraft.nbt;

import java.util.LinkedHashMap;

public class CompoundTag extends LinkedHashMap<String, Object> implements Tag {
    public boolean m_128441_(String key) {
        return containsKey(key);
    }

    public boolean m_128425_(String key, int type) {
        // Only types 9 and 10 can match; Minecraft matches any type id, with 99 for numbers.
        return type == 9 ? get(key) instanceof ListTag : type == 10 && get(key) instanceof CompoundTag;
    }

    public void m_128473_(String key) {
        remove(key);
    }

    public boolean m_128456_() {
        return isEmpty();
    }

    public void m_128379_(String key, boolean value) {
        put(key, (byte) (value ? 1 : 0));
    }

    public boolean m_128471_(String key) {
        return m_128445_(key) != 0;
    }

    public void m_128405_(String key, int value) {
        put(key, value);
    }

    public int m_128451_(String key) {
        return get(key) instanceof Number number ? number.intValue() : 0;
    }

    public void m_128344_(String key, byte value) {
        put(key, value);
    }

    public byte m_128445_(String key) {
        return get(key) instanceof Number number ? number.byteValue() : 0;
    }

    public void m_128382_(String key, byte[] value) {
        put(key, value);
    }

    public void m_128365_(String key, Tag value) {
        put(key, value);
    }

    public Tag m_128423_(String key) {
        return (Tag) get(key);
    }

    public CompoundTag m_128469_(String key) {
        return get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    /**
     * Ignores the element type; Minecraft gives an empty list when it differs.
     */
    public ListTag m_128437_(String key, int type) {
        return get(key) instanceof ListTag tag ? tag : new ListTag();
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        forEach((key, value) -> copy.put(key, value instanceof Tag tag ? tag.copy() : value instanceof byte[] bytes ? bytes.clone() : value));
        return copy;
    }
}
