/*
 * Grants catch and collection advancements after a catch by comparing the player's journal totals
 * and the catch weight against fixed thresholds.
 */
package team.fishingtales.progress;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

import team.fishingtales.data.JournalSavedData;
import team.fishingtales.fish.FishRegistry;

public final class FishingAdvancements {
    private static final double HEAVYWEIGHT_KG = 20.0D;

    /**
     * Each check stands alone, so one call can award several: a fifth catch weighing 25 kg meets
     * first_catch, novice and heavyweight together.
     */
    public static void onCatch(ServerPlayer player, double weight) {
        JournalSavedData journal = JournalSavedData.get(player);
        int total = journal.totalCatchCount(player.getUUID());
        int species = journal.speciesCount(player.getUUID());
        if (total >= 1) award(player, "first_catch", "catch");
        if (total >= 5) award(player, "novice", "catch");
        if (species >= 10) award(player, "ten_species", "collection");
        if (weight >= HEAVYWEIGHT_KG) award(player, "heavyweight", "catch");
        // With no fish registered, species >= 0 would always hold, so the empty check keeps
        // full_collection from being granted then.
        if (!FishRegistry.INSTANCE.all().isEmpty() && species >= FishRegistry.INSTANCE.all().size()) {
            award(player, "full_collection", "collection");
        }
    }

    private static void award(ServerPlayer player, String advancementId, String criterion) {
        // Advancement ids live under the fishingtales namespace; if the server has none with that
        // id, nothing is awarded and no error is raised.
        AdvancementHolder advancement = player.level().getServer().getAdvancements().get(Identifier.fromNamespaceAndPath("fishingtales", advancementId));
        if (advancement != null) player.getAdvancements().award(advancement, criterion);
    }

    private FishingAdvancements() {
    }
}
