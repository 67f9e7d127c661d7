// Stand-in for Minecraft's MapItemSavedData.
package net.minecraft.world.level.saveddata.maps;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class MapItemSavedData {
    public int f_256718_;
    public int f_256789_;
    public byte f_77890_;
    public ResourceKey<Level> f_77887_;
    public boolean trackingPosition;
    public boolean unlimitedTracking;
    public boolean locked;
    public byte[] f_77891_ = new byte[128 * 128];
    public final ListTag banners = new ListTag();

    public static MapItemSavedData m_164807_(CompoundTag tag) {
        MapItemSavedData data = new MapItemSavedData();
        data.f_77887_ = ResourceKey.create(((StringTag) tag.m_128423_("dimension")).value());
        data.f_256718_ = tag.m_128451_("xCenter");
        data.f_256789_ = tag.m_128451_("zCenter");
        // Taken as stored, while Minecraft clamps scale to 0 through 4.
        data.f_77890_ = tag.m_128445_("scale");
        // A missing key reads false here; Minecraft treats a missing trackingPosition as true.
        data.trackingPosition = tag.m_128471_("trackingPosition");
        data.unlimitedTracking = tag.m_128471_("unlimitedTracking");
        data.locked = tag.m_128471_("locked");
        data.f_77891_ = ((byte[]) tag.get("colors")).clone();
        data.banners.addAll(tag.m_128437_("banners", 10));
        return data;
    }

    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128365_("dimension", new StringTag(f_77887_.toString()));
        tag.m_128405_("xCenter", f_256718_);
        tag.m_128405_("zCenter", f_256789_);
        tag.m_128344_("scale", f_77890_);
        tag.m_128379_("trackingPosition", trackingPosition);
        tag.m_128379_("unlimitedTracking", unlimitedTracking);
        tag.m_128379_("locked", locked);
        tag.m_128382_("colors", f_77891_.clone());
        tag.m_128365_("banners", banners.copy());
        return tag;
    }
}
