/*
 * Forge SimpleChannel setup and send helpers for the fishing features. init registers five
 * server-to-client packets, whose main-thread handlers call ClientPacketHandler. It also registers
 * one client-to-server input packet, whose handler passes the value to FishingSessionManager for
 * the sender. The static helpers wrap each outgoing packet and send it to one player, or from the
 * client to the server. init must run before any helper, because every send uses the channel it
 * sets.
 */
package team.fishingtales.network;

import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

import team.fishingtales.client.ClientPacketHandler;
import team.fishingtales.data.JournalSavedData;
import team.fishingtales.fishing.FishingSessionManager;
import team.fishingtales.network.packet.MiniGameEndPacket;
import team.fishingtales.network.packet.MiniGameInputPacket;
import team.fishingtales.network.packet.MiniGameStatePacket;
import team.fishingtales.network.packet.OpenGuidePacket;
import team.fishingtales.network.packet.OpenJournalPacket;
import team.fishingtales.network.packet.OpenMiniGamePacket;

/** One channel for the mini-game, journal and guide packets. */
public final class FishingNetwork {
    /**
     * Null until init runs.
     */
    private static SimpleChannel channel;

    public static void init() {
        // Channel fishingtales:main with network protocol version 1.
        channel = ChannelBuilder.named(Identifier.fromNamespaceAndPath("fishingtales", "main"))
                .networkProtocolVersion(1)
                .simpleChannel();
        // Each messageBuilder call takes the next packet id on the channel, so both sides must run
        // this same registration order.
        channel.messageBuilder(OpenMiniGamePacket.class, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(OpenMiniGamePacket::encode).decoder(OpenMiniGamePacket::decode)
                .consumerMainThread((packet, context) -> ClientPacketHandler.openMiniGame(packet)).add();
        channel.messageBuilder(MiniGameStatePacket.class, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(MiniGameStatePacket::encode).decoder(MiniGameStatePacket::decode)
                .consumerMainThread((packet, context) -> ClientPacketHandler.updateMiniGame(packet)).add();
        channel.messageBuilder(MiniGameEndPacket.class, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(MiniGameEndPacket::encode).decoder(MiniGameEndPacket::decode)
                .consumerMainThread((packet, context) -> ClientPacketHandler.endMiniGame(packet)).add();
        channel.messageBuilder(OpenJournalPacket.class, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(OpenJournalPacket::encode).decoder(OpenJournalPacket::decode)
                .consumerMainThread((packet, context) -> ClientPacketHandler.openJournal(packet)).add();
        channel.messageBuilder(OpenGuidePacket.class, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(OpenGuidePacket::encode).decoder(OpenGuidePacket::decode)
                .consumerMainThread((packet, context) -> ClientPacketHandler.openGuide()).add();
        channel.messageBuilder(MiniGameInputPacket.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder(MiniGameInputPacket::encode).decoder(MiniGameInputPacket::decode)
                .consumerMainThread((packet, context) -> {
                    // getSender is the server player whose connection sent the packet. A null
                    // sender is skipped.
                    ServerPlayer sender = context.getSender();
                    if (sender != null) {
                        FishingSessionManager.input(sender, packet.input());
                    }
                }).add();
    }

    public static void openMiniGame(ServerPlayer player, OpenMiniGamePacket packet) {
        toPlayer(player, packet);
    }

    public static void state(ServerPlayer player, MiniGameStatePacket packet) {
        toPlayer(player, packet);
    }

    public static void end(ServerPlayer player, String result) {
        toPlayer(player, new MiniGameEndPacket(result));
    }

    public static void openJournal(ServerPlayer player, List<JournalSavedData.CatchEntry> entries) {
        toPlayer(player, new OpenJournalPacket(entries));
    }

    public static void openGuide(ServerPlayer player) {
        toPlayer(player, new OpenGuidePacket());
    }

    /**
     * Called on the client: sends the input value to the server, where the MiniGameInputPacket
     * handler registered above routes it.
     */
    public static void input(int input) {
        channel.send(new MiniGameInputPacket(input), PacketDistributor.SERVER.noArg());
    }

    /**
     * PacketDistributor.PLAYER sends to this one player's connection only.
     */
    private static void toPlayer(ServerPlayer player, Object packet) {
        channel.send(packet, PacketDistributor.PLAYER.with(player));
    }

    private FishingNetwork() {
    }
}
