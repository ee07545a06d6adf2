// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create() { return create(new Random().nextLong() ^ System.nanoTime()); }
    static RandomSource create(long seed) { return new JavaRandom(seed); }
    int nextInt(int bound);
    float nextFloat();
    double nextDouble();

    final class JavaRandom extends Random implements RandomSource {
        JavaRandom(long seed) { super(seed); }
    }
}
