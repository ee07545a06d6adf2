// Stand-in for Forge's SimpleChannel: in-process, each message is encoded to bytes, decoded, and handled on the other side.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.Identifier;
import net.minecraftforge.event.network.CustomPayloadEvent;
import java.util.*;
import java.util.function.*;
import standin.Link;

public class SimpleChannel {
    private final Identifier name;
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();
    SimpleChannel(Identifier name) { this.name = name; }
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, NetworkDirection direction) { return new MessageBuilder<>(type, direction); }

    public <M> void send(M message, PacketDistributor.PacketTarget target) {
        @SuppressWarnings("unchecked")
        MessageBuilder<M> builder = (MessageBuilder<M>) messages.get(message.getClass());
        if (builder == null) throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on channel " + name);
        if (builder.direction != target.direction()) throw new IllegalStateException("Message " + message.getClass() + " cannot go " + target.direction());
        boolean toServer = target.direction() == NetworkDirection.PLAY_TO_SERVER;
        if (!toServer && target.player() != Link.clientPlayer) return;
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        builder.encoder.accept(message, buffer);
        M received = builder.decoder.apply(buffer);
        // The handler runs at once on the sending thread, with the client player as sender for
        // server-bound messages and null otherwise, whereas Forge's consumerMainThread queues the
        // handler onto the main thread.
        builder.consumer.accept(received, new CustomPayloadEvent.Context(toServer ? Link.clientPlayer : null));
    }

    public final class MessageBuilder<M> {
        private final Class<M> type;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, CustomPayloadEvent.Context> consumer;
        private MessageBuilder(Class<M> type, NetworkDirection direction) { this.type = type; this.direction = direction; }
        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, CustomPayloadEvent.Context> consumer) {
            this.consumer = consumer;
            return this;
        }

        public SimpleChannel add() { messages.put(type, this); return SimpleChannel.this; }
    }
}
