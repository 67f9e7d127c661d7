// Stand-in for Minecraft's ResourceKey: one object for each location.
package net.minecraft.resources;

import java.util.HashMap;
import java.util.Map;

public final class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> KEYS = new HashMap<>();
    private final String location;

    private ResourceKey(String location) {
        this.location = location;
    }

    @SuppressWarnings("unchecked")
    public static <T> ResourceKey<T> create(String location) {
        // Interns by location alone, for every T; Minecraft keys by registry and location.
        return (ResourceKey<T>) KEYS.computeIfAbsent(location, ResourceKey::new);
    }

    public String toString() {
        return location;
    }
}
