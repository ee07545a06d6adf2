/*
 * Runs a repeating chain of quests for each player, stored in QuestSavedData and keyed by player
 * UUID. Catch and trap events move the current quest forward, and completing one pays rewards and
 * assigns the next quest from a seven-slot rotation chosen by the number of quests completed. Each
 * public entry point calls ensureQuest first, so a state always exists before it is read. All
 * progress passes through updateProgress, which either stores partial progress or pays out and
 * chains into assign.
 */
package team.fishingtales.quest;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import team.fishingtales.data.JournalSavedData;
import team.fishingtales.fish.FishDefinition;
import team.fishingtales.fishing.FishingConditions;
import team.fishingtales.registry.ModItems;
import team.fishingtales.registry.ModSounds;

public final class QuestManager {
    /**
     * Only a player with no stored state gets a quest here, and it is always rotation slot 0 with
     * zero completions.
     */
    public static void ensureQuest(ServerPlayer player) {
        QuestSavedData data = QuestSavedData.get(player);
        if (data.get(player.getUUID()) == null) assign(player, data, 0);
    }

    public static void onCatch(ServerPlayer player, FishDefinition fish, FishingConditions conditions, String bait) {
        ensureQuest(player);
        QuestSavedData data = QuestSavedData.get(player);
        QuestSavedData.QuestState quest = data.get(player.getUUID());
        // Collection quests follow the journal's species count rather than this catch, and lower
        // counts are ignored, so their progress never goes down.
        if ("collection".equals(quest.type())) {
            int species = JournalSavedData.get(player).speciesCount(player.getUUID());
            if (species > quest.progress()) updateProgress(player, data, quest.withProgress(species));
            return;
        }
        // The fish, bait and biome types compare the stored target string exactly, and an unknown
        // type never matches.
        boolean matches = switch (quest.type()) {
            case "fish" -> quest.target().equals(fish.id());
            case "rare" -> fish.isRare();
            case "bait" -> quest.target().equals(bait);
            case "biome" -> quest.target().equals(conditions.biome());
            case "rain" -> "rain".equals(conditions.weather()) || "thunder".equals(conditions.weather());
            default -> false;
        };
        if (matches) advance(player, data, quest);
    }

    public static void onTrapPlaced(ServerPlayer player) {
        ensureQuest(player);
        QuestSavedData data = QuestSavedData.get(player);
        QuestSavedData.QuestState quest = data.get(player.getUUID());
        if ("trap".equals(quest.type())) advance(player, data, quest);
    }

    public static Component status(ServerPlayer player) {
        ensureQuest(player);
        QuestSavedData.QuestState quest = QuestSavedData.get(player).get(player.getUUID());
        // The quest type selects the translation key, and the target fills in its argument.
        return Component.translatable("quest.fishingtales.status", Component.translatable("quest.fishingtales." + quest.type(), quest.target()), quest.progress(), quest.goal());
    }

    private static void advance(ServerPlayer player, QuestSavedData data, QuestSavedData.QuestState quest) {
        updateProgress(player, data, quest.advance());
    }

    private static void updateProgress(ServerPlayer player, QuestSavedData data, QuestSavedData.QuestState advanced) {
        // Below the goal, the state is saved and shown in the action bar, since the true flag
        // sends it as an overlay.
        if (advanced.progress() < advanced.goal()) {
            data.put(player.getUUID(), advanced);
            player.displayClientMessage(Component.translatable("quest.fishingtales.progress", advanced.progress(), advanced.goal()), true);
            return;
        }
        // Rewards grow with completions. For example, completed 4 gives 7 coins and 13 XP, no worm
        // bait because 4 is even, plus the one-time strong line.
        int reward = 3 + advanced.completed();
        give(player, new ItemStack(ModItems.FISHING_COIN.get(), reward));
        player.giveExperiencePoints(5 + advanced.completed() * 2);
        if (advanced.completed() % 2 == 1) give(player, new ItemStack(ModItems.WORM_BAIT.get()));
        if (advanced.completed() == 4) give(player, new ItemStack(ModItems.STRONG_FISHING_LINE.get()));
        player.sendSystemMessage(Component.translatable("quest.fishingtales.complete", reward));
        // Moving to completed + 1 selects the next rotation slot.
        assign(player, data, advanced.completed() + 1);
    }

    private static void assign(ServerPlayer player, QuestSavedData data, int completed) {
        // Capping at 10 keeps a new collection quest's starting progress no higher than its goal.
        int collectedSpecies = Math.min(10, JournalSavedData.get(player).speciesCount(player.getUUID()));
        // For example, completed 8 gives 8 % 7 = 1, which is the river biome quest.
        QuestSavedData.QuestState next = switch (completed % 7) {
            case 0 -> new QuestSavedData.QuestState("fish", "crucian_carp", 0, 1, completed);
            case 1 -> new QuestSavedData.QuestState("biome", "minecraft:river", 0, 3, completed);
            case 2 -> new QuestSavedData.QuestState("bait", "worm_bait", 0, 3, completed);
            case 3 -> new QuestSavedData.QuestState("rain", "any", 0, 2, completed);
            case 4 -> new QuestSavedData.QuestState("rare", "any", 0, 1, completed);
            case 5 -> new QuestSavedData.QuestState("trap", "fish_trap", 0, 1, completed);
            default -> new QuestSavedData.QuestState("collection", "ten_species", collectedSpecies, 10, completed);
        };
        data.put(player.getUUID(), next);
        player.sendSystemMessage(Component.translatable("quest.fishingtales.received", Component.translatable("quest.fishingtales." + next.type(), next.target())));
        player.playSound(ModSounds.QUEST_RECEIVED.get(), 0.8F, 1.0F);
        // A player who already has 10 species finishes this quest at once, and the chain then
        // wraps to slot 0, so it stops there.
        if ("collection".equals(next.type()) && next.progress() >= next.goal()) updateProgress(player, data, next);
    }

    /**
     * If the inventory cannot take the stack, it is dropped at the player instead.
     */
    private static void give(ServerPlayer player, ItemStack stack) { if (!player.getInventory().add(stack)) player.drop(stack, false); }

    private QuestManager() { }
}
