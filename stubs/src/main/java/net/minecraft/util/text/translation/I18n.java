// Stand-in for Minecraft's I18n: translates keys through the loaded en_us.lang files.
package net.minecraft.util.text.translation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class I18n {
    private static final Map<String, String> TRANSLATIONS = new HashMap<String, String>();

    private I18n() {
    }

    public static void loadLanguage(String domain) throws IOException {
        InputStream stream = I18n.class.getClassLoader().getResourceAsStream("assets/" + domain + "/lang/en_us.lang");
        if (stream == null) {
            return;
        }

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int separator = line.indexOf('=');
                if (separator > 0 && !line.startsWith("#")) {
                    // Values are stored as written, unlike Minecraft's language map, which also
                    // rewrites numeric format codes such as %d into %s.
                    TRANSLATIONS.put(line.substring(0, separator), line.substring(separator + 1));
                }
            }
        }
    }

    public static String translateToLocal(String key) {
        String translation = TRANSLATIONS.get(key);
        return translation == null ? key : translation;
    }
}
