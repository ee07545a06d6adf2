// Stand-in for Forge's ChannelBuilder.
package net.minecraftforge.network;

import net.minecraft.resources.Identifier;

public class ChannelBuilder {
    private final Identifier name;
    private ChannelBuilder(Identifier name) { this.name = name; }
    public static ChannelBuilder named(Identifier name) { return new ChannelBuilder(name); }
    /**
     * Ignored here; Forge compares versions on connection.
     */
    public ChannelBuilder networkProtocolVersion(int version) { return this; }
    public SimpleChannel simpleChannel() { return new SimpleChannel(name); }
}
