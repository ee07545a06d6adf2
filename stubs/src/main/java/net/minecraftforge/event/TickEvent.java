// Stand-in for Forge's TickEvent.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.bus.EventBus;

public interface TickEvent {
    interface PlayerTickEvent extends TickEvent {
        Player player();

        record Post(Player player) implements PlayerTickEvent {
            public static final EventBus<Post> BUS = EventBus.create(Post.class);
        }
    }
}
