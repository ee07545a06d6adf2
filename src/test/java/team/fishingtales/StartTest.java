/*
 * Checks that starting the host registers the mod's content and loads its data. Each check reads
 * global state that Host.start filled: the game registries, the mod loading context's configs,
 * client screen and renderer bindings, the fish and bait registries, and the creative tab built
 * from the item register. Both tests call Host.start themselves, so neither depends on the other
 * having run.
 */
package team.fishingtales;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;
import team.fishingtales.bait.BaitRegistry;
import team.fishingtales.client.render.FishTrophyRenderer;
import team.fishingtales.config.FishingTalesConfig;
import team.fishingtales.fish.FishRegistry;
import team.fishingtales.registry.ModBlockEntities;
import team.fishingtales.registry.ModCreativeTabs;
import team.fishingtales.registry.ModItems;
import team.fishingtales.registry.ModMenus;

class StartTest {
    @TempDir
    Path world;

    @Test
    void startRegistersTheModAndLoadsItsData() {
        // Host.start boots a game with the mod loaded in the temporary world folder, and every
        // assertion below reads state that this call set up.
        Host.start(world);
        assertTrue(BuiltInRegistries.ITEM.getValue(Identifier.parse("fishingtales:golden_fishing_rod")) != null);
        assertTrue(BuiltInRegistries.BLOCK.getValue(Identifier.parse("fishingtales:fish_trap")) != null);
        assertTrue(BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Identifier.parse("fishingtales:aquarium")) != null);
        assertTrue(BuiltInRegistries.MENU.getValue(Identifier.parse("fishingtales:rod_upgrade")) != null);
        assertTrue(BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("fishingtales:quest_received")) != null);
        assertTrue(BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse("fishingtales:rod_upgrades")) != null);
        // The common config must be the exact spec object the mod built, so the check uses
        // assertSame rather than equality.
        assertSame(FishingTalesConfig.SPEC, Host.context.configs.get(ModConfig.Type.COMMON));
        // Each of the four device menus needs a client screen factory bound to it; the failure
        // message names the menu id that has none.
        for (var menu : List.of(ModMenus.ROD_UPGRADE, ModMenus.AQUARIUM, ModMenus.FISH_TRAP, ModMenus.FISH_DRYER)) {
            assertNotNull(MenuScreens.getConstructor(menu.get()), menu.getId().toString());
        }
        // Builds the renderer map fresh and checks that the trophy block entity type maps to its
        // own renderer class.
        assertTrue(BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context(new ItemModelResolver()))
                .get(ModBlockEntities.FISH_TROPHY.get()) instanceof FishTrophyRenderer);
        // These counts come from the loaded data, 29 fish and 7 baits, so adding or removing a
        // data entry changes them.
        assertEquals(29, FishRegistry.INSTANCE.all().size());
        assertEquals(7, BaitRegistry.INSTANCE.all().size());
    }

    @Test
    void creativeTabListsEveryItemWithTheGoldenCarpIcon() {
        Host.start(world);
        CreativeModeTab tab = ModCreativeTabs.MAIN.get();
        // The tab's display list is filled only by buildContents, so it must run before
        // getDisplayItems is read.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(FeatureFlags.DEFAULT_FLAGS, true, null));
        // Order matters: the tab must list the registered items in registration order, with no
        // extra items and no gaps.
        assertEquals(ModItems.ITEMS.getEntries().stream().map(item -> item.get()).toList(),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        // A hover name equal to the raw description id means no translation was found, so every
        // listed item must have a name in the language file.
        assertTrue(tab.getDisplayItems().stream().noneMatch(stack -> stack.getHoverName().getString().equals(stack.getItem().getDescriptionId())));
        assertSame(ModItems.GOLDEN_CARP.get(), tab.getIconItem().getItem());
        // The tab title is checked through its resolved text, so it depends on the language file
        // too.
        assertEquals("Fishing Tales", tab.getDisplayName().getString());
    }
}
