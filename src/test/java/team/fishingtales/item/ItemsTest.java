/*
 * Tests the rod upgrade screen, item tooltips, eating, and how parts are stored on rods, each
 * against a Host started in a temporary world. The open helper gives the player a diamond rod and
 * loose parts, then sneaks and uses the rod. Tests then move parts either by pixel clicks on the
 * client screen or by server-side slot clicks. Afterwards they read back menu slots, data
 * components and rendered tooltip lines.
 */
package team.fishingtales.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;
import team.fishingtales.client.screen.RodUpgradeScreen;
import team.fishingtales.registry.ModDataComponents;
import team.fishingtales.registry.ModItems;

class ItemsTest {
    @TempDir
    Path world;

    /**
     * Parts go into the inventory in argument order, and the tests expect to find them at menu
     * slots 31, 32 and 33.
     */
    private Host open(Item... parts) {
        Host host = Host.start(world);
        host.hold(host.player, new ItemStack(ModItems.DIAMOND_FISHING_ROD.get()));
        for (Item part : parts) host.player.getInventory().add(new ItemStack(part));
        host.player.setShiftKeyDown(true);
        host.use(host.player);
        return host;
    }

    // A click on the screen at the menu slot's centre (the screen is 230 x 198, centred on 960 x 540).
    private static void click(Host host, int slot) {
        var at = ((RodUpgradeScreen) host.screen()).getMenu().getSlot(slot);
        // 365 is (960 - 230) / 2 and 171 is (540 - 198) / 2, giving the screen's left and top
        // edges; adding 8 reaches the middle of a 16-pixel slot.
        host.click(365 + at.x + 8, 171 + at.y + 8);
    }

    @Test
    void partsPutInBySlotClicksUpgradeTheRodAtOnce() {
        Host host = open(ModItems.STRONG_FISHING_LINE.get(), ModItems.SMALL_HOOK.get(), ModItems.GLOWING_FLOAT.get());
        ServerPlayer player = host.player;
        RodUpgradeScreen screen = assertInstanceOf(RodUpgradeScreen.class, host.screen());
        // The client screen holds its own menu, separate from the server player's containerMenu.
        assertNotSame(player.containerMenu, screen.getMenu());
        for (int part = 0; part < 3; part++) {
            // Each pass picks up the part at slot 31 + part and drops it into upgrade slot part:
            // the line goes to 0, the hook to 1 and the float to 2.
            click(host, 31 + part);
            click(host, part);
        }
        assertTrue(screen.getMenu().getSlot(2).getItem().is(ModItems.GLOWING_FLOAT.get()));
        ItemStack rod = player.getMainHandItem(); // its tooltip reads ROD_UPGRADES
        // All three parts already show while the screen is still open, so each part is installed
        // when it is placed, not when the screen closes.
        assertEquals(List.of("Diamond Fishing Rod", "Line strength 1.66, rare fish +13%, reeling x1.29", "Upgrades:",
                " Line: Strong Fishing Line", " Hook: Small Hook", " Float: Glowing Float",
                "Sneak and use a story rod to install parts"), host.tooltip(player, rod));
        // Key 256 is escape.
        host.press(256);
        assertNull(host.screen());
        assertEquals(1, player.getInventory().getNonEquipmentItems().stream().filter(stack -> !stack.isEmpty()).count());
        host.use(host.player);
        // Clicking the rod's own slot must not lift the rod out.
        click(host, 30); // the rod's own slot
        assertEquals(1, player.getMainHandItem().getCount());
        click(host, 1);
        assertNull(RodUpgradeSystem.installedHook(rod));
        assertEquals("strong_fishing_line", RodUpgradeSystem.installedLine(rod));
        assertEquals("glowing_float", RodUpgradeSystem.installedFloat(rod));
    }

    @Test
    void caughtFishAndBaitTooltipsShowTheirData() {
        Host host = Host.start(world);
        ItemStack pike = new ItemStack(ModItems.PIKE.get());
        // Weight is rounded to two decimals (3.456 to 3.46) and length to one (72.34 to 72.3).
        pike.set(ModDataComponents.FISH_WEIGHT.get(), 3.456);
        pike.set(ModDataComponents.FISH_LENGTH.get(), 72.34);
        assertEquals(List.of("Pike", "A reed-lurking predator of deeper fresh water; loves live bait.", "Weight: 3.46 kg",
                "Length: 72.3 cm"), host.tooltip(host.player, pike));
        ItemStack bait = new ItemStack(ModItems.WORM_BAIT.get());
        bait.setDamageValue(2);
        assertEquals(List.of("Worm Bait", "Suits most fish, fresh or salt water.", "Uses left: 4", "Bite speed +15%, rare fish +0%"),
                host.tooltip(host.player, bait));
    }

    @Test
    void soupFeedsGivesItsEffectAndABowlAndAPlatterNoBowl() {
        Host host = Host.start(world);
        ServerPlayer player = host.player;
        // Food starts at 4, so the player is hungry, and the soup raises it to 12, a gain of eight
        // points.
        player.getFoodData().setFoodLevel(4);
        host.hold(player, new ItemStack(ModItems.FISH_SOUP.get()));
        assertTrue(host.eat(player).is(Items.BOWL));
        assertEquals(12, player.getFoodData().getFoodLevel());
        var effect = player.getEffect(MobEffects.REGENERATION);
        // 160 ticks is eight seconds of Regeneration, at amplifier 0 (level I).
        assertEquals(List.of(160, 0), List.of(effect.getDuration(), effect.getAmplifier()));
        host.hold(player, new ItemStack(ModItems.SMOKED_FISH_PLATTER.get()));
        // eat returns what is left in hand: a bowl after the soup, nothing after the platter.
        assertTrue(host.eat(player).isEmpty());
        assertFalse(player.getInventory().contains(stack -> stack.is(Items.BOWL)));
    }

    @Test
    void eachSlotRefusesTheWrongPart() {
        // Each part is aimed at a slot for a different kind: the hook at the line slot, the float
        // at the hook slot and the line at the float slot.
        List<Item> wrong = List.of(ModItems.SMALL_HOOK.get(), ModItems.GLOWING_FLOAT.get(), ModItems.STRONG_FISHING_LINE.get());
        Host host = open(wrong.toArray(Item[]::new));
        ServerPlayer player = host.player;
        for (int slot = 0; slot < 3; slot++) {
            // A refused part stays on the cursor, and the third click puts it back in its
            // inventory slot.
            host.clickSlot(player, 31 + slot, ClickType.PICKUP);
            host.clickSlot(player, slot, ClickType.PICKUP);
            assertTrue(player.containerMenu.getSlot(slot).getItem().isEmpty());
            assertTrue(player.containerMenu.getCarried().is(wrong.get(slot)));
            host.clickSlot(player, 31 + slot, ClickType.PICKUP);
        }
        // ROD_UPGRADES is still 0, so none of the refused clicks changed the rod.
        assertEquals(0, player.getMainHandItem().get(ModDataComponents.ROD_UPGRADES.get()));
    }

    @Test
    void upgradeSystemKeepsLineHookAndFloatApart() {
        Host.start(world);
        ItemStack rod = new ItemStack(ModItems.SIMPLE_FISHING_ROD.get());
        List<ItemStack> parts = new ArrayList<>(List.of(new ItemStack(ModItems.FISHING_LINE.get()),
                new ItemStack(ModItems.LARGE_HOOK.get()), new ItemStack(ModItems.WOODEN_FLOAT.get())));
        List<Item> changed = List.of(ModItems.STRONG_FISHING_LINE.get(), ModItems.SMALL_HOOK.get(), ModItems.GLOWING_FLOAT.get());
        // The pass with slot -1 stores the first three parts unchanged. Each later pass swaps one
        // kind for another and stores all three again. Every index must still read back the item
        // last stored for it.
        for (int slot = -1; slot < 3; slot++) {
            if (slot >= 0) parts.set(slot, new ItemStack(changed.get(slot)));
            RodUpgradeSystem.storeInstalledStacks(rod, parts.get(0), parts.get(1), parts.get(2));
            for (int i = 0; i < 3; i++) assertEquals(parts.get(i).getItem(), RodUpgradeSystem.installedStack(rod, i).getItem());
        }
    }
}
