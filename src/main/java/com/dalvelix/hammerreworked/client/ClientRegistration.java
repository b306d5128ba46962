/*
 * Binds an inventory item model to each mod tool, only on the physical client, when Forge fires
 * the model registry event. registerModels passes all twenty-four tools, six each of hammers,
 * excavators, tree axes and sickles, to one helper that derives each model location from the
 * item's registry name.
 */
package com.dalvelix.hammerreworked.client;

import com.dalvelix.hammerreworked.HammerReworked;
import com.dalvelix.hammerreworked.init.ModItems;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

@Mod.EventBusSubscriber(modid = HammerReworked.MODID, value = Side.CLIENT)
public final class ClientRegistration {

    /**
     * Holds only static handlers, so it is never instantiated.
     */
    private ClientRegistration() {
    }

    @SubscribeEvent
    public static void registerModels(ModelRegistryEvent event) {
        registerItemModel(ModItems.WOODEN_HAMMER);
        registerItemModel(ModItems.STONE_HAMMER);
        registerItemModel(ModItems.IRON_HAMMER);
        registerItemModel(ModItems.GOLD_HAMMER);
        registerItemModel(ModItems.DIAMOND_HAMMER);
        registerItemModel(ModItems.EMERALD_HAMMER);

        registerItemModel(ModItems.WOODEN_EXCAVATOR);
        registerItemModel(ModItems.STONE_EXCAVATOR);
        registerItemModel(ModItems.IRON_EXCAVATOR);
        registerItemModel(ModItems.GOLD_EXCAVATOR);
        registerItemModel(ModItems.DIAMOND_EXCAVATOR);
        registerItemModel(ModItems.EMERALD_EXCAVATOR);

        registerItemModel(ModItems.WOODEN_TREE_AXE);
        registerItemModel(ModItems.STONE_TREE_AXE);
        registerItemModel(ModItems.IRON_TREE_AXE);
        registerItemModel(ModItems.GOLD_TREE_AXE);
        registerItemModel(ModItems.DIAMOND_TREE_AXE);
        registerItemModel(ModItems.EMERALD_TREE_AXE);

        registerItemModel(ModItems.WOODEN_SICKLE);
        registerItemModel(ModItems.STONE_SICKLE);
        registerItemModel(ModItems.IRON_SICKLE);
        registerItemModel(ModItems.GOLD_SICKLE);
        registerItemModel(ModItems.DIAMOND_SICKLE);
        registerItemModel(ModItems.EMERALD_SICKLE);

    }

    /**
     * Skips an item that is null or has no registry name rather than failing. Otherwise it maps
     * metadata 0 to the registry name with the inventory variant, so hammerreworked:emerald_hammer
     * becomes hammerreworked:emerald_hammer#inventory. Only metadata 0 is bound here.
     */
    private static void registerItemModel(Item item) {
        if (item == null || item.getRegistryName() == null) {
            return;
        }

        ModelLoader.setCustomModelResourceLocation(
                item,
                0,
                new ModelResourceLocation(item.getRegistryName(), "inventory")
        );
    }
}
