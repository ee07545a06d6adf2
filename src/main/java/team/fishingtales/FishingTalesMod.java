/*
 * Wires the mod into Forge at construction by binding the deferred registers and setup listeners
 * to the mod bus group, and by hooking game events for reloads, commands, player ticks, fished
 * items, login and logout. Fishing state flows through FishingSessionManager: it is ticked per
 * player, fed each fished item and cleared by player UUID on logout. Login makes sure each server
 * player has a quest, networking starts during common setup, and the fish and bait registries are
 * read again on every data reload.
 */
package team.fishingtales;

import com.mojang.logging.LogUtils;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

import team.fishingtales.bait.BaitRegistry;
import team.fishingtales.client.ClientSetup;
import team.fishingtales.command.FishingTalesCommands;
import team.fishingtales.config.FishingTalesConfig;
import team.fishingtales.fish.FishRegistry;
import team.fishingtales.fishing.FishingSessionManager;
import team.fishingtales.item.FishingGuideDistribution;
import team.fishingtales.item.ModItemTooltips;
import team.fishingtales.network.FishingNetwork;
import team.fishingtales.quest.QuestManager;
import team.fishingtales.registry.ModBlockEntities;
import team.fishingtales.registry.ModBlocks;
import team.fishingtales.registry.ModCreativeTabs;
import team.fishingtales.registry.ModDataComponents;
import team.fishingtales.registry.ModItems;
import team.fishingtales.registry.ModMenus;
import team.fishingtales.registry.ModSounds;
import team.fishingtales.world.FishingTalesWorldIntegration;

@Mod(FishingTalesMod.MOD_ID)
public final class FishingTalesMod {
    /**
     * Also the only resource namespace the bait registry accepts when reading data files.
     */
    public static final String MOD_ID = "fishingtales";
    public static final Logger LOGGER = LogUtils.getLogger();

    public FishingTalesMod(FMLJavaModLoadingContext context) {
        BusGroup modBus = context.getModBusGroup();

        // Each register call attaches a deferred register to the mod bus, so its entries are
        // created when the registry events fire, before setup events run.
        ModDataComponents.COMPONENTS.register(modBus);
        ModBlocks.BLOCKS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModMenus.MENUS.register(modBus);
        ModSounds.SOUNDS.register(modBus);
        ModCreativeTabs.TABS.register(modBus);

        FMLCommonSetupEvent.getBus(modBus).addListener(this::commonSetup);
        FMLClientSetupEvent.getBus(modBus).addListener(ClientSetup::onClientSetup);

        // These listeners use the global event buses rather than the mod bus group, because
        // reloads, commands, ticks and player events are game events.
        AddReloadListenerEvent.BUS.addListener(this::addReloadListeners);
        RegisterCommandsEvent.BUS.addListener(FishingTalesCommands::register);
        TickEvent.PlayerTickEvent.Post.BUS.addListener(FishingSessionManager::onPlayerTick);
        ItemFishedEvent.BUS.addListener(FishingSessionManager::onItemFished);
        // Drops the departing player's fishing session so per-UUID state is not kept after logout.
        PlayerEvent.PlayerLoggedOutEvent.BUS.addListener(event -> FishingSessionManager.clear(event.getEntity().getUUID()));
        PlayerEvent.PlayerLoggedInEvent.BUS.addListener(event -> {
            // The instanceof check limits quest setup to server-side players.
            if (event.getEntity() instanceof ServerPlayer player) {
                QuestManager.ensureQuest(player);
            }
        });

        ModItemTooltips.register();
        FishingGuideDistribution.register();
        FishingTalesWorldIntegration.register();
        context.registerConfig(ModConfig.Type.COMMON, FishingTalesConfig.SPEC);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        FishingNetwork.init();
        LOGGER.info("Fishing Tales 1.0.0 initialized for Forge 61.1.5+");
    }

    /**
     * Adding both registries makes their prepare and apply steps run on every data reload,
     * including the first load of server data.
     */
    private void addReloadListeners(AddReloadListenerEvent event) {
        event.addListener(FishRegistry.INSTANCE);
        event.addListener(BaitRegistry.INSTANCE);
    }
}
