/*
 * Registers, during client setup, the screen factories for the mod's menus and the renderer for
 * the trophy block entity. Each registration is wrapped in enqueueWork, so it runs on the main
 * thread instead of inside the parallel mod-setup work. The aquarium, fish trap and fish dryer
 * menus all build the same screen class, which reads the device from its menu to pick its layout
 * and labels.
 */
package team.fishingtales.client;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import team.fishingtales.client.render.FishTrophyRenderer;
import team.fishingtales.client.screen.FishingDeviceScreen;
import team.fishingtales.client.screen.RodUpgradeScreen;
import team.fishingtales.registry.ModBlockEntities;
import team.fishingtales.registry.ModMenus;

public final class ClientSetup {
    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> MenuScreens.register(ModMenus.ROD_UPGRADE.get(),
                (menu, inventory, title) -> new RodUpgradeScreen(menu, inventory, title)));
        event.enqueueWork(() -> MenuScreens.register(ModMenus.AQUARIUM.get(),
                (menu, inventory, title) -> new FishingDeviceScreen(menu, inventory, title)));
        event.enqueueWork(() -> MenuScreens.register(ModMenus.FISH_TRAP.get(),
                (menu, inventory, title) -> new FishingDeviceScreen(menu, inventory, title)));
        event.enqueueWork(() -> MenuScreens.register(ModMenus.FISH_DRYER.get(),
                (menu, inventory, title) -> new FishingDeviceScreen(menu, inventory, title)));
        // The renderer constructor serves as the provider; it is given the renderer context from
        // which it takes the item model resolver.
        event.enqueueWork(() -> BlockEntityRenderers.register(ModBlockEntities.FISH_TROPHY.get(),
                FishTrophyRenderer::new));
    }

    private ClientSetup() {
    }
}
