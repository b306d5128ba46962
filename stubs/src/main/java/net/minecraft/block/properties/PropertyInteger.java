// Stand-in for Minecraft's PropertyInteger.
package net.minecraft.block.properties;

import java.util.ArrayList;
import java.util.List;

public class PropertyInteger extends PropertyHelper<Integer> {
    private PropertyInteger(String name, List<Integer> allowedValues) {
        super(name, allowedValues);
    }

    /**
     * Unlike Minecraft, accepts a negative minimum or a maximum not above it.
     */
    public static PropertyInteger create(String name, int minimum, int maximum) {
        List<Integer> values = new ArrayList<Integer>();
        for (int value = minimum; value <= maximum; value++) {
            values.add(value);
        }

        return new PropertyInteger(name, values);
    }
}
