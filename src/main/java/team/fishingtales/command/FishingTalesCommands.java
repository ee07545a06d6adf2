/*
 * Registers the /fishingtales command tree: gamemaster-only subcommands to give fish items, force
 * a condition, open the journal, reset a player, reload resources and print debug counts, plus a
 * quest status command with no permission check. The forced condition lives in a static field,
 * written by set_condition and read through forcedCondition() and by the debug output. Each
 * executor replies through the command source and returns 1 on success; giveFish returns 0 for an
 * unknown fish id.
 */
package team.fishingtales.command;

import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionCheck;
import net.minecraft.server.permissions.Permissions;
import net.minecraftforge.event.RegisterCommandsEvent;

import team.fishingtales.data.JournalSavedData;
import team.fishingtales.fish.FishRegistry;
import team.fishingtales.fishing.FishingSessionManager;
import team.fishingtales.network.FishingNetwork;
import team.fishingtales.quest.QuestManager;
import team.fishingtales.quest.QuestSavedData;
import team.fishingtales.registry.ModItems;

public final class FishingTalesCommands {
    /**
     * Starts as "none" and is replaced by whatever word set_condition receives; it is kept only in
     * this static field, so every world on this server process sees the same value.
     */
    private static String forcedCondition = "none";

    public static void register(final RegisterCommandsEvent event) {
        // Each gamemaster-only subcommand carries its own requires clause; quest has none, so any
        // player can run it.
        event.getDispatcher().register(Commands.literal("fishingtales")
                .then(Commands.literal("give_fish")
                        .requires(Commands.hasPermission(new PermissionCheck.Require(Permissions.COMMANDS_GAMEMASTER)))
                        .then(Commands.argument("player", EntityArgument.player())
                                .then(Commands.argument("fish", StringArgumentType.word())
                                        .executes(context -> giveFish(context.getSource(), EntityArgument.getPlayer(context, "player"),
                                                StringArgumentType.getString(context, "fish"))))))
                .then(Commands.literal("set_condition")
                        .requires(Commands.hasPermission(new PermissionCheck.Require(Permissions.COMMANDS_GAMEMASTER)))
                        .then(Commands.argument("condition", StringArgumentType.word())
                                .executes(context -> {
                                    // The word is stored exactly as typed; nothing here checks it
                                    // against known conditions.
                                    forcedCondition = StringArgumentType.getString(context, "condition");
                                    // Passing true also relays the confirmation to other operators
                                    // and the server log; debug and quest pass false so only the
                                    // sender sees their reply.
                                    context.getSource().sendSuccess(() -> Component.translatable("command.fishingtales.condition",
                                            forcedCondition), true);
                                    return 1;
                                })))
                .then(Commands.literal("open_journal")
                        .requires(Commands.hasPermission(new PermissionCheck.Require(Permissions.COMMANDS_GAMEMASTER)))
                        .executes(context -> {
                            // The journal opens for the player running the command, not a target,
                            // so running it from the console fails with an error.
                            final ServerPlayer player = context.getSource().getPlayerOrException();
                            FishingNetwork.openJournal(player, JournalSavedData.get(player).entries(player.getUUID()));
                            return 1;
                        }))
                .then(Commands.literal("reset_player")
                        .requires(Commands.hasPermission(new PermissionCheck.Require(Permissions.COMMANDS_GAMEMASTER)))
                        .then(Commands.argument("player", EntityArgument.player())
                                .executes(context -> {
                                    final ServerPlayer player = EntityArgument.getPlayer(context, "player");
                                    // Reset clears journal entries, quest progress and any live
                                    // fishing session for the target, all keyed by the player's
                                    // UUID.
                                    JournalSavedData.get(player).reset(player.getUUID());
                                    QuestSavedData.get(player).reset(player.getUUID());
                                    FishingSessionManager.clear(player.getUUID());
                                    context.getSource().sendSuccess(() -> Component.translatable("command.fishingtales.reset",
                                            player.getDisplayName()), true);
                                    return 1;
                                })))
                .then(Commands.literal("reload")
                        .requires(Commands.hasPermission(new PermissionCheck.Require(Permissions.COMMANDS_GAMEMASTER)))
                        .executes(context -> {
                            final MinecraftServer server = context.getSource().getServer();
                            // The reload reuses the currently selected packs and runs in the
                            // background, so the reloading message is sent before it finishes.
                            server.reloadResources(server.getPackRepository().getSelectedIds());
                            context.getSource().sendSuccess(() -> Component.translatable("command.fishingtales.reloading"), true);
                            return 1;
                        }))
                .then(Commands.literal("debug")
                        .requires(Commands.hasPermission(new PermissionCheck.Require(Permissions.COMMANDS_GAMEMASTER)))
                        .executes(context -> {
                            // Reports the number of registered fish, the count of active sessions
                            // and the forced condition.
                            context.getSource().sendSuccess(() -> Component.translatable("command.fishingtales.debug",
                                    FishRegistry.INSTANCE.all().size(), FishingSessionManager.activeSessions(), forcedCondition), false);
                            return 1;
                        }))
                .then(Commands.literal("quest")
                        .executes(context -> {
                            final var player = context.getSource().getPlayerOrException();
                            context.getSource().sendSuccess(() -> QuestManager.status(player), false);
                            return 1;
                        })));
    }

    private static int giveFish(final CommandSourceStack source, final ServerPlayer player, final String fishId) {
        // Fish ids are looked up by the exact string given; an unknown id yields null and the
        // command reports failure with 0.
        final var item = ModItems.FISH.get(fishId);
        if (item == null) {
            source.sendFailure(Component.translatable("command.fishingtales.unknown_fish", fishId));
            return 0;
        }
        final var stack = item.get().getDefaultInstance();
        // When the inventory cannot take the stack, it is dropped at the player's position instead
        // of being lost.
        if (!player.getInventory().add(stack)) {
            player.drop(stack, false);
        }
        return 1;
    }

    /**
     * Read-only access for other code; only the set_condition command writes this value.
     */
    public static String forcedCondition() {
        return forcedCondition;
    }

    /**
     * Holds static members only and is never instantiated.
     */
    private FishingTalesCommands() {}
}
