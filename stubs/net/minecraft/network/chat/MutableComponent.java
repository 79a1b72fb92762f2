// Stand-in for Minecraft 1.21.1 (not the game): formats %s, %d and %1$s from the lang files.
package net.minecraft.network.chat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");
    private final String key;
    /** The literal text, or the fallback of a translatable one. */
    private final String text;
    private final Object[] args;

    MutableComponent(String key, String text, Object[] args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    @Override
    public String getString() {
        if (key == null) return text;
        String format = Language.getInstance().getOrDefault(key, text != null ? text : key);
        Matcher m = ARG.matcher(format);
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String value;
            if (m.group(2).equals("%")) {
                value = "%";
            } else {
                // A missing argument gives empty text here and %d is formatted; in the game,
                // either leaves the whole lang string unformatted.
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                Object arg = index < args.length ? args[index] : "";
                value = arg instanceof Component c ? c.getString() : String.valueOf(arg);
            }
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        m.appendTail(out);
        return out.toString();
    }

    @Override
    public String toString() { return getString(); }
}
