/*
 * Builds all twenty-four tools as static finals when the class loads: six tiers each of hammers,
 * excavators, tree axes and sickles, made from vanilla tool materials plus a custom emerald
 * material. Each factory constructs its item and passes it to configureItem, which gives it a
 * registry name, a translation string and the creative tab, so every instance is complete by the
 * time registerItems hands it to the registry. HammerReworked calls applyDurabilityMultipliers in
 * preInit, and ClientRegistration reads the same fields to bind models.
 */
package com.dalvelix.hammerreworked.init;

import com.dalvelix.hammerreworked.HammerReworked;
import com.dalvelix.hammerreworked.item.ItemExcavator;
import com.dalvelix.hammerreworked.item.ItemHammer;
import com.dalvelix.hammerreworked.item.ItemSickle;
import com.dalvelix.hammerreworked.item.ItemTreeAxe;

import net.minecraft.item.Item;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = HammerReworked.MODID)
public final class ModItems {

    /**
     * Adds a new ToolMaterial constant at runtime with harvest level 3, 2500 uses, efficiency
     * 10.0, damage 4.0 and enchantability 18. It must stay above the emerald items, because static
     * fields initialize in textual order and a later declaration would leave it null when those
     * items are built.
     */
    public static final Item.ToolMaterial EMERALD_MATERIAL = EnumHelper.addToolMaterial(
            "HAMMERREWORKED_EMERALD",
            3,
            2500,
            10.0F,
            4.0F,
            18
    );

    /**
     * Wooden items get their own factory and stone to diamond use the material-only constructor.
     * Only the emerald hammer and excavator pass an explicit 1 and 4 through the special factory.
     */
    public static final ItemHammer WOODEN_HAMMER = createWoodenHammer("wooden_hammer");
    public static final ItemHammer STONE_HAMMER = createNormalHammer("stone_hammer", Item.ToolMaterial.STONE);
    public static final ItemHammer IRON_HAMMER = createNormalHammer("iron_hammer", Item.ToolMaterial.IRON);
    public static final ItemHammer GOLD_HAMMER = createNormalHammer("gold_hammer", Item.ToolMaterial.GOLD);
    public static final ItemHammer DIAMOND_HAMMER = createNormalHammer("diamond_hammer", Item.ToolMaterial.DIAMOND);
    public static final ItemHammer EMERALD_HAMMER = createSpecialHammer("emerald_hammer", EMERALD_MATERIAL, 1, 4);

    public static final ItemExcavator WOODEN_EXCAVATOR = createWoodenExcavator("wooden_excavator");
    public static final ItemExcavator STONE_EXCAVATOR = createNormalExcavator("stone_excavator", Item.ToolMaterial.STONE);
    public static final ItemExcavator IRON_EXCAVATOR = createNormalExcavator("iron_excavator", Item.ToolMaterial.IRON);
    public static final ItemExcavator GOLD_EXCAVATOR = createNormalExcavator("gold_excavator", Item.ToolMaterial.GOLD);
    public static final ItemExcavator DIAMOND_EXCAVATOR = createNormalExcavator("diamond_excavator", Item.ToolMaterial.DIAMOND);
    public static final ItemExcavator EMERALD_EXCAVATOR = createSpecialExcavator("emerald_excavator", EMERALD_MATERIAL, 1, 4);

    /**
     * Tree axes of every tier share one factory and differ only by material, attack damage and
     * attack speed.
     */
    public static final ItemTreeAxe WOODEN_TREE_AXE = createTreeAxe("wooden_tree_axe", Item.ToolMaterial.WOOD, 6.0F, -3.2F);
    public static final ItemTreeAxe STONE_TREE_AXE = createTreeAxe("stone_tree_axe", Item.ToolMaterial.STONE, 8.0F, -3.2F);
    public static final ItemTreeAxe IRON_TREE_AXE = createTreeAxe("iron_tree_axe", Item.ToolMaterial.IRON, 8.0F, -3.1F);
    public static final ItemTreeAxe GOLD_TREE_AXE = createTreeAxe("gold_tree_axe", Item.ToolMaterial.GOLD, 6.0F, -3.0F);
    public static final ItemTreeAxe DIAMOND_TREE_AXE = createTreeAxe("diamond_tree_axe", Item.ToolMaterial.DIAMOND, 8.0F, -3.0F);
    public static final ItemTreeAxe EMERALD_TREE_AXE = createTreeAxe("emerald_tree_axe", EMERALD_MATERIAL, 8.0F, -3.0F);
    
    /**
     * The arguments after attack speed are crop area size, vegetation area size, crop drop
     * multiplier and whether the leaf area is on. The leaf area is off only for wooden and stone,
     * and only the emerald tier widens the crop area, from 3 to 5.
     */
    public static final ItemSickle WOODEN_SICKLE = createSickle("wooden_sickle", Item.ToolMaterial.WOOD, 1.0F, -2.8F, 3, 3, 1.0D, false);
    public static final ItemSickle STONE_SICKLE = createSickle("stone_sickle", Item.ToolMaterial.STONE, 1.5F, -2.8F, 3, 4, 1.15D, false);
    public static final ItemSickle IRON_SICKLE = createSickle("iron_sickle", Item.ToolMaterial.IRON, 2.0F, -2.7F, 3, 5, 1.35D, true);
    public static final ItemSickle GOLD_SICKLE = createSickle("gold_sickle", Item.ToolMaterial.GOLD, 1.5F, -2.6F, 3, 6, 1.75D, true);
    public static final ItemSickle DIAMOND_SICKLE = createSickle("diamond_sickle", Item.ToolMaterial.DIAMOND, 2.5F, -2.6F, 3, 6, 2.0D, true);
    public static final ItemSickle EMERALD_SICKLE = createSickle("emerald_sickle", EMERALD_MATERIAL, 3.0F, -2.5F, 5, 8, 3.0D, true);


    private ModItems() {
    }

    /**
     * Passes 1, 1 and the value of WOOD.func_77997_a() to the four-argument constructor; it is the
     * only hammer built this way.
     */
    private static ItemHammer createWoodenHammer(String registryName) {
        ItemHammer hammer = new ItemHammer(Item.ToolMaterial.WOOD, 1, 1, Item.ToolMaterial.WOOD.func_77997_a());
        configureItem(hammer, registryName);
        return hammer;
    }

    private static ItemHammer createNormalHammer(String registryName, Item.ToolMaterial material) {
        ItemHammer hammer = new ItemHammer(material);
        configureItem(hammer, registryName);
        return hammer;
    }

    /**
     * Only the emerald hammer uses this, with a horizontal radius of 1 and a depth of 4.
     */
    private static ItemHammer createSpecialHammer(
            String registryName,
            Item.ToolMaterial material,
            int horizontalRadius,
            int depth
    ) {
        ItemHammer hammer = new ItemHammer(material, horizontalRadius, depth);
        configureItem(hammer, registryName);
        return hammer;
    }

    /**
     * Mirrors createWoodenHammer for excavators, with the same 1, 1 and WOOD.func_77997_a()
     * arguments.
     */
    private static ItemExcavator createWoodenExcavator(String registryName) {
        ItemExcavator excavator = new ItemExcavator(Item.ToolMaterial.WOOD, 1, 1, Item.ToolMaterial.WOOD.func_77997_a());
        configureItem(excavator, registryName);
        return excavator;
    }

    private static ItemExcavator createNormalExcavator(String registryName, Item.ToolMaterial material) {
        ItemExcavator excavator = new ItemExcavator(material);
        configureItem(excavator, registryName);
        return excavator;
    }

    private static ItemExcavator createSpecialExcavator(
            String registryName,
            Item.ToolMaterial material,
            int horizontalRadius,
            int depth
    ) {
        ItemExcavator excavator = new ItemExcavator(material, horizontalRadius, depth);
        configureItem(excavator, registryName);
        return excavator;
    }

    private static ItemTreeAxe createTreeAxe(
            String registryName,
            Item.ToolMaterial material,
            float attackDamage,
            float attackSpeed
    ) {
        ItemTreeAxe treeAxe = new ItemTreeAxe(material, attackDamage, attackSpeed);
        configureItem(treeAxe, registryName);
        return treeAxe;
    }
    
    /**
     * Forwards every sickle parameter unchanged and in the same order, so swapping the two
     * adjacent ints here would still compile but would change the tool.
     */
    private static ItemSickle createSickle(
        String registryName,
        Item.ToolMaterial material,
        float attackDamage,
        float attackSpeed,
        int cropAreaSize,
        int vegetationAreaSize,
        double cropDropMultiplier,
        boolean leafAreaEnabled
) {
    ItemSickle sickle = new ItemSickle(
            material,
            attackDamage,
            attackSpeed,
            cropAreaSize,
            vegetationAreaSize,
            cropDropMultiplier,
            leafAreaEnabled
    );
    configureItem(sickle, registryName);
    return sickle;
}

    /**
     * Every factory ends here. For iron_sickle it sets the registry name
     * hammerreworked:iron_sickle, passes hammerreworked.iron_sickle to func_77655_b and puts the
     * item in the shared tab. Both registerItems and the client model binding depend on that
     * registry name.
     */
    private static void configureItem(Item item, String registryName) {
        item.setRegistryName(HammerReworked.MODID, registryName);
        item.func_77655_b(HammerReworked.MODID + "." + registryName);
        item.func_77637_a(ModCreativeTabs.HAMMER_REWORKED_TAB);
    }

    /**
     * Splits the tools into the four wooden ones, scaled by woodenMultiplier, and the twenty
     * others, scaled by normalMultiplier. A new tool has to be added to one of these groups, or
     * this method does not scale it.
     */
    public static void applyDurabilityMultipliers(double normalMultiplier, double woodenMultiplier) {
        WOODEN_HAMMER.applyDurabilityMultiplier(woodenMultiplier);
        WOODEN_EXCAVATOR.applyDurabilityMultiplier(woodenMultiplier);
        WOODEN_TREE_AXE.applyDurabilityMultiplier(woodenMultiplier);
        WOODEN_SICKLE.applyDurabilityMultiplier(woodenMultiplier);

        STONE_HAMMER.applyDurabilityMultiplier(normalMultiplier);
        IRON_HAMMER.applyDurabilityMultiplier(normalMultiplier);
        GOLD_HAMMER.applyDurabilityMultiplier(normalMultiplier);
        DIAMOND_HAMMER.applyDurabilityMultiplier(normalMultiplier);
        EMERALD_HAMMER.applyDurabilityMultiplier(normalMultiplier);

        STONE_EXCAVATOR.applyDurabilityMultiplier(normalMultiplier);
        IRON_EXCAVATOR.applyDurabilityMultiplier(normalMultiplier);
        GOLD_EXCAVATOR.applyDurabilityMultiplier(normalMultiplier);
        DIAMOND_EXCAVATOR.applyDurabilityMultiplier(normalMultiplier);
        EMERALD_EXCAVATOR.applyDurabilityMultiplier(normalMultiplier);

        STONE_TREE_AXE.applyDurabilityMultiplier(normalMultiplier);
        IRON_TREE_AXE.applyDurabilityMultiplier(normalMultiplier);
        GOLD_TREE_AXE.applyDurabilityMultiplier(normalMultiplier);
        DIAMOND_TREE_AXE.applyDurabilityMultiplier(normalMultiplier);
        EMERALD_TREE_AXE.applyDurabilityMultiplier(normalMultiplier);
        
        STONE_SICKLE.applyDurabilityMultiplier(normalMultiplier);
        IRON_SICKLE.applyDurabilityMultiplier(normalMultiplier);
        GOLD_SICKLE.applyDurabilityMultiplier(normalMultiplier);
        DIAMOND_SICKLE.applyDurabilityMultiplier(normalMultiplier);
        EMERALD_SICKLE.applyDurabilityMultiplier(normalMultiplier);
    }

    /**
     * Registers the twenty-four prebuilt instances in one call when Forge fires the item registry
     * event; the static fields already created them, so this handler only hands them over.
     */
    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> event) {
        event.getRegistry().registerAll(
                WOODEN_HAMMER,
                STONE_HAMMER,
                IRON_HAMMER,
                GOLD_HAMMER,
                DIAMOND_HAMMER,
                EMERALD_HAMMER,

                WOODEN_EXCAVATOR,
                STONE_EXCAVATOR,
                IRON_EXCAVATOR,
                GOLD_EXCAVATOR,
                DIAMOND_EXCAVATOR,
                EMERALD_EXCAVATOR,

                WOODEN_TREE_AXE,
                STONE_TREE_AXE,
                IRON_TREE_AXE,
                GOLD_TREE_AXE,
                DIAMOND_TREE_AXE,
                EMERALD_TREE_AXE,
                WOODEN_SICKLE,
                STONE_SICKLE,
                IRON_SICKLE,
                GOLD_SICKLE,
                DIAMOND_SICKLE,
                EMERALD_SICKLE
        );
    }

}
