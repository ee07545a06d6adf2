/*
 * Guide item that, on the server, sends the user an OpenGuidePacket through FishingNetwork. Both
 * sides return success so the hand swings.
 */
package team.fishingtales.item;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

import team.fishingtales.network.FishingNetwork;

/** Opens the fishing guide screen. */
public final class FishingGuideItem extends Item {

    public FishingGuideItem(Properties properties) { super(properties); }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // The client only animates, and the screen opens when the server's packet arrives.
        if (player instanceof ServerPlayer serverPlayer) {
            FishingNetwork.openGuide(serverPlayer);
        }
        return InteractionResult.SUCCESS;
    }
}
