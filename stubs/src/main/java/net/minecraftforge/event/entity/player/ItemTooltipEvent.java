// Stand-in for Forge's ItemTooltipEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraftforge.eventbus.api.bus.EventBus;
import java.util.List;

public class ItemTooltipEvent extends PlayerEvent {
    public static final EventBus<ItemTooltipEvent> BUS = EventBus.create(ItemTooltipEvent.class);
    private final ItemStack itemStack;
    private final List<Component> toolTip;

    /**
     * The flags are dropped here, though Forge keeps them for getFlags().
     */
    public ItemTooltipEvent(ItemStack itemStack, Player player, List<Component> list, TooltipFlag flags) {
        super(player);
        this.itemStack = itemStack;
        this.toolTip = list;
    }

    public ItemStack getItemStack() { return itemStack; }
    public List<Component> getToolTip() { return toolTip; }
}
