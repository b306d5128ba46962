// Stand-in for Minecraft's PropertyEnum.
package net.minecraft.block.properties;

import java.util.Arrays;

public class PropertyEnum<T extends Enum<T>> extends PropertyHelper<T> {
    private PropertyEnum(String name, Class<T> valueClass) {
        super(name, Arrays.asList(valueClass.getEnumConstants()));
    }

    public static <T extends Enum<T>> PropertyEnum<T> create(String name, Class<T> valueClass) {
        return new PropertyEnum<T>(name, valueClass);
    }
}
