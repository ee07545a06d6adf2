// Stand-in for Minecraft's MutableComponent: literal text or a translation key with arguments, resolved by Language (colour is not kept).
package net.minecraft.network.chat;

import java.util.*;
import java.util.regex.*;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    private final String text, key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, Object... args) { this.text = text; this.key = key; this.args = args; }
    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
    public MutableComponent withColor(int rgb) { return this; }

    private String contents() {
        if (key == null) return text;
        String format = Language.getInstance().getOrDefault(key);
        StringBuilder out = new StringBuilder();
        Matcher m = FORMAT.matcher(format);
        int next = 0, end = 0;
        while (m.find()) {
            out.append(format, end, m.start());
            end = m.end();
            if ("%".equals(m.group(2))) { out.append('%'); continue; }
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            if (!"s".equals(m.group(2)) || index < 0 || index >= args.length) return format;
            out.append(args[index] instanceof Component c ? c.getString() : String.valueOf(args[index]));
        }
        return out.append(format.substring(end)).toString();
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(contents());
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    @Override public String toString() { return key == null ? "literal{" + text + "}" : "translation{key='" + key + "', args=" + Arrays.toString(args) + "}"; }
}
