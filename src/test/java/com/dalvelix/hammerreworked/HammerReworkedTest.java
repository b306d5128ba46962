/*
 * Checks the mod as loaded, with each test starting a fresh game through TestGame. Tests choose
 * the server or client side and may write config lines before loading. They then read the captured
 * log, the item registry, the config file the mod writes and the creative tab. The expectations
 * cover the 24 tools (six materials times four kinds), the values func_77612_l gives at default
 * and configured multipliers, and that each public HammerConfig field is written with its value
 * and first comment line. On the client, every tool must resolve a model location and a translated
 * name.
 */
package com.dalvelix.hammerreworked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalvelix.hammerreworked.config.HammerConfig;
import com.dalvelix.hammerreworked.init.ModCreativeTabs;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.config.Config;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.Test;

public class HammerReworkedTest {
    /**
     * Registry names are material + "_" + tool, such as "iron_hammer"; six materials by four tools
     * gives the 24 items counted below.
     */
    private static final String[] MATERIALS = {"wooden", "stone", "iron", "gold", "diamond", "emerald"};
    private static final String[] TOOLS = {"hammer", "excavator", "tree_axe", "sickle"};

    @Test
    public void loadingOnTheServerRegistersEveryToolWithItsDurability() throws Exception {
        TestGame game = TestGame.server();

        // The whole log is the failure message, so a failing check shows everything the mod
        // printed while loading.
        assertTrue(game.log, game.log.contains("[INFO] [hammerreworked]: Hammer Reworked se inició correctamente."));
        assertTrue(game.log, game.log.contains("Iron Hammer: 1000 usos"));
        assertEquals(24, game.loader.getItemRegistry().getValuesCollection().size());
        for (String tool : TOOLS) {
            for (String material : MATERIALS) {
                Item item = game.item(material + "_" + tool);
                assertNotNull(material + "_" + tool, item);
                assertSame(ModCreativeTabs.HAMMER_REWORKED_TAB, item.getCreativeTab());
            }
            // The same three fixed points hold for every tool kind: wooden 44, iron 1000 and
            // emerald 10000 from func_77612_l.
            assertEquals(tool, 44, game.item("wooden_" + tool).func_77612_l());
            assertEquals(tool, 1000, game.item("iron_" + tool).func_77612_l());
            assertEquals(tool, 10000, game.item("emerald_" + tool).func_77612_l());
        }
    }

    @Test
    public void theConfigFileSetsTheSettingsHeldToTheirRange() throws Exception {
        // These lines are written to the config file before loading. durabilityMultiplier 2.0
        // takes iron from 1000 to 500, so the setting divides. The 5.0 given for
        // woodenDurabilityMultiplier is read back as 1.0, so that setting is held to its range.
        TestGame game = TestGame.server("general {", "    D:durabilityMultiplier=2.0", "    D:woodenDurabilityMultiplier=5.0", "}");

        assertEquals(500, game.item("iron_hammer").func_77612_l());
        assertEquals(59, game.item("wooden_hammer").func_77612_l());
        assertEquals(1.0D, HammerConfig.woodenDurabilityMultiplier, 0.0D);
    }

    @Test
    public void loadingWithoutAConfigFileWritesEverySettingWithItsComment() throws Exception {
        TestGame game = TestGame.server();

        String config = new String(Files.readAllBytes(new File(game.gameDirectory, "config/hammerreworked.cfg").toPath()), StandardCharsets.UTF_8);
        // Reflection reads each public static value with field.get(null) and expects ":name=value"
        // plus "# " and the first line of the field's Config.Comment. A public field without that
        // annotation makes getAnnotation return null, and the test ends in an exception.
        for (Field field : HammerConfig.class.getDeclaredFields()) {
            if (Modifier.isPublic(field.getModifiers())) {
                assertTrue(field.getName(), config.contains(":" + field.getName() + "=" + field.get(null)));
                assertTrue(field.getName(), config.contains("# " + field.getAnnotation(Config.Comment.class).value()[0]));
            }
        }
    }

    @Test
    public void onTheClientEveryToolHasItsModelTextureAndNameInTheModsTab() throws Exception {
        TestGame game = TestGame.start(Side.CLIENT);

        // The client load must print no line containing ERROR anywhere in the captured output.
        assertFalse(game.log, game.log.contains("ERROR"));
        CreativeTabs tab = ModCreativeTabs.HAMMER_REWORKED_TAB;
        assertEquals("Hammer Reworked", I18n.translateToLocal(tab.getTranslatedTabLabel()));
        assertSame(game.item("emerald_hammer"), tab.func_78016_d().func_77973_b());
        NonNullList<ItemStack> tabItems = NonNullList.func_191196_a();
        // displayAllRelevantItems fills the list from the registry; 24 stacks means every tool
        // appears in this tab.
        tab.displayAllRelevantItems(tabItems, game.loader.getItemRegistry());
        assertEquals(24, tabItems.size());
        for (ItemStack stack : tabItems) {
            Item item = stack.func_77973_b();
            // The expected location is the registry name plus "#inventory", which is how
            // ModelResourceLocation.toString joins name and variant.
            assertEquals(item.getRegistryName() + "#inventory", String.valueOf(ModelLoader.getModelLocation(item)));
            // A display name still starting with "item." means the translation key found no entry.
            assertFalse(stack.getDisplayName(), stack.getDisplayName().startsWith("item."));
        }
        assertEquals("Golden Tree Axe", new ItemStack(game.item("gold_tree_axe")).getDisplayName());

        // A server load after the client one must leave no model location on the item from the
        // client game, so client model registrations do not carry over.
        TestGame.server();
        assertNull(ModelLoader.getModelLocation(game.item("iron_hammer")));
    }
}
