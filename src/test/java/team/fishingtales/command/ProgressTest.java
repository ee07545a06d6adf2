/*
 * Covers quests, journal records, advancements and the /fishingtales commands on a started host.
 * Catches are passed to QuestManager.onCatch or recorded straight into the journal rather than
 * fished, with conditions taken at a river position. Results are read from the saved quest state,
 * the chat the player was told and advancement progress. Some tests save and reload the world to
 * check that journal, quest and guide state come back the same.
 */
package team.fishingtales.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;
import team.fishingtales.client.screen.FishingJournalScreen;
import team.fishingtales.data.JournalSavedData;
import team.fishingtales.fish.FishRegistry;
import team.fishingtales.fishing.FishingConditions;
import team.fishingtales.fishing.FishingSessionManager;
import team.fishingtales.item.StoryFishingRodItem;
import team.fishingtales.progress.FishingAdvancements;
import team.fishingtales.quest.QuestManager;
import team.fishingtales.quest.QuestSavedData;
import team.fishingtales.quest.QuestSavedData.QuestState;
import team.fishingtales.registry.ModItems;

class ProgressTest {
    /**
     * A river block in the test world; catches counted here fit the river biome quest.
     */
    private static final BlockPos RIVER = new BlockPos(6, 63, 0);
    /**
     * The quest a new player gets: catch one crucian carp, at 0 of 1 done, with last field 0.
     */
    private static final QuestState FIRST = new QuestState("fish", "crucian_carp", 0, 1, 0);

    @TempDir
    Path world;

    /**
     * Reports a catch of the given fish to the quest system, using river conditions and no bait,
     * and skips the mini-game.
     */
    private static void fish(Host host, String id) {
        QuestManager.onCatch(host.player, FishRegistry.INSTANCE.get(id), FishingConditions.at(host.overworld, RIVER), "none");
    }

    /**
     * Records a catch in the journal at 60 cm, in a river, in clear weather.
     */
    private static void journal(ServerPlayer p, String id, double kg) {
        JournalSavedData.get(p).record(p, id, kg, 60, "minecraft:river", "none", "clear");
    }

    private static QuestState quest(ServerPlayer p) {
        return QuestSavedData.get(p).get(p.getUUID());
    }

    /**
     * Returns the newest chat line sent to the player.
     */
    private static String last(Host host, ServerPlayer p) {
        return host.told(p).getLast();
    }

    /**
     * Looks up the mod's advancement by id and asks whether this player has completed it.
     */
    private static boolean done(Host host, String id) {
        return host.player.getAdvancements().getOrStartProgress(
                host.server.getAdvancements().get(Identifier.fromNamespaceAndPath("fishingtales", id))).isDone();
    }

    @Test
    void typedGiveFishDebugAndOpenJournal() {
        Host host = Host.start(world);
        // Angler is the host player's name, the same name the reset command uses later.
        host.command(host.player, "/fishingtales give_fish Angler pike");
        assertTrue(host.player.getInventory().contains(stack -> stack.is(ModItems.PIKE.get())));
        host.command(host.player, "/fishingtales set_condition rain");
        host.command(host.player, "/fishingtales debug");
        // The debug line reports the fish definition count, the active session count and the
        // forced condition.
        assertEquals("Fishing Tales: 29 fish definitions, 0 active sessions, condition rain", last(host, host.player));
        assertEquals("rain", FishingConditions.at(host.overworld, RIVER).weather());
        host.command(host.player, "/fishingtales set_condition night");
        FishingConditions night = FishingConditions.at(host.overworld, RIVER);
        // After night is forced, time reads night and weather reads clear; after none, time goes
        // back to day.
        assertEquals("night clear", night.time() + " " + night.weather());
        host.command(host.player, "/fishingtales set_condition none");
        assertEquals("day", FishingConditions.at(host.overworld, RIVER).time());
        host.command(host.player, "/fishingtales open_journal");
        assertTrue(host.screen() instanceof FishingJournalScreen);
    }

    @Test
    void crucianCarpCompletesFirstQuestAndAssignsRiverQuest() {
        Host host = Host.start(world);
        ServerPlayer p = host.player;
        assertEquals(FIRST, quest(p));
        assertTrue(host.told(p).contains("New quest: Catch this fish: crucian_carp"));
        // Completing the first quest pays three coins and 5 experience points.
        int xp = p.totalExperience;
        fish(host, "crucian_carp");
        assertTrue(p.getInventory().contains(s -> s.is(ModItems.FISHING_COIN.get()) && s.getCount() == 3));
        assertEquals(xp + 5, p.totalExperience);
        assertTrue(host.told(p).contains("Quest complete! +3 fishing coins"));
        // The next quest is to catch three fish in the river, at 0 of 3, with last field now 1.
        assertEquals(new QuestState("biome", "minecraft:river", 0, 3, 1), quest(p));
        assertEquals("New quest: Catch fish in the biome minecraft:river", last(host, p));
    }

    @Test
    void firstHeavyCatchGrantsFirstCatchAndHeavyweight() {
        Host host = Host.start(world);
        journal(host.player, "sturgeon", 20.0);
        FishingAdvancements.onCatch(host.player, 20.0);
        assertTrue(done(host, "first_catch"));
        assertTrue(done(host, "heavyweight"));
        assertFalse(done(host, "novice"));
    }

    @Test
    void journalQuestAndGuideGrantSurviveSaveAndLoad() {
        Host host = Host.start(world);
        ServerPlayer p = host.player;
        journal(p, "pike", 4.25);
        journal(p, "pike", 6.5);
        journal(p, "crucian_carp", 0.5);
        fish(host, "crucian_carp");
        fish(host, "pike");
        // The carp finishes the first quest, and the pike, caught at the river, counts as one of
        // three for the next.
        QuestState river = quest(p);
        assertEquals(1, river.progress());
        // Entries are read before the reload and compared as a whole afterward.
        List<JournalSavedData.CatchEntry> entries = JournalSavedData.get(p).entries(p.getUUID());
        ServerPlayer back = host.saveAndReload().player;
        assertEquals(entries, JournalSavedData.get(back).entries(back.getUUID()));
        assertEquals(river, quest(back));
        assertEquals(1, back.getInventory().getNonEquipmentItems().stream().filter(s -> s.is(ModItems.FISHING_GUIDE.get())).count());
    }

    @Test
    void nonOperatorMayOnlyAskQuestAndUnknownFishIsTold() {
        Host host = Host.start(world);
        ServerPlayer guest = host.login("Guest", false);
        // Clears the login chat so that only replies to these commands are counted.
        guest.received.clear();
        // Runs seven commands: the six operator ones fail to parse for a guest, and only quest
        // answers, with the current quest and its progress.
        for (String line : List.of("give_fish Guest pike", "set_condition x", "open_journal", "reset_player Guest", "reload", "debug", "quest")) {
            host.command(guest, "/fishingtales " + line);
        }
        List<String> told = host.told(guest);
        assertEquals(Collections.nCopies(6, "Unknown or incomplete command, see below for error"), told.subList(0, 6));
        assertEquals(List.of("Quest: Catch this fish: crucian_carp (0 / 1)"), told.subList(6, told.size()));
        // An operator asking for a fish id not in the registry is told that id.
        host.command(host.player, "/fishingtales give_fish Angler whale");
        assertEquals("Unknown fish: whale", last(host, host.player));
    }

    @Test
    void resetPlayerClearsJournalQuestAndSession() {
        Host host = Host.start(world);
        ServerPlayer p = host.player;
        journal(p, "pike", 3);
        fish(host, "crucian_carp");
        host.hold(p, new ItemStack(ModItems.SIMPLE_FISHING_ROD.get()));
        // Starts a fishing session directly so that the reset has one to end.
        assertTrue(FishingSessionManager.beginAt(p, (StoryFishingRodItem) ModItems.SIMPLE_FISHING_ROD.get(), InteractionHand.MAIN_HAND, RIVER));
        host.command(p, "/fishingtales reset_player Angler");
        assertEquals(List.of(), JournalSavedData.get(p).entries(p.getUUID()));
        assertNull(quest(p));
        assertEquals(0, FishingSessionManager.activeSessions());
        // Asking for the quest after the reset assigns the first quest again.
        host.command(p, "/fishingtales quest");
        assertEquals(FIRST, quest(p));
    }

    @Test
    void catchOfAnotherKindLeavesProgress() {
        Host host = Host.start(world);
        // Sets a rain quest at 1 of 2 and then a trap quest. A pike caught by rod at the river in
        // clear weather fits neither, so each state stays exactly as it was.
        for (QuestState state : List.of(new QuestState("rain", "any", 1, 2, 3), new QuestState("trap", "fish_trap", 0, 1, 5))) {
            QuestSavedData.get(host.player).put(host.player.getUUID(), state);
            fish(host, "pike");
            assertEquals(state, quest(host.player));
        }
    }

    @Test
    void collectionQuestFinishesAtOnceWithTenSpecies() {
        Host host = Host.start(world);
        ServerPlayer p = host.player;
        // Puts ten different species in the journal.
        FishRegistry.INSTANCE.all().keySet().stream().limit(10).forEach(id -> journal(p, id, 1));
        QuestSavedData.get(p).put(p.getUUID(), new QuestState("trap", "fish_trap", 0, 1, 5));
        // Placing a trap finishes the trap quest. The "+9 fishing coins" line is told and the
        // state moves on to catching a crucian carp, with the last field at 7 instead of 6.
        QuestManager.onTrapPlaced(p);
        assertTrue(host.told(p).contains("Quest complete! +9 fishing coins"));
        assertEquals(new QuestState("fish", "crucian_carp", 0, 1, 7), quest(p));
    }
}
