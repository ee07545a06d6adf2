/*
 * Makes sure each server player holds a fishing guide. The first login, recorded per UUID in saved
 * data, and every respawn add a copy only when none is held. Guide copies are also stripped from a
 * dying player's drops, so the copy restored on respawn does not duplicate one left on the ground.
 * register must run once for any of this to happen, since it attaches all three listeners.
 */
package team.fishingtales.item;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

import team.fishingtales.data.GuideSavedData;
import team.fishingtales.registry.ModItems;

/** Gives the fishing guide on first login, keeps it out of death drops and restores it on respawn. */
public final class FishingGuideDistribution {

    public static void register() {
        PlayerEvent.PlayerLoggedInEvent.BUS.addListener(FishingGuideDistribution::onLogin);
        PlayerEvent.PlayerRespawnEvent.BUS.addListener(FishingGuideDistribution::onRespawn);
        LivingDropsEvent.BUS.addListener(FishingGuideDistribution::onDrops);
    }

    private static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            GuideSavedData data = GuideSavedData.get(player);
            // The received flag is set after giveIfMissing even when it gave nothing, so a player
            // who already carries a guide is still marked and skipped on later logins.
            if (!data.hasReceived(player.getUUID())) {
                giveIfMissing(player, "message.fishingtales.guide.first_join");
                data.markReceived(player.getUUID());
            }
        }
    }

    private static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            giveIfMissing(player, "message.fishingtales.guide.restored");
            GuideSavedData.get(player).markReceived(player.getUUID());
        }
    }

    private static void onDrops(LivingDropsEvent event) {
        if (event.getEntity() instanceof ServerPlayer) {
            // Only player deaths are filtered; guides in another living entity's drops stay in the
            // list.
            event.getDrops().removeIf(drop -> drop.getItem().is(ModItems.FISHING_GUIDE.get()));
        }
    }

    private static void giveIfMissing(ServerPlayer player, String messageKey) {
        if (player.getInventory().contains(stack -> stack.is(ModItems.FISHING_GUIDE.get()))) return;
        ItemStack book = new ItemStack(ModItems.FISHING_GUIDE.get());
        // With a full inventory the book is dropped at the player rather than lost, and the
        // message below is sent in both cases.
        if (!player.getInventory().add(book)) player.drop(book, false);
        player.sendSystemMessage(Component.translatable(messageKey));
    }

    private FishingGuideDistribution() {}
}
