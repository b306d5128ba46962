// Stand-in for Forge's ModelLoader: finds each item's model and its texture on the classpath, as the game does.
package net.minecraftforge.client.model;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ModelLoader {
    private static final Logger LOGGER = LogManager.getLogger("ModelLoader");
    private static final Pattern LAYER0 = Pattern.compile("\"layer0\"\\s*:\\s*\"([^\"]+)\"");
    private static final Map<Item, ModelResourceLocation> MODELS = new HashMap<Item, ModelResourceLocation>();

    private ModelLoader() {
    }

    public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation location) {
        // Metadata is ignored: a later call for the same item replaces the earlier one, unlike
        // Forge.
        MODELS.put(item, location);
        // Files are checked at once here; Forge only records the mapping and loads models when it
        // bakes them.
        String model = readResource("assets/" + location.func_110624_b() + "/models/item/" + location.func_110623_a() + ".json");
        if (model == null) {
            LOGGER.error("Exception loading model for variant {}: model file not found", location);
            return;
        }

        Matcher layer = LAYER0.matcher(model);
        ResourceLocation texture = layer.find() ? new ResourceLocation(layer.group(1)) : null;
        if (texture == null || ModelLoader.class.getClassLoader().getResource("assets/" + texture.func_110624_b() + "/textures/" + texture.func_110623_a() + ".png") == null) {
            LOGGER.error("Unable to load texture {} for model {}", texture, location);
        }
    }

    public static ModelResourceLocation getModelLocation(Item item) {
        return MODELS.get(item);
    }

    public static void clearModels() {
        MODELS.clear();
    }

    private static String readResource(String path) {
        try (InputStream stream = ModelLoader.class.getClassLoader().getResourceAsStream(path)) {
            if (stream == null) {
                return null;
            }
            Scanner scanner = new Scanner(stream, "UTF-8").useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        } catch (IOException exception) {
            return null;
        }
    }
}
