// Stand-in for Forge's RegisterCommandsEvent.
package net.minecraftforge.event;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.eventbus.api.bus.EventBus;

public record RegisterCommandsEvent(CommandDispatcher<CommandSourceStack> getDispatcher) {
    public static final EventBus<RegisterCommandsEvent> BUS = EventBus.create(RegisterCommandsEvent.class);
}
