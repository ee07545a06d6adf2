// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Double> DOUBLE = new StreamCodec<>() {};
    StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>() {};
}
