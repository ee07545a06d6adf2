// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.VarInt;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Double> DOUBLE = new StreamCodec<>() {
        public Double decode(ByteBuf buffer) { return buffer.readDouble(); }
        public void encode(ByteBuf buffer, Double value) { buffer.writeDouble(value); }
    };
    StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>() {
        public Integer decode(ByteBuf buffer) { return VarInt.read(buffer); }
        public void encode(ByteBuf buffer, Integer value) { VarInt.write(buffer, value); }
    };
}
