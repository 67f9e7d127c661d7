// Stand-in for Minecraft's Level: the overworld, with its maps.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

public class Level {
    public final ResourceKey<Level> dimension = ResourceKey.create("minecraft:overworld");
    private final boolean clientSide;
    private final Map<String, MapItemSavedData> maps = new HashMap<>();
    private int nextMapId;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    /**
     * Counts from 0 in memory; Minecraft's server level keeps this counter in saved data.
     */
    public int m_7354_() {
        return nextMapId++;
    }

    public void m_142325_(String key, MapItemSavedData data) {
        maps.put(key, data);
    }

    public MapItemSavedData getMapData(String key) {
        return maps.get(key);
    }
}
