/*
 * Declares the mod's menu (container screen) types in one deferred register under the
 * "fishingtales" namespace, keyed by registry name. Each entry pairs a name with a supplier that
 * builds a MenuType from a menu constructor or factory, and the supplier runs only when the
 * register resolves its entries.
 */
package team.fishingtales.registry;

import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import team.fishingtales.menu.FishingDeviceMenu;
import team.fishingtales.menu.RodUpgradeMenu;

public final class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "fishingtales");

    /**
     * The rod upgrade menu uses its own constructor directly as the client-side factory.
     */
    public static final RegistryObject<MenuType<RodUpgradeMenu>> ROD_UPGRADE = MENUS.register("rod_upgrade", () -> new MenuType<>(RodUpgradeMenu::new, FeatureFlags.DEFAULT_FLAGS));
    /**
     * The aquarium, fish trap and fish dryer entries all produce FishingDeviceMenu, but each type
     * points to a different static factory. The type the client receives then picks which device
     * variant gets built.
     */
    public static final RegistryObject<MenuType<FishingDeviceMenu>> AQUARIUM = MENUS.register("aquarium", () -> new MenuType<>(FishingDeviceMenu::clientAquarium, FeatureFlags.DEFAULT_FLAGS));
    public static final RegistryObject<MenuType<FishingDeviceMenu>> FISH_TRAP = MENUS.register("fish_trap", () -> new MenuType<>(FishingDeviceMenu::clientFishTrap, FeatureFlags.DEFAULT_FLAGS));
    public static final RegistryObject<MenuType<FishingDeviceMenu>> FISH_DRYER = MENUS.register("fish_dryer", () -> new MenuType<>(FishingDeviceMenu::clientFishDryer, FeatureFlags.DEFAULT_FLAGS));

    /**
     * Private constructor, since the class only holds static registry entries.
     */
    private ModMenus() {}
}
