// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    protected final RandomSource random = RandomSource.create();
    private UUID uuid = UUID.randomUUID();
    private Level level;
    private Vec3 position = new Vec3(0, 0, 0);
    private float yRot, xRot;
    private boolean shiftKeyDown, removed;

    protected Entity(Level level) { this.level = level; }
    public void tick() {}
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(position.x, position.y, position.z); }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public Direction getDirection() { return Direction.fromYRot(yRot); }
    /**
     * Always 0 here; the game derives eye height from the entity's dimensions.
     */
    public float getEyeHeight() { return 0; }
    public Vec3 getEyePosition() { return new Vec3(position.x, position.y + getEyeHeight(), position.z); }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    public RandomSource getRandom() { return random; }
    /**
     * Only records the sound in the level's list; nothing is played or sent to players.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) { level.sounds.add(sound); }
    public void discard() { removed = true; }
    public boolean isRemoved() { return removed; }
    public boolean isAlive() { return !removed; }

    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
}
