/*
 * Holds the mod's tunable settings as public static fields that Forge's config system binds to a
 * file named after MODID, with each RangeDouble or RangeInt declaring the accepted bounds. preInit
 * reads the two multipliers to scale tool durability. The remaining fields describe limits for
 * area breaking and tree detection.
 */
package com.dalvelix.hammerreworked.config;

import com.dalvelix.hammerreworked.HammerReworked;

import net.minecraftforge.common.config.Config;

@Config(modid = HammerReworked.MODID, name = HammerReworked.MODID)
public final class HammerConfig {

    @Config.Comment({
            "Multiplicador de durabilidad para las herramientas normales.",
            "No afecta a las herramientas de madera.",
            "Durabilidad final = durabilidad base x multiplicador."
    })
    @Config.RangeDouble(min = 0.25D, max = 20.0D)
    public static double durabilityMultiplier = 4.0D;

    @Config.Comment({
            "Multiplicador exclusivo para las herramientas de madera.",
            "0.75 produce aproximadamente 44 usos.",
            "1.0 produce 59 usos, igual que una herramienta vanilla de madera."
    })
    @Config.RangeDouble(min = 0.25D, max = 1.0D)
    public static double woodenDurabilityMultiplier = 0.75D;

    @Config.Comment({
            "Cantidad máxima de bloques adicionales procesados por tick.",
            "8 completa un área 3x3 normal en un tick.",
            "Las herramientas profundas se reparten entre varios ticks."
    })
    @Config.RangeInt(min = 1, max = 64)
    public static int areaBlocksPerTick = 8;

    @Config.Comment({
            "Cantidad máxima total de bloques permitidos por uso.",
            "Incluye el bloque destruido originalmente."
    })
    @Config.RangeInt(min = 1, max = 256)
    public static int areaMaximumBlocksPerUse = 64;

    @Config.Comment("Evita romper cofres, máquinas y otros bloques con TileEntity.")
    public static boolean areaSkipTileEntities = true;

    @Config.Comment({
            "Cantidad máxima de troncos procesados por tick por las hachas normales.",
            "8 es recomendable para modpacks grandes."
    })
    @Config.RangeInt(min = 1, max = 128)
    public static int treeBlocksPerTick = 8;

    @Config.Comment({
            "Cantidad máxima de troncos permitidos en un solo árbol.",
            "Evita talar estructuras gigantes o bosques completos."
    })
    @Config.RangeInt(min = 32, max = 2048)
    public static int treeMaxLogs = 512;

    @Config.Comment({
            "Cantidad máxima de estados de bloque examinados al identificar un árbol.",
            "Protege el rendimiento en árboles modded muy grandes."
    })
    @Config.RangeInt(min = 256, max = 32768)
    public static int treeMaxVisitedBlocks = 4096;

    @Config.Comment({
            "Cantidad máxima de hojas consecutivas que pueden conectar dos grupos de troncos.",
            "3 permite detectar ramas separadas de robles grandes.",
            "Valores altos pueden conectar árboles vecinos."
    })
    @Config.RangeInt(min = 1, max = 16)
    public static int treeMaxLeafBridge = 3;

    @Config.Comment("Radio horizontal máximo para identificar el árbol.")
    @Config.RangeInt(min = 6, max = 64)
    public static int treeHorizontalRadius = 12;

    @Config.Comment("Altura máxima de búsqueda por encima del tronco original.")
    @Config.RangeInt(min = 8, max = 128)
    public static int treeMaximumHeight = 64;

    @Config.Comment("Profundidad máxima de búsqueda debajo del tronco original.")
    @Config.RangeInt(min = 0, max = 32)
    public static int treeMaximumDepth = 6;

    @Config.Comment({
            "Radio permitido para troncos enraizados alrededor del tronco original.",
            "Los troncos con una base propia fuera de este radio se consideran otro árbol.",
            "2 permite árboles gruesos 2x2 sin aceptar árboles vecinos."
    })
    @Config.RangeInt(min = 1, max = 8)
    public static int treeRootedTrunkRadius = 2;

    @Config.Comment({
            "Cantidad máxima de bloques procesados por tick por el hacha de esmeralda.",
            "Incluye hojas y troncos.",
            "16 es rápido sin concentrar toda la tala en un solo tick."
    })
    @Config.RangeInt(min = 1, max = 128)
    public static int emeraldAxeBlocksPerTick = 16;

    @Config.Comment({
            "Distancia máxima de hojas desde los troncos detectados.",
            "Después se añade una capa adicional de un bloque alrededor.",
            "5 funciona con la mayoría de árboles vanilla grandes."
    })
    @Config.RangeInt(min = 1, max = 12)
    public static int emeraldAxeLeafSearchDistance = 5;

    @Config.Comment({
            "Cantidad máxima de hojas que puede romper el hacha de esmeralda.",
            "Evita recorridos excesivos en árboles gigantes o estructuras modded."
    })
    @Config.RangeInt(min = 32, max = 4096)
    public static int emeraldAxeMaxLeaves = 1024;

    /**
     * Only static fields are used, so the class is never instantiated.
     */
    private HammerConfig() {
    }
}
