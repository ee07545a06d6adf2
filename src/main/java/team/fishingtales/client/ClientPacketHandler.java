/*
 * Turns incoming packets into client screen changes. Open packets replace whatever screen is
 * showing with a new mini-game, journal or guide screen. State and end packets go only to a
 * mini-game screen that is already open, so they are silently ignored once the player has closed
 * it or moved to another screen.
 */
package team.fishingtales.client;

import net.minecraft.client.Minecraft;

import team.fishingtales.client.screen.FishingGuideScreen;
import team.fishingtales.client.screen.FishingJournalScreen;
import team.fishingtales.client.screen.FishingMiniGameScreen;
import team.fishingtales.network.packet.MiniGameEndPacket;
import team.fishingtales.network.packet.MiniGameStatePacket;
import team.fishingtales.network.packet.OpenJournalPacket;
import team.fishingtales.network.packet.OpenMiniGamePacket;

public final class ClientPacketHandler {
    public static void openMiniGame(OpenMiniGamePacket packet) {
        Minecraft.getInstance().setScreen(new FishingMiniGameScreen(packet));
    }

    public static void updateMiniGame(MiniGameStatePacket packet) {
        if (Minecraft.getInstance().screen instanceof FishingMiniGameScreen screen) {
            screen.updateState(packet);
        }
    }

    public static void endMiniGame(MiniGameEndPacket packet) {
        if (Minecraft.getInstance().screen instanceof FishingMiniGameScreen screen) {
            screen.finish(packet.result());
        }
    }

    public static void openJournal(OpenJournalPacket packet) {
        Minecraft.getInstance().setScreen(new FishingJournalScreen(packet.entries()));
    }

    public static void openGuide() {
        Minecraft.getInstance().setScreen(new FishingGuideScreen());
    }

    /**
     * The private constructor leaves only the static handlers, so the class cannot be
     * instantiated.
     */
    private ClientPacketHandler() {
    }
}
