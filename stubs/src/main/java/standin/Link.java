// Stand-in host: joins the one in-process client to the server player it plays as.
package standin;

import net.minecraft.server.level.ServerPlayer;

public final class Link {
    public static ServerPlayer clientPlayer;
}
