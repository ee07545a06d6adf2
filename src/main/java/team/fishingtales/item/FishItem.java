package team.fishingtales.item;

import net.minecraft.world.item.Item;

/** Fish item identified by its fish id. */
public final class FishItem extends Item {
    private final String fishId;
    public FishItem(String fishId, Properties properties) { super(properties); this.fishId = fishId; }
    public String fishId() { return fishId; }
}
