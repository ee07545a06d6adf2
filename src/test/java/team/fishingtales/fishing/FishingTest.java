/*
 * Plays the rod mini-game through a started host. A rod and baits go into the hotbar, the player
 * aims at water and uses the rod, the server ticks until the hook bites, and a second use opens
 * the fight screen. The fight is steered by pressing and releasing the reel and slack keys while
 * reading tension and progress back from the texts the screen draws. Other tests cover line
 * strength, escape, release, bait rules and what bites where, and two of them change static config
 * inside try/finally so later tests see the defaults.
 */
package team.fishingtales.fishing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;
import team.fishingtales.client.screen.FishingMiniGameScreen;
import team.fishingtales.config.FishingTalesConfig;
import team.fishingtales.data.JournalSavedData;
import team.fishingtales.fish.FishDefinition;
import team.fishingtales.fish.FishRegistry;
import team.fishingtales.item.FishItem;
import team.fishingtales.item.RodUpgradeSystem;
import team.fishingtales.quest.QuestSavedData;
import team.fishingtales.registry.ModDataComponents;
import team.fishingtales.registry.ModItems;

class FishingTest {
    /**
     * A river block near the player, used as the usual cast target.
     */
    static final BlockPos RIVER = new BlockPos(5, 63, 0);
    @TempDir
    Path world;
    /**
     * Set by start; each call to start makes a new host in the same temp folder.
     */
    Host h;
    ServerPlayer p;

    // A host whose player holds a simple story rod, with the given baits in the next slots.
    ItemStack start(String... baits) {
        h = Host.start(world);
        p = h.player;
        ItemStack rod = new ItemStack(ModItems.SIMPLE_FISHING_ROD.get());
        h.hold(p, rod);
        // Bait number i goes into hotbar slot i + 1, so the rod in slot 0 is followed by the baits
        // in the order given.
        for (int i = 0; i < baits.length; i++) p.getInventory().setItem(i + 1, new ItemStack(ModItems.BAITS.get(baits[i]).get()));
        return rod;
    }

    // Casts at the water, ticks until the hook bites, uses the rod again.
    void bite(BlockPos water) {
        h.aim(p, water);
        h.use(p);
        // Waits at most 700 ticks for a bite. If none comes, the second use still happens, and the
        // test then fails on what it expects next.
        for (int i = 0; i < 700 && !p.fishing.isBiting(); i++) h.tick(1);
        h.use(p);
    }

    List<String> texts() throws IOException {
        return h.render(null).texts;
    }

    // Ticks with the keys as they are until the mini-game shows this result.
    void until(String result) throws IOException {
        // Gives up after 600 ticks and then fails, showing the last texts drawn.
        for (int i = 0; i < 600 && !texts().contains(result); i++) h.tick(1);
        assertTrue(texts().contains(result), texts()::toString);
    }

    static int percent(List<String> texts, String label) {
        // Takes the first text that starts with the label and keeps only its digits, so "Tension:
        // 48%" gives 48; a missing label throws.
        return Integer.parseInt(texts.stream().filter(t -> t.startsWith(label)).findFirst().orElseThrow().replaceAll("\\D", ""));
    }

    @Test
    void aRiverBiteIsFoughtOnTheScreenAndLanded() throws IOException {
        ItemStack rod = start("worm_bait"), worm = p.getInventory().getItem(1);
        // A river quest at 0 of 3, so landing the fish must bring it to 1.
        QuestSavedData.get(p).put(p.getUUID(), new QuestSavedData.QuestState("biome", "minecraft:river", 0, 3, 1));
        bite(RIVER);
        assertInstanceOf(FishingMiniGameScreen.class, h.screen());
        // The first render is kept in opened for checks after the fight and also starts the loop's
        // texts.
        List<String> opened = h.render(world.resolve("minigame.png")).texts, texts = opened;
        assertTrue(opened.containsAll(List.of("Bait: Worm Bait", "Weather: clear", "Tension: 48%", "Progress: 0%")), opened::toString);
        assertEquals(0x6F6F6F, javax.imageio.ImageIO.read(world.resolve("minigame.png").toFile()).getRGB(610, 365) & 0xFFFFFF);
        int progress = 0;
        // A simple controller: reel while tension is under 50% and give slack otherwise, one tick
        // per step, for at most 4000 ticks or until the catch.
        for (int i = 0; i < 4000 && !texts.contains("Caught!"); i++) {
            boolean reel = percent(texts, "Tension: ") < 50;
            // The other key is released so only one key is held at a time.
            h.press(reel ? 32 : 340);
            h.release(reel ? 340 : 32);
            h.tick(1);
            texts = texts();
            // Keeps the highest progress seen; the run must pass 80% before the catch is shown.
            progress = Math.max(progress, percent(texts, "Progress: "));
        }
        assertTrue(texts.contains("Caught!") && progress > 80, texts::toString);
        ItemStack fish = p.getInventory().getNonEquipmentItems().stream().filter(s -> s.getItem() instanceof FishItem).findFirst().orElseThrow();
        String id = BuiltInRegistries.ITEM.getKey(fish.getItem()).getPath();
        FishDefinition definition = FishRegistry.INSTANCE.get(id);
        // The opening screen already named the fish, or showed "Unknown fish" for a rare one, with
        // weight and length in the same format as the caught item's components.
        assertTrue(opened.containsAll(List.of(definition.isRare() ? "Unknown fish" : fish.getHoverName().getString(),
                String.format("Weight: %.2f kg", fish.get(ModDataComponents.FISH_WEIGHT.get())),
                String.format("Length: %.1f cm", fish.get(ModDataComponents.FISH_LENGTH.get())))), opened::toString);
        // A landed fish costs the rod one point of wear and the worm bait one point.
        assertEquals(1, rod.getDamageValue());
        assertEquals(1, worm.getDamageValue());
        assertTrue(p.totalExperience >= 1 + definition.difficulty());
        assertTrue(JournalSavedData.get(p).hasCaught(p.getUUID(), id));
        assertEquals(1, QuestSavedData.get(p).get(p.getUUID()).progress());
        assertTrue(p.getAdvancements().getOrStartProgress(h.server.getAdvancements().get(Identifier.parse("fishingtales:first_catch"))).isDone());
        // The result stays on screen for a while and is gone within 40 ticks.
        h.tick(40);
        assertNull(h.screen());
    }

    // Holds reel until the line breaks; the highest tension the screen showed.
    int reelUntilTheLineBreaks() throws IOException {
        // Holds only the reel key from the bite on, so tension climbs until the line snaps, for at
        // most 600 ticks.
        bite(RIVER);
        h.press(32);
        int highest = 0;
        for (int i = 0; i < 600 && !texts().contains("The line broke!"); i++) {
            h.tick(1);
            highest = Math.max(highest, percent(texts(), "Tension: "));
        }
        assertTrue(texts().contains("The line broke!"), texts()::toString);
        return highest;
    }

    @Test
    void rareFishBiteMoreOftenWithTheRodsRarityBonus() {
        start();
        FishingConditions river = FishingConditions.at(h.overworld, RIVER);
        RandomSource random = RandomSource.create(1);
        java.util.function.DoubleToLongFunction rare = bonus -> java.util.stream.IntStream.range(0, 2000)
                .filter(i -> FishRegistry.INSTANCE.select(river, "worm_bait", bonus, random).isRare()).count();
        // Both counts share one seeded random over 2000 draws each; a bonus of 0.5 must give more
        // than twice as many rare fish as no bonus.
        assertTrue(rare.applyAsLong(0.5) > 2 * rare.applyAsLong(0.0));
    }

    @Test
    void holdingReelBreaksTheLineLaterWithAStrongLine() throws IOException {
        ItemStack rod = start();
        // The plain line snaps before the screen ever shows 100% tension, and a break costs the
        // rod 3 points of wear, against 1 for a catch.
        assertTrue(reelUntilTheLineBreaks() < 100);
        assertEquals(3, rod.getDamageValue());
        ItemStack upgraded = start();
        // Installs only a strong line on a fresh rod; that line holds past 100%.
        RodUpgradeSystem.storeInstalledStacks(upgraded, new ItemStack(ModItems.STRONG_FISHING_LINE.get()), ItemStack.EMPTY, ItemStack.EMPTY);
        assertTrue(reelUntilTheLineBreaks() > 100);
    }

    @Test
    void holdingSlackLetsTheFishEscape() throws IOException {
        start();
        bite(RIVER);
        // Holding only slack lets the fish get away.
        h.press(340);
        until("The fish escaped");
    }

    @Test
    void escAndTheExitButtonLetTheFishGo() {
        start();
        // Runs once with the key and once with the exit button on the same host, and each closes
        // the screen at once.
        for (boolean esc : new boolean[] {true, false}) {
            bite(RIVER);
            Screen game = h.screen();
            if (esc) h.press(256);
            else h.click(640, 373);
            assertNull(h.screen());
            // The closed game screen is drawn on its own to read the message it ends with.
            GuiGraphics graphics = new GuiGraphics(960, 540);
            game.render(graphics, 0, 0, 0);
            assertTrue(graphics.texts.contains("You let the fish go"), graphics.texts::toString);
        }
    }

    @Test
    void requireBaitRefusesWithoutBait() {
        start();
        // This is static config, so it is reset in finally even if the bite throws.
        FishingTalesConfig.REQUIRE_BAIT.set(true);
        try {
            // With no bait in the hotbar the cast is refused: no screen opens, and a chat message
            // says why.
            bite(RIVER);
        } finally {
            FishingTalesConfig.REQUIRE_BAIT.set(false);
        }
        assertNull(h.screen());
        assertTrue(h.told(p).contains("You need bait that works here"), h.told(p)::toString);
    }

    @Test
    void aRoofedPondWithoutBaitHasNoFishAndSaysWhy() {
        start();
        // A stone roof at y 70 over the pond, with the player moved under it, makes the spot read
        // as an underground lake in the message.
        h.fill(h.overworld, -14, 70, -14, -4, 70, -4, Blocks.STONE);
        p.setPos(-4.5, 64, -4.5);
        bite(new BlockPos(-7, 63, -7));
        assertNull(h.screen());
        assertTrue(h.told(p).stream().anyMatch(t -> t.startsWith("Nothing bites here") && t.endsWith("underground lake, depth 8, day, clear)")), h.told(p)::toString);
    }

    @Test
    void baitThatWorksAndAttractsIsUsedAndLostOnlyByChance() throws IOException {
        start("bread_bait", "glowing_worm", "worm_bait");
        ItemStack worm = p.getInventory().getItem(3);
        // Night and rain; the screen shows Worm Bait, so the bread and glowing baits in the first
        // two slots are passed over.
        h.time(h.overworld, 18000);
        h.weather(h.overworld, true, false);
        int lost = 0, kept = 0;
        // Up to 60 bites, stopping once the worm has been both lost and kept. Each fish is
        // released, and the worm's wear is reset after every round.
        for (int i = 0; i < 60 && (lost == 0 || kept == 0); i++) {
            bite(RIVER);
            assertTrue(texts().containsAll(List.of("Bait: Worm Bait", "Weather: rain")), texts()::toString);
            h.press(256);
            if (worm.getDamageValue() > 0) lost++;
            else kept++;
            worm.setDamageValue(0);
        }
        assertTrue(lost > 0 && kept > 0);
        // The other two baits were never used.
        assertEquals(0, p.getInventory().getItem(1).getDamageValue() + p.getInventory().getItem(2).getDamageValue());
    }

    @Test
    void aStoryRodAimedAtNetherLavaFightsAFireEel() throws IOException {
        start("live_bait");
        // Rare names are revealed so the Fire Eel shows by name; the setting is reset in finally.
        FishingTalesConfig.REVEAL_RARE_FISH.set(true);
        try {
            // In the nether, a single use on the lava brings up the screen, with no ticking to
            // wait for a bite.
            h.moveTo(p, h.nether, 0.5, 64, 0.5);
            h.aim(p, new BlockPos(4, 63, 0));
            h.use(p);
            assertTrue(texts().containsAll(List.of("Fire Eel", "Bait: Live Bait")), texts()::toString);
        } finally {
            FishingTalesConfig.REVEAL_RARE_FISH.set(false);
        }
    }
}
