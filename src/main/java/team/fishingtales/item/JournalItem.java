/*
 * Journal item that, on the server, reads the user's catch entries from JournalSavedData and sends
 * them through FishingNetwork to open the journal screen. The client side only returns success.
 */
package team.fishingtales.item;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

import team.fishingtales.data.JournalSavedData;
import team.fishingtales.network.FishingNetwork;

/** Opens the journal screen with the player's own catches. */
public final class JournalItem extends Item {

    public JournalItem(Properties properties) { super(properties); }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (player instanceof ServerPlayer serverPlayer) {
            // Entries are looked up by the user's own UUID before sending.
            FishingNetwork.openJournal(serverPlayer, JournalSavedData.get(serverPlayer).entries(serverPlayer.getUUID()));
        }
        return InteractionResult.SUCCESS;
    }
}
