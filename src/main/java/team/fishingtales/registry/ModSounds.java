/*
 * Registers the mod's sound events in a deferred register under the "fishingtales" namespace. Each
 * public field is a lazy handle made by one private helper, which uses the same string as both the
 * registry name and the sound's identifier path. For example, "bite" becomes fishingtales:bite.
 * The SoundEvent itself is only created when the register resolves its entries.
 */
package team.fishingtales.registry;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "fishingtales");

    /**
     * Each name here must match in both the registry and the identifier path, because the helper
     * below uses the string for both.
     */
    public static final RegistryObject<SoundEvent> BITE = sound("bite");
    public static final RegistryObject<SoundEvent> TENSION = sound("tension");
    public static final RegistryObject<SoundEvent> STRONG_PULL = sound("strong_pull");
    public static final RegistryObject<SoundEvent> LINE_BREAK = sound("line_break");
    public static final RegistryObject<SoundEvent> CATCH_SUCCESS = sound("catch_success");
    public static final RegistryObject<SoundEvent> AQUARIUM_INSERT = sound("aquarium_insert");
    public static final RegistryObject<SoundEvent> BUBBLES = sound("bubbles");
    public static final RegistryObject<SoundEvent> TRAP_PLACE = sound("trap_place");
    public static final RegistryObject<SoundEvent> QUEST_RECEIVED = sound("quest_received");

    /**
     * The lambda captures name, so the identifier is built lazily. createVariableRangeEvent makes
     * a sound whose hearing range follows its playback volume rather than a fixed distance.
     */
    private static RegistryObject<SoundEvent> sound(String name) {
        return SOUNDS.register(name, () -> SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("fishingtales", name)));
    }

    /**
     * Private constructor, since the class only holds static registry entries.
     */
    private ModSounds() {}
}
