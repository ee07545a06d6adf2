// Stand-in host: the start. Loads the mod into a small world and runs the typed commands as its operator player.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;

public final class Main {
    public static void main(String[] args) throws Exception {
        Host host = Host.start(Path.of(args.length > 0 ? args[0] : "run/world"));
        ServerPlayer player = host.player;
        int told = print(host, player, 0), heard = player.level().sounds.size();
        int screens = 0;
        Screen shown = null;
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            if (!line.startsWith("/")) continue;
            System.out.println("> " + line);
            host.command(player, line);
            host.tick(1);
            told = print(host, player, told);
            var sounds = player.level().sounds;
            sounds.subList(heard, sounds.size()).forEach(sound -> System.out.println("[sound] " + sound.location()));
            heard = sounds.size();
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

    private static int print(Host host, ServerPlayer player, int from) {
        var lines = host.told(player);
        lines.subList(from, lines.size()).forEach(System.out::println);
        return lines.size();
    }

    private Main() {
    }
}
