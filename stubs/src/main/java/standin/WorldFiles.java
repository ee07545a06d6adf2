// Stand-in host: the blocks with block entities and the players' inventories, as JSON beside the saved data; JSON file I/O.
package standin;

import com.google.gson.*;
import java.io.*;
import java.nio.file.*;
import java.util.UUID;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.*;

/**
 * Keeps world state as JSON under the server's world path. For each level, save writes every block
 * entity's position, block id, state properties and data, and it writes the inventory of each
 * online player. loadBlocks places each block and then loads the data into the block entity at
 * that spot, and loadInventory refills the player's slots. When a file is absent, both loaders
 * return without change.
 */
public final class WorldFiles {
    // <world>/blocks/<dimension>.json: position, block, state and saveAdditional's data; <world>/playerdata/<uuid>.json.
    public static void save(MinecraftServer server) {
        for (ServerLevel level : server.levels.values()) {
            JsonArray saved = new JsonArray();
            for (BlockEntity entity : level.blockEntities.values()) {
                JsonObject block = new JsonObject(), state = new JsonObject();
                BlockPos pos = entity.getBlockPos();
                block.add("pos", new Gson().toJsonTree(new int[] {pos.getX(), pos.getY(), pos.getZ()}));
                block.addProperty("block", BuiltInRegistries.BLOCK.getKey(entity.getBlockState().getBlock()).toString());
                for (Property<?> property : entity.getBlockState().getProperties()) state.addProperty(property.getName(), String.valueOf(entity.getBlockState().getValue(property)));
                block.add("state", state);
                block.add("data", entity.saveWithoutMetadata(null).json());
                saved.add(block);
            }
            write(blocks(level), saved);
        }
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            Inventory inventory = player.getInventory();
            NonNullList<ItemStack> items = NonNullList.withSize(inventory.getContainerSize(), ItemStack.EMPTY);
            for (int slot = 0; slot < items.size(); slot++) items.set(slot, inventory.getItem(slot));
            JsonObject json = new JsonObject();
            ContainerHelper.saveAllItems(new ValueOutput(json), items);
            write(player(server, player.getUUID()), json);
        }
    }

    public static void loadBlocks(ServerLevel level) {
        if (!Files.exists(blocks(level))) return;
        for (JsonElement element : read(blocks(level)).getAsJsonArray()) {
            JsonObject block = element.getAsJsonObject();
            int[] at = new Gson().fromJson(block.get("pos"), int[].class);
            BlockState state = BuiltInRegistries.BLOCK.getValue(Identifier.parse(block.get("block").getAsString())).defaultBlockState();
            for (Property<?> property : state.getProperties()) state = with(state, property, block.getAsJsonObject("state").get(property.getName()).getAsString());
            BlockPos pos = new BlockPos(at[0], at[1], at[2]);
            level.setBlock(pos, state, Block.UPDATE_ALL);
            level.getBlockEntity(pos).loadWithComponents(new ValueInput(block.getAsJsonObject("data")));
        }
    }

    public static void loadInventory(ServerPlayer player) {
        Path file = player(player.level().getServer(), player.getUUID());
        if (!Files.exists(file)) return;
        NonNullList<ItemStack> items = NonNullList.withSize(player.getInventory().getContainerSize(), ItemStack.EMPTY);
        ContainerHelper.loadAllItems(new ValueInput(read(file).getAsJsonObject()), items);
        for (int slot = 0; slot < items.size(); slot++) player.getInventory().setItem(slot, items.get(slot));
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String value) {
        // States are matched by their printed value, so a saved value that the property does not
        // offer leaves that property at its default.
        for (T possible : property.getPossibleValues()) if (String.valueOf(possible).equals(value)) return state.setValue(property, possible);
        return state;
    }

    private static Path blocks(ServerLevel level) { return level.getServer().getWorldPath().resolve("blocks").resolve(level.dimension().identifier().getPath() + ".json"); }
    private static Path player(MinecraftServer server, UUID id) { return server.getWorldPath().resolve("playerdata").resolve(id + ".json"); }

    public static JsonElement read(Path file) {
        try {
            return JsonParser.parseString(Files.readString(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void write(Path file, JsonElement json) {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, json.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
