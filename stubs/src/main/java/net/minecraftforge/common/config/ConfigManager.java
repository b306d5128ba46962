// Stand-in for Forge's ConfigManager: syncs a @Config class's static fields with its .cfg file.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ConfigManager {
    private static final Pattern SETTING = Pattern.compile("([BIDS]):(\\w+)=(.*)");
    private static final Map<Field, Object> DEFAULTS = new HashMap<Field, Object>();

    private ConfigManager() {
    }

    public static void sync(Class<?> configClass, File file) throws IOException, IllegalAccessException {
        Map<String, String> saved = new HashMap<String, String>();
        if (file.exists()) {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                Matcher setting = SETTING.matcher(line.trim());
                if (setting.matches()) {
                    saved.put(setting.group(1) + ":" + setting.group(2), setting.group(3).trim());
                }
            }
        }

        List<String> lines = new ArrayList<String>();
        lines.add("# Configuration file");
        lines.add("");
        lines.add("general {");
        for (Field field : configClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || !Modifier.isPublic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                continue;
            }

            if (!DEFAULTS.containsKey(field)) {
                DEFAULTS.put(field, field.get(null));
            }
            // The key always uses the Java field name; Forge uses a @Config.Name value when the
            // field has one.
            String key = typeLetter(field.getType()) + ":" + field.getName();
            Object value = saved.containsKey(key) ? parse(field, saved.get(key)) : DEFAULTS.get(field);
            field.set(null, value);

            Config.Comment comment = field.getAnnotation(Config.Comment.class);
            for (String commentLine : comment == null ? new String[0] : comment.value()) {
                lines.add("    # " + commentLine);
            }
            Config.RangeInt intRange = field.getAnnotation(Config.RangeInt.class);
            Config.RangeDouble doubleRange = field.getAnnotation(Config.RangeDouble.class);
            if (intRange != null) {
                lines.add("    # Min: " + intRange.min());
                lines.add("    # Max: " + intRange.max());
            } else if (doubleRange != null) {
                lines.add("    # Min: " + doubleRange.min());
                lines.add("    # Max: " + doubleRange.max());
            }
            lines.add("    " + key + "=" + value);
            lines.add("");
        }
        lines.add("}");

        file.getParentFile().mkdirs();
        Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
    }

    private static String typeLetter(Class<?> type) {
        if (type == boolean.class) {
            return "B";
        }
        if (type == int.class) {
            return "I";
        }
        // Any other type is written as S and read back as a plain string; Forge's ConfigManager
        // also maps enums, arrays, maps and nested objects as subcategories.
        return type == double.class ? "D" : "S";
    }

    private static Object parse(Field field, String text) {
        try {
            if (field.getType() == boolean.class) {
                return Boolean.parseBoolean(text);
            }
            if (field.getType() == int.class) {
                Config.RangeInt range = field.getAnnotation(Config.RangeInt.class);
                int value = Integer.parseInt(text);
                return range == null ? value : Math.max(range.min(), Math.min(range.max(), value));
            }
            if (field.getType() == double.class) {
                Config.RangeDouble range = field.getAnnotation(Config.RangeDouble.class);
                double value = Double.parseDouble(text);
                return range == null ? value : Math.max(range.min(), Math.min(range.max(), value));
            }
            return text;
        } catch (NumberFormatException exception) {
            return DEFAULTS.get(field);
        }
    }
}
