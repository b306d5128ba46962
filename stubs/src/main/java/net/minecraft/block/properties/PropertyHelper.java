// Stand-in for Minecraft's PropertyHelper: the shared part of the block state properties.
package net.minecraft.block.properties;

import java.util.Collection;
import java.util.Collections;

/**
 * Compares by identity; Minecraft's property helper compares by name and value class.
 */
public class PropertyHelper<T extends Comparable<T>> implements IProperty<T> {
    private final String name;
    private final Collection<T> allowedValues;

    protected PropertyHelper(String name, Collection<T> allowedValues) {
        this.name = name;
        this.allowedValues = Collections.unmodifiableCollection(allowedValues);
    }

    @Override
    public String func_177701_a() {
        return name;
    }

    @Override
    public Collection<T> getAllowedValues() {
        return allowedValues;
    }

    @Override
    public String toString() {
        return name;
    }
}
