/*
 * Drives the aquarium, fish trap, fish dryer and trophy through a running host. Blocks are placed
 * and opened by simulated right-clicks, items move by menu clicks, and time passes by ticking the
 * server. Each test reads the block entity back to check slots, wear and sounds, and some render
 * the open screen to a PNG in the temp folder. The trap interval, trap chance and dryer time are
 * static config values that some tests lower for speed, so an after-each hook puts them back
 * before the next test.
 */
package team.fishingtales.block;

import static net.minecraft.world.inventory.ClickType.*;
import static org.junit.jupiter.api.Assertions.*;
import static team.fishingtales.config.FishingTalesConfig.*;
import static team.fishingtales.registry.ModItems.*;

import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import javax.imageio.ImageIO;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;
import org.joml.Vector3f;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;
import team.fishingtales.block.entity.*;
import team.fishingtales.client.screen.FishingDeviceScreen;
import team.fishingtales.fish.*;
import team.fishingtales.fishing.FishingConditions;
import team.fishingtales.menu.FishingDeviceMenu;
import team.fishingtales.quest.QuestSavedData;
import team.fishingtales.registry.*;

class DevicesTest {
    @TempDir
    Path world;
    /**
     * Set fresh before each test, together with the player and the overworld.
     */
    Host host;
    ServerPlayer p;
    ServerLevel level;

    @BeforeEach
    void start() {
        host = Host.start(world);
        p = host.player;
        level = host.overworld;
    }

    /**
     * Only these three values are changed by tests here; a new setting changed in a test must also
     * be reset here, or it carries over into later tests.
     */
    @AfterEach
    void restoreConfig() {
        TRAP_CHECK_INTERVAL.set(TRAP_CHECK_INTERVAL.getDefault());
        TRAP_FISH_CHANCE.set(TRAP_FISH_CHANCE.getDefault());
        DRYER_PROCESS_TIME.set(DRYER_PROCESS_TIME.getDefault());
    }

    /**
     * Uses the held item on the top face of the block at (x, y, z), so the new block lands one
     * above it; place(AQUARIUM, 2, 63, 0) returns (2, 64, 0).
     */
    private BlockPos place(RegistryObject<Item> item, int x, int y, int z) {
        host.hold(p, new ItemStack(item.get()));
        host.useOn(p, new BlockPos(x, y, z), Direction.UP);
        return new BlockPos(x, y + 1, z);
    }

    private static ItemStack stack(RegistryObject<Item> item, int count) {
        return new ItemStack(item.get(), count);
    }

    @SuppressWarnings("unchecked")
    private <T> T open(BlockPos pos) {
        host.hold(p, ItemStack.EMPTY);
        host.useOn(p, pos, Direction.UP);
        return (T) level.getBlockEntity(pos);
    }

    /**
     * Valid only after open(), because the current screen must be a FishingDeviceScreen or the
     * cast throws.
     */
    private FishingDeviceMenu shown() {
        return ((FishingDeviceScreen) host.screen()).getMenu();
    }

    @Test
    void aquariumTakesFishAndFeedsThemIntoFry() throws Exception {
        BlockPos pos = place(AQUARIUM, 2, 63, 0);
        // The hand holds two carp but only one goes in: the menu later shows one fish in slot 1
        // and leaves slot 2 empty.
        host.hold(p, stack(CRUCIAN_CARP, 2));
        host.useOn(p, pos, Direction.UP);
        assertTrue(level.sounds.contains(ModSounds.AQUARIUM_INSERT.get()));
        p.getInventory().setItem(1, new ItemStack(Items.WATER_BUCKET));
        p.getInventory().setItem(2, stack(WORM_BAIT, 1));
        AquariumBlockEntity aquarium = open(pos);
        assertEquals(FishingDeviceMenu.Device.AQUARIUM, shown().device());
        // The device's slots come first in the menu, so hotbar slot 1 appears as menu slot 37 and
        // slot 2 as 38. Each pair of clicks picks an item up from the hotbar and drops it into
        // water slot 0 or bait slot 7.
        for (int[] move : new int[][] {{37, 0}, {38, 7}}) {
            host.clickSlot(p, move[0], PICKUP);
            host.clickSlot(p, move[1], PICKUP);
        }
        assertTrue(shown().getSlot(0).getItem().is(Items.WATER_BUCKET) && shown().getSlot(7).getItem().is(WORM_BAIT.get()));
        assertTrue(shown().getSlot(1).getItem().getCount() == 1 && shown().getSlot(2).getItem().isEmpty());
        host.render(world.resolve("aquarium.png"));
        level.sounds.clear();
        // Running 600 ticks gives six bubble sounds, one per 100 ticks, and wears the bait by one
        // point.
        host.tick(600);
        assertEquals(6, Collections.frequency(level.sounds, ModSounds.BUBBLES.get()));
        assertEquals(1, aquarium.getItem(7).getDamageValue());
        // Breeding is random, so the loop allows up to 40 more 600-tick rounds with fresh bait
        // each time and stops once fry appears in output slot 8.
        for (int cycle = 0; cycle < 40 && aquarium.getItem(8).isEmpty(); cycle++) {
            aquarium.setItem(7, stack(WORM_BAIT, 1));
            host.tick(600);
        }
        assertTrue(aquarium.getItem(8).is(FISH_FRY.get()));
    }

    @Test
    void trapInTheRiverCatchesAFishOfThePlace() throws Exception {
        // A check every 20 ticks with a certain catch makes the timing below exact.
        TRAP_CHECK_INTERVAL.set(20);
        TRAP_FISH_CHANCE.set(1.0);
        // Sets up a trap quest at 0 of 2; placing the trap must count as one step toward it.
        QuestSavedData.get(p).put(p.getUUID(), new QuestSavedData.QuestState("trap", "fish_trap", 0, 2, 5));
        BlockPos pos = place(FISH_TRAP, 6, 60, 0);
        // The trap is placed down in the river, so it comes out waterlogged.
        assertTrue(level.getBlockState(pos).getValue(FishTrapBlock.WATERLOGGED));
        assertEquals(1, QuestSavedData.get(p).get(p.getUUID()).progress());
        assertTrue(level.sounds.contains(ModSounds.TRAP_PLACE.get()));
        p.getInventory().setItem(1, stack(WORM_BAIT, 1));
        FishTrapBlockEntity trap = open(pos);
        // Shift-click sends the bait from hotbar slot 1 into the trap's bait slot 0.
        host.clickSlot(p, 37, QUICK_MOVE);
        host.render(world.resolve("fish_trap.png"));
        // After 19 ticks no check has run yet. The 20th tick runs the first check, which with
        // chance 1.0 fills output slot 1 and wears the bait by one point.
        host.tick(19);
        assertTrue(trap.getItem(1).isEmpty());
        host.tick(1);
        ItemStack caught = trap.getItem(1);
        // The item's registry path is used as the fish id, and the caught fish must be one that
        // fits this spot with worm bait.
        FishDefinition fish = FishRegistry.INSTANCE.get(BuiltInRegistries.ITEM.getKey(caught.getItem()).getPath());
        assertTrue(fish.matches(FishingConditions.at(level, pos), "worm_bait"));
        assertTrue(caught.has(ModDataComponents.FISH_WEIGHT.get()) && caught.has(ModDataComponents.FISH_LENGTH.get()));
        assertEquals(1, trap.getItem(0).getDamageValue());
    }

    @Test
    void dryerMakesTwoFilletsAndShowsItsProgress() throws Exception {
        // With a 40-tick process, 15 ticks leave the dryer partway through.
        DRYER_PROCESS_TIME.set(40);
        BlockPos pos = place(FISH_DRYER, 2, 63, 0);
        p.getInventory().setItem(1, stack(CRUCIAN_CARP, 1));
        FishDryerBlockEntity dryer = open(pos);
        host.clickSlot(p, 37, QUICK_MOVE);
        host.tick(15);
        Path png = world.resolve("fish_dryer.png");
        host.render(png);
        // The render is 960 by 540 with a 230 by 220 panel centred on it, so the panel starts at
        // (365, 160). The bar begins 57 pixels in, on panel row 100. After 15 of 40 ticks,
        // progressPixels(100) gives 1500 / 40 = 37 with integer division, so x = 459 and y = 260.
        int filled = shown().progressPixels(100), x = (960 - 230) / 2 + 57 + filled, y = (540 - 220) / 2 + 100;
        assertEquals(15 * 100 / 40, filled);
        var image = ImageIO.read(png.toFile());
        // The colours at x and x + 1 must differ, which pins the edge of the fill to the exact
        // pixel; an off-by-one in progressPixels or in the bar offset fails here.
        assertEquals(0xD98943, image.getRGB(x, y) & 0xFFFFFF);
        assertEquals(0x27434C, image.getRGB(x + 1, y) & 0xFFFFFF);
        // Another 25 ticks make 40 in all: the carp becomes two fillets in output slot 1 and the
        // input slot empties.
        host.tick(25);
        assertTrue(dryer.getItem(0).isEmpty() && dryer.getItem(1).is(FISH_FILLET.get()) && dryer.getItem(1).getCount() == 2);
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void trophyFacesThePlayerAndRendersItsFishThatWay() {
        // The player's aim is set before placing, and the trophy takes its facing from it.
        host.aim(p, new BlockPos(0, 64, -3));
        BlockPos pos = place(FISH_TROPHY, 0, 63, -3);
        assertEquals(Direction.SOUTH, level.getBlockState(pos).getValue(FishTrophyBlock.FACING));
        // With three catfish in hand, using them on the trophy mounts only one and leaves two in
        // the hand.
        host.hold(p, stack(CATFISH, 3));
        host.useOn(p, pos, Direction.UP);
        FishTrophyBlockEntity trophy = (FishTrophyBlockEntity) level.getBlockEntity(pos);
        assertTrue(p.getMainHandItem().getCount() == 2 && trophy.getFish().getCount() == 1);
        BlockEntityRenderer renderer = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context(
                new ItemModelResolver())).get(ModBlockEntities.FISH_TROPHY.get());
        // Runs the renderer the way the game does, extracting the state and then submitting it,
        // and gathers what it would draw in the collector.
        var state = renderer.createRenderState();
        renderer.extractRenderState(trophy, state, 0, new Vec3(0, 0, 0), null);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
        var fish = collector.items.getFirst();
        assertTrue(fish.item().is(CATFISH.get()));
        // Passing the model's -Z axis through the fish's pose must give +Z, the south the block
        // faces, within float error.
        Vector3f front = fish.pose().transformDirection(new Vector3f(0, 0, -1)).normalize();
        assertTrue(front.distance(0, 0, 1) < 1e-5, front.toString());
        // Using the trophy with an empty hand takes the fish off and puts it in that hand.
        host.hold(p, ItemStack.EMPTY);
        host.useOn(p, pos, Direction.UP);
        assertTrue(trophy.isEmpty() && p.getMainHandItem().is(CATFISH.get()));
    }

    @Test
    void devicesAndACaughtFishKeepTheirStateThroughASaveAndReload() {
        // Places three devices side by side, each given some state that must survive the reload.
        BlockPos tank = place(AQUARIUM, 2, 63, 0), rack = place(FISH_DRYER, -2, 63, 0), mount = place(FISH_TROPHY, 0, 63, -3);
        ItemStack pike = stack(PIKE, 1);
        // 4.25 and 71.5 are exact in binary, so plain equality after the save round trip is a fair
        // check.
        pike.set(ModDataComponents.FISH_WEIGHT.get(), 4.25);
        pike.set(ModDataComponents.FISH_LENGTH.get(), 71.5);
        AquariumBlockEntity aquarium = (AquariumBlockEntity) level.getBlockEntity(tank);
        aquarium.setItem(0, new ItemStack(Items.WATER_BUCKET));
        // insertFish fills the fish slots in order: the carp goes to slot 1 and the perch to slot
        // 2, as checked after the reload.
        aquarium.insertFish(stack(CRUCIAN_CARP, 1));
        aquarium.insertFish(stack(PERCH, 1));
        aquarium.setItem(7, stack(WORM_BAIT, 1));
        ((FishDryerBlockEntity) level.getBlockEntity(rack)).setItem(0, stack(CRUCIAN_CARP, 1));
        ((FishTrophyBlockEntity) level.getBlockEntity(mount)).setFish(pike.copy());
        p.getInventory().setItem(3, pike);
        // Half of the aquarium's 600-tick bait cycle passes before saving.
        host.tick(300);
        Host again = host.saveAndReload();
        ServerLevel back = again.overworld;
        assertEquals(level.getBlockState(mount), back.getBlockState(mount));
        assertEquals(4.25, ((FishTrophyBlockEntity) back.getBlockEntity(mount)).getFish().get(ModDataComponents.FISH_WEIGHT.get()));
        ItemStack kept = again.player.getInventory().getItem(3);
        assertEquals(List.of(4.25, 71.5), List.of(kept.get(ModDataComponents.FISH_WEIGHT.get()), kept.get(ModDataComponents.FISH_LENGTH.get())));
        aquarium = (AquariumBlockEntity) back.getBlockEntity(tank);
        assertTrue(aquarium.getItem(0).is(Items.WATER_BUCKET) && aquarium.getItem(2).is(PERCH.get()));
        // If the timer was saved, 299 more ticks make 599 in all and the bait is still whole. The
        // next tick reaches 600 and wears it to 1; a timer reset by the reload would not wear it
        // yet.
        again.tick(299);
        assertEquals(0, aquarium.getItem(7).getDamageValue());
        again.tick(1);
        assertEquals(1, aquarium.getItem(7).getDamageValue());
        // By now the dryer, on its default time, has turned its carp into two fillets.
        assertEquals(2, ((FishDryerBlockEntity) back.getBlockEntity(rack)).getItem(1).getCount());
    }

    @Test
    void devicesWaitOnDryGroundOrWithFullOutputsAndOutputsMergeWhatFits() {
        // With an interval and a process time of 20, the 45 ticks below hold two checks.
        TRAP_CHECK_INTERVAL.set(20);
        DRYER_PROCESS_TIME.set(20);
        // The first trap stands on dry ground at y 64; the second goes into the river as in the
        // trap test.
        FishTrapBlockEntity dry = open(place(FISH_TRAP, 2, 63, 0)), full = open(place(FISH_TRAP, 6, 60, 0));
        FishDryerBlockEntity dryer = open(place(FISH_DRYER, -2, 63, 0));
        ItemStack lastUse = stack(WORM_BAIT, 1);
        // Worm bait at damage 5; a catch would wear it further, so an unchanged 5 shows that no
        // catch happened.
        lastUse.setDamageValue(5);
        dry.setItem(0, stack(WORM_BAIT, 1));
        full.setItem(0, lastUse);
        dryer.setItem(0, stack(CRUCIAN_CARP, 1));
        // Trap output slots 1 to 8 are all full. The dryer's slot 1 holds 63 fillets with room for
        // only one more, a carp yields two, and the other output slots are blocked.
        for (int slot = 1; slot < 9; slot++) {
            full.setItem(slot, new ItemStack(Items.WATER_BUCKET));
            dryer.setItem(slot, slot == 1 ? stack(FISH_FILLET, 63) : new ItemStack(Items.WATER_BUCKET));
        }
        host.tick(45);
        assertTrue(dry.getItem(1).isEmpty() && dry.getItem(0).getDamageValue() == 0);
        assertTrue(full.getItem(0).is(WORM_BAIT.get()) && full.getItem(0).getDamageValue() == 5);
        assertTrue(dryer.getItem(0).is(CRUCIAN_CARP.get()) && dryer.getItem(1).getCount() == 63);
        // A single fillet still fits slot 1, so insertIntoOutputs accepts it and fills the slot to
        // 64.
        assertTrue(dryer.insertIntoOutputs(stack(FISH_FILLET, 1), 1) && dryer.getItem(1).getCount() == 64);
    }

    @Test
    void shiftClicksMoveOnlyWhatASlotTakes() {
        // Hotbar slot 1 holds two carp for the input; slot 2 holds three fillets that must not go
        // into the dryer's output.
        p.getInventory().setItem(1, stack(CRUCIAN_CARP, 2));
        p.getInventory().setItem(2, stack(FISH_FILLET, 3));
        FishDryerBlockEntity dryer = open(place(FISH_DRYER, 2, 63, 0));
        dryer.setItem(1, stack(FISH_FILLET, 4));
        // The carp go into input slot 0, while the fillets stay in the hotbar because the output
        // slot takes nothing from the player.
        host.clickSlot(p, 37, QUICK_MOVE);
        host.clickSlot(p, 38, QUICK_MOVE);
        assertTrue(dryer.getItem(0).getCount() == 2 && dryer.getItem(1).getCount() == 4);
        // Shift-clicking output slot 1 merges its four fillets onto the player's three, giving 7.
        host.clickSlot(p, 1, QUICK_MOVE);
        assertTrue(dryer.getItem(1).isEmpty() && p.getInventory().getItem(2).getCount() == 7);
        // Even a carried item placed by a click is refused by output slot 2.
        p.containerMenu.setCarried(new ItemStack(Items.STICK));
        host.clickSlot(p, 2, PICKUP);
        assertTrue(dryer.getItem(2).isEmpty());
    }
}
