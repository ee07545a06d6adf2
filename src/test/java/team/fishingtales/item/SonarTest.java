/*
 * Tests the chat report the sonar device gives. sonar() clears the player's earlier messages, aims
 * at a block, uses the held device and returns only the lines that this use sent. The tests vary
 * the bait, rain, time of day and target block, and read the device's damage to see which scans
 * cost a use.
 */
package team.fishingtales.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;
import team.fishingtales.registry.ModItems;

class SonarTest {
    @TempDir
    Path world;

    /**
     * The tests expect this block to read as river water at depth 3.
     */
    private static final BlockPos RIVER = new BlockPos(4, 63, 0);

    private static List<String> sonar(Host host, BlockPos target) {
        host.player.received.clear();
        host.aim(host.player, target);
        host.use(host.player);
        return host.told(host.player);
    }

    @Test
    void reportsTheRiverInRainAtNight() {
        Host host = Host.start(world);
        host.hold(host.player, new ItemStack(ModItems.SONAR_DEVICE.get()));
        host.player.getInventory().add(new ItemStack(ModItems.WORM_BAIT.get()));
        host.weather(host.overworld, true, false);
        // 18000 ticks is midnight, so the report says night.
        host.time(host.overworld, 18000);
        assertEquals(List.of("Sonar: River, river, depth 3, rain, night", "Bait you would use: Worm Bait",
                "Likely fish:", " Crucian Carp: 14%", " Roach: 11%", " Perch: 10%",
                "Almost here:", " Herring needs other water", " Mackerel needs other water"), sonar(host, RIVER));
        // This scan cost the device one point of damage.
        assertEquals(1, host.player.getMainHandItem().getDamageValue());
    }

    @Test
    void reportsNoWaterNoBaitAndNoCandidates() {
        Host host = Host.start(world);
        host.hold(host.player, new ItemStack(ModItems.SONAR_DEVICE.get()));
        host.place(host.overworld, new BlockPos(1, 63, 0), Blocks.STONE.defaultBlockState());
        assertEquals(List.of("The sonar finds no water or lava there"), sonar(host, new BlockPos(1, 63, 0)));
        // Scanning stone left the device undamaged.
        assertEquals(0, host.player.getMainHandItem().getDamageValue());

        // Without bait only fish that bite without it count (no catfish or pike), as FishRegistry.select picks them.
        assertEquals(List.of("Bait you would use: none", "Likely fish:", " Crucian Carp: 17%", " Roach: 14%", " Perch: 13%"),
                sonar(host, RIVER).subList(1, 6));

        // Lava is a valid target, as the no-water message implies, so the scan still reports but
        // finds no fish; subList skips the first line, which names the location.
        host.place(host.overworld, RIVER, Blocks.LAVA.defaultBlockState());
        assertEquals(List.of("Bait you would use: none", "No fish to expect here"), sonar(host, RIVER).subList(1, 3));
    }
}
