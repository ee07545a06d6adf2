// Stand-in for Minecraft's Level: blocks in a map (missing = air), one biome.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.*;

public abstract class Level {
    private static final ResourceKey<Registry<Level>> DIMENSION = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("dimension"));
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(DIMENSION, Identifier.withDefaultNamespace("the_nether"));
    public static final ResourceKey<Level> END = ResourceKey.create(DIMENSION, Identifier.withDefaultNamespace("the_end"));
    public final RandomSource random = RandomSource.create();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public Holder<Biome> biome;
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime, dayTime;
    protected boolean raining, thundering;
    private final ResourceKey<Level> dimension;
    private final boolean isClientSide;

    protected Level(ResourceKey<Level> dimension, Holder<Biome> biome, boolean isClientSide) {
        this.dimension = dimension;
        this.biome = biome;
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() { return isClientSide; }
    public ResourceKey<Level> dimension() { return dimension; }
    /**
     * Always null here.
     */
    public MinecraftServer getServer() { return null; }
    public Holder<Biome> getBiome(BlockPos pos) { return biome; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public long getGameTime() { return gameTime; }
    public long getDayTime() { return dayTime; }
    public boolean isRaining() { return raining; }
    public boolean isThundering() { return thundering; }
    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
    /**
     * Does nothing here.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }

    /**
     * Ignores flags and always returns true; no neighbour or client updates, unlike vanilla.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        BlockEntity entity = blockEntities.get(pos);
        if (entity != null && old.getBlock() == state.getBlock()) {
            entity.setBlockState(state);
        } else {
            blockEntities.remove(pos);
            if (state.getBlock() instanceof EntityBlock block && (entity = block.newBlockEntity(pos, state)) != null) {
                entity.setLevel(this);
                blockEntities.put(pos, entity);
            }
        }
        return true;
    }

    public boolean canSeeSky(BlockPos pos) {
        return blocks.entrySet().stream().noneMatch(e -> e.getKey().getX() == pos.getX() && e.getKey().getZ() == pos.getZ()
                && e.getKey().getY() >= pos.getY() && !e.getValue().isAir());
    }

    /**
     * Treats each non-air block as a full cube and reports where the ray enters its cell, while
     * vanilla tests the actual block shapes.
     */
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom(), to = context.getTo();
        double[] start = {from.x, from.y, from.z}, delta = {to.x - from.x, to.y - from.y, to.z - from.z}, next = new double[3], span = new double[3];
        int[] cell = new int[3], step = new int[3];
        int axis = 0;
        for (int i = 0; i < 3; i++) {
            cell[i] = (int) Math.floor(start[i]);
            step[i] = (int) Math.signum(delta[i]);
            span[i] = step[i] == 0 ? Double.MAX_VALUE : step[i] / delta[i];
            next[i] = step[i] == 0 ? Double.MAX_VALUE : span[i] * (step[i] > 0 ? cell[i] + 1 - start[i] : start[i] - cell[i]);
            if (Math.abs(delta[i]) > Math.abs(delta[axis])) axis = i;
        }
        for (double t = 0; t <= 1; ) {
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            BlockState state = getBlockState(pos);
            boolean fluidBlock = state.getBlock() == Blocks.WATER || state.getBlock() == Blocks.LAVA;
            if (!state.isAir() && !fluidBlock || context.fluid().canPick(state.getFluidState())) {
                return new BlockHitResult(new Vec3(start[0] + delta[0] * t, start[1] + delta[1] * t, start[2] + delta[2] * t), face(axis, step[axis]), pos, false);
            }
            axis = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            t = next[axis];
            next[axis] += span[axis];
            cell[axis] += step[axis];
        }
        return BlockHitResult.miss(to, face(axis, step[axis]), BlockPos.containing(to.x, to.y, to.z));
    }

    private static Direction face(int axis, int step) {
        return axis == 0 ? (step > 0 ? Direction.WEST : Direction.EAST) : axis == 1 ? (step > 0 ? Direction.DOWN : Direction.UP)
                : (step > 0 ? Direction.NORTH : Direction.SOUTH);
    }
}
