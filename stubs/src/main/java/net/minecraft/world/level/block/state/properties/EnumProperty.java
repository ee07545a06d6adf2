// Stand-in for Minecraft's EnumProperty.
package net.minecraft.world.level.block.state.properties;

import java.util.*;
import java.util.function.Predicate;

public final class EnumProperty<T extends Enum<T>> extends Property<T> {
    private EnumProperty(String name, Class<T> clazz, List<T> values) { super(name, clazz, values); }
    public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> clazz, Predicate<T> filter) { return new EnumProperty<>(name, clazz, Arrays.stream(clazz.getEnumConstants()).filter(filter).toList()); }
}
