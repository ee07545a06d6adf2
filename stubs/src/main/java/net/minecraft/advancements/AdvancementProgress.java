// Stand-in for Minecraft's AdvancementProgress: done when every criterion is granted.
package net.minecraft.advancements;

import java.util.*;

public class AdvancementProgress {
    private final Set<String> required;
    private final Set<String> done = new HashSet<>();

    public AdvancementProgress(Set<String> required) { this.required = required; }
    public boolean grantProgress(String criterion) { return required.contains(criterion) && done.add(criterion); }
    public boolean isDone() { return done.containsAll(required); }
}
