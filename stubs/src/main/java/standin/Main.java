// Stand-in host: the start. Loads the mod into a small world and runs the typed commands as its operator player.
package standin;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;

/**
 * Runs each stdin line starting with "/" as the host player's command, ticks once, prints the new
 * messages and sounds, renders each newly shown screen to a numbered PNG, and saves the world at
 * end of input.
 */
public final class Main {
    private static int told, heard;

    public static void main(String[] args) throws Exception {
        Host host = Host.start(Path.of(args.length > 0 ? args[0] : "run/world"));
        ServerPlayer player = host.player;
        report(host, player);
        int screens = 0;
        Screen shown = null;
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            if (!line.startsWith("/")) continue;
            System.out.println("> " + line);
            host.command(player, line);
            host.tick(1);
            report(host, player);
            if (host.screen() != null && host.screen() != shown) {
                shown = host.screen();
                Path png = Path.of("run/screens", ++screens + "-" + shown.getClass().getSimpleName() + ".png");
                host.render(png);
                System.out.println("[screen] " + png);
            }
        }
        host.server.saveEverything(false, true, true);
        System.out.println("[saved] " + host.worldDir);
    }

    // Prints what the player was told and the sounds played since the last report.
    private static void report(Host host, ServerPlayer player) {
        List<String> lines = host.told(player);
        lines.subList(told, lines.size()).forEach(System.out::println);
        told = lines.size();
        List<SoundEvent> sounds = player.level().sounds;
        sounds.subList(heard, sounds.size()).forEach(sound -> System.out.println("[sound] " + sound.location()));
        heard = sounds.size();
    }
}
