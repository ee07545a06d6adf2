/*
 * Tests the journal and guide screens end to end. Catches are written straight into the journal's
 * saved data, the item is used to open its screen, and the screen is rendered to collect the texts
 * it draws or to write a PNG. Clicks, key presses and scrolls go to fixed pixel positions, so
 * moving a button or tab breaks these tests. The file also checks that the guide is given once,
 * kept at death, returned on respawn and not given again after a reload.
 */
package team.fishingtales.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;
import team.fishingtales.client.screen.FishingGuideScreen;
import team.fishingtales.client.screen.FishingJournalScreen;
import team.fishingtales.data.JournalSavedData;
import team.fishingtales.registry.ModItems;

class JournalGuideTest {
    /**
     * This is the text a card shows for a fish not caught yet, so counting it tells how many cards
     * hide a fish.
     */
    private static final String UNDISCOVERED = "Not discovered yet";

    @TempDir
    Path world;

    /**
     * Each given id is recorded with the same catch data, so a repeated id counts as another catch
     * of that fish.
     */
    private static Host openJournal(Path world, String... fish) {
        Host host = Host.start(world);
        for (String id : fish) JournalSavedData.get(host.player).record(host.player, id, 1.25, 30.5, "minecraft:river", "worm_bait", "clear");
        host.hold(host.player, new ItemStack(ModItems.FISHERMANS_JOURNAL.get()));
        host.use(host.player);
        assertInstanceOf(FishingJournalScreen.class, host.screen());
        return host;
    }

    private static List<String> texts(Host host) throws IOException {
        // Rendering with no path draws the current screen only to gather its texts.
        return host.render(null).texts;
    }

    private static Host openGuide(Path world) {
        Host host = Host.start(world);
        host.hold(host.player, new ItemStack(ModItems.FISHING_GUIDE.get()));
        host.use(host.player);
        assertInstanceOf(FishingGuideScreen.class, host.screen());
        return host;
    }

    @Test
    void journalItemShowsThePlayersCatchesByTabAndPage() throws IOException {
        Host host = openJournal(world, "crucian_carp", "crucian_carp", "perch");
        // A second perch, heavier but shorter. The best weight becomes 2.50 kg while the best
        // length stays 30.5 cm from the first perch, so the two bests are tracked separately.
        JournalSavedData.get(host.player).record(host.player, "perch", 2.5, 28.0, "minecraft:swamp", "none", "rain");
        // The journal is used again so the screen is rebuilt after this record.
        host.use(host.player);
        List<String> all = host.render(world.resolve("journal.png")).texts;
        assertTrue(all.containsAll(List.of("All fish", "Page 1", "Caught 2 times, best 1.25 kg, 30.5 cm",
                "Caught 2 times, best 2.50 kg, 30.5 cm")), all.toString());
        // Page 1 shows four cards for fish not caught yet.
        assertEquals(4, Collections.frequency(all, UNDISCOVERED));
        // The tab button shows over the panel, not under it.
        assertEquals(0x6F6F6F, javax.imageio.ImageIO.read(world.resolve("journal.png").toFile()).getRGB(224, 140) & 0xFFFFFF);
        // Clicks the next-page button; the following click switches to the conditions tab.
        host.click(726, 392);
        assertTrue(texts(host).contains("Page 2"));
        host.click(234, 148);
        List<String> conditions = texts(host);
        // worm_bait is shown by its item name, while none is shown as written.
        assertTrue(conditions.containsAll(List.of("Conditions", "Page 1", "Biome: minecraft:river, bait: Worm Bait",
                "Biome: minecraft:swamp, bait: none")), conditions.toString());
    }

    @Test
    void guideIsGrantedOnceKeptAtDeathAndRestoredOnRespawn() {
        Host host = Host.start(world);
        ServerPlayer player = host.player;
        // A fresh player already holds one guide and has been told so.
        assertTrue(player.getInventory().contains(stack -> stack.is(ModItems.FISHING_GUIDE.get())));
        assertTrue(host.told(player).contains("You received the Fishing Guide"));
        player.getInventory().add(new ItemStack(Items.COD));
        // die returns the dropped items: the cod drops and the guide stays with the player.
        List<Item> drops = host.die(player).stream().map(drop -> drop.getItem().getItem()).toList();
        assertTrue(drops.contains(Items.COD) && !drops.contains(ModItems.FISHING_GUIDE.get()), drops.toString());
        host.respawn(player);
        assertTrue(player.getInventory().contains(stack -> stack.is(ModItems.FISHING_GUIDE.get())));
        assertTrue(host.told(player).contains("Your Fishing Guide is back in your inventory"));
        // After the reload there is still exactly one guide and the grant message is not repeated,
        // so the first grant does not run again.
        host = host.saveAndReload();
        ServerPlayer again = host.player;
        assertEquals(1, again.getInventory().getNonEquipmentItems().stream().filter(stack -> stack.is(ModItems.FISHING_GUIDE.get())).count());
        assertFalse(host.told(again).contains("You received the Fishing Guide"));
    }

    @Test
    void guideScreenTurnsSectionsAndRecipeCards() throws IOException {
        Host host = openGuide(world);
        host.render(world.resolve("guide.png"));
        // Opens the first section, at page 2 of 13.
        host.click(150, 145);
        assertTrue(texts(host).containsAll(List.of("First Steps", "Page 2 / 13")));
        // Each key press, wheel turn and arrow click moves one step. Traced through the test, the
        // page goes 2, 3, 4 and back to 3, and the recipe goes 1, 2, 4, 3, 2.
        host.press(262);
        assertTrue(texts(host).containsAll(List.of("Recipe 1 of 23", "Page 3 / 13")));
        host.scroll(500, 300, -1);
        assertTrue(texts(host).contains("Page 4 / 13"));
        host.scroll(500, 300, 1);
        host.click(558, 199);
        assertTrue(texts(host).contains("Recipe 2 of 23"));
        host.press(264);
        host.press(264);
        assertTrue(texts(host).contains("Recipe 4 of 23"));
        host.press(265);
        host.click(520, 199);
        assertTrue(texts(host).containsAll(List.of("Recipe 2 of 23", "Page 3 / 13")));
        host.render(world.resolve("guide-crafting.png"));
    }

    @Test
    void journalTabsFilterCaughtUncaughtAndRare() throws IOException {
        Host host = openJournal(world, "crucian_carp", "golden_carp", "moonfish");
        // Each click on this tab button moves to the next filter: caught, then uncaught, then
        // rare.
        host.click(726, 148);
        List<String> caught = texts(host);
        assertEquals(3, caught.stream().filter(text -> text.startsWith("Caught 1 times")).count(), caught.toString());
        assertFalse(caught.contains(UNDISCOVERED));
        host.click(726, 148);
        List<String> uncaught = texts(host);
        // With three fish caught, a page of the uncaught filter shows six hidden cards and no
        // catch lines.
        assertEquals(6, Collections.frequency(uncaught, UNDISCOVERED));
        assertFalse(uncaught.stream().anyMatch(text -> text.startsWith("Caught")));
        host.click(726, 148);
        List<String> rare = texts(host);
        // One "Rare" text is subtracted before counting, leaving two rare cards, four hidden rare
        // cards and no common ones.
        assertEquals(List.of(2, 4, 0), List.of(Collections.frequency(rare, "Rare") - 1,
                Collections.frequency(rare, UNDISCOVERED), Collections.frequency(rare, "Common")));
    }

    @Test
    void languageButtonsSwitchSaveAndReload() throws IOException {
        Host host = openGuide(world);
        Minecraft client = Minecraft.getInstance();
        // The reload count is read first so that each language switch can be checked to reload
        // resources exactly once.
        int reloads = client.resourceReloads;
        host.click(150, 310);
        host.click(728, 90);
        // The selected language, the options value and the saved value must all change together.
        assertEquals(List.of("ru_ru", "ru_ru", "ru_ru", reloads + 1), List.of(client.getLanguageManager().getSelected(),
                client.options.languageCode, client.options.savedLanguageCode, client.resourceReloads));
        // After the reload, the guide texts are redrawn in Russian.
        assertTrue(texts(host).containsAll(List.of("Справочник рыболова", "Леска: прочность лески x1.10. Прочная леска: x1.30.")));
        // The second button click returns the game to English.
        host.click(728, 90);
        host.click(761, 90);
        assertEquals(List.of("en_us", "en_us", "en_us", reloads + 2), List.of(client.getLanguageManager().getSelected(),
                client.options.languageCode, client.options.savedLanguageCode, client.resourceReloads));
        assertTrue(texts(host).containsAll(List.of("Fishing Guide", "Fishing line: line strength x1.10. Strong fishing line: x1.30.")));
    }
}
