/*
 * Declares the mod entry point that Forge loads for Minecraft 1.12.2, with useMetadata set so
 * Forge also reads the mod's metadata file. During pre-initialization it captures the mod logger
 * and scales the durability of every tool in ModItems by the two HammerConfig multipliers. It then
 * logs both multipliers and the func_77612_l value of each hammer, excavator and tree axe.
 */
package com.dalvelix.hammerreworked;

import com.dalvelix.hammerreworked.config.HammerConfig;
import com.dalvelix.hammerreworked.init.ModItems;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.apache.logging.log4j.Logger;

@Mod(
        modid = HammerReworked.MODID,
        name = HammerReworked.NAME,
        version = HammerReworked.VERSION,
        acceptedMinecraftVersions = "[1.12.2]",
        useMetadata = true
)
public class HammerReworked {
    /**
     * MODID is reused as the config name, the registry namespace, the translation string prefix
     * and the creative tab label, so changing it renames all of them.
     */
    public static final String MODID = "hammerreworked";
    public static final String NAME = "Hammer Reworked";
    public static final String VERSION = "1.0.0";

    /**
     * Null until preInit assigns it, so nothing may log through it before pre-initialization.
     */
    public static Logger LOGGER;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        LOGGER = event.getModLog();
        // Runs before the logging so the func_77612_l values below are read after the multipliers
        // have been applied.
        ModItems.applyDurabilityMultipliers(HammerConfig.durabilityMultiplier, HammerConfig.woodenDurabilityMultiplier);
        LOGGER.info("Hammer Reworked se inició correctamente.");
        LOGGER.info("Multiplicador general: x{}", HammerConfig.durabilityMultiplier);
        LOGGER.info("Multiplicador de madera: x{}", HammerConfig.woodenDurabilityMultiplier);
        LOGGER.info("Wooden Hammer: {} usos", ModItems.WOODEN_HAMMER.func_77612_l());
        LOGGER.info("Stone Hammer: {} usos", ModItems.STONE_HAMMER.func_77612_l());
        LOGGER.info("Iron Hammer: {} usos", ModItems.IRON_HAMMER.func_77612_l());
        LOGGER.info("Golden Hammer: {} usos", ModItems.GOLD_HAMMER.func_77612_l());
        LOGGER.info("Diamond Hammer: {} usos", ModItems.DIAMOND_HAMMER.func_77612_l());
        LOGGER.info("Emerald Hammer: {} usos", ModItems.EMERALD_HAMMER.func_77612_l());
        LOGGER.info("Wooden Excavator: {} usos", ModItems.WOODEN_EXCAVATOR.func_77612_l());
        LOGGER.info("Stone Excavator: {} usos", ModItems.STONE_EXCAVATOR.func_77612_l());
        LOGGER.info("Iron Excavator: {} usos", ModItems.IRON_EXCAVATOR.func_77612_l());
        LOGGER.info("Golden Excavator: {} usos", ModItems.GOLD_EXCAVATOR.func_77612_l());
        LOGGER.info("Diamond Excavator: {} usos", ModItems.DIAMOND_EXCAVATOR.func_77612_l());
        LOGGER.info("Emerald Excavator: {} usos", ModItems.EMERALD_EXCAVATOR.func_77612_l());
        LOGGER.info("Wooden Tree Axe: {} usos", ModItems.WOODEN_TREE_AXE.func_77612_l());
        LOGGER.info("Stone Tree Axe: {} usos", ModItems.STONE_TREE_AXE.func_77612_l());
        LOGGER.info("Iron Tree Axe: {} usos", ModItems.IRON_TREE_AXE.func_77612_l());
        LOGGER.info("Golden Tree Axe: {} usos", ModItems.GOLD_TREE_AXE.func_77612_l());
        LOGGER.info("Diamond Tree Axe: {} usos", ModItems.DIAMOND_TREE_AXE.func_77612_l());
        LOGGER.info("Emerald Tree Axe: {} usos", ModItems.EMERALD_TREE_AXE.func_77612_l());
    }
}
