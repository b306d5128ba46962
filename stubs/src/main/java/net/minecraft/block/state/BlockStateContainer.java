// Stand-in for Minecraft's BlockStateContainer: every state of a block, one shared instance each.
package net.minecraft.block.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockStateContainer {
    private final List<IBlockState> validStates = new ArrayList<IBlockState>();
    private final Map<Map<IProperty<?>, Comparable<?>>, IBlockState> statesByValues = new HashMap<Map<IProperty<?>, Comparable<?>>, IBlockState>();

    /**
     * Properties keep the order given; Minecraft sorts them by name, so state order and the base
     * state can differ.
     */
    public BlockStateContainer(Block block, IProperty<?>... properties) {
        List<Map<IProperty<?>, Comparable<?>>> combinations = new ArrayList<Map<IProperty<?>, Comparable<?>>>();
        combinations.add(new LinkedHashMap<IProperty<?>, Comparable<?>>());

        for (IProperty<?> property : properties) {
            List<Map<IProperty<?>, Comparable<?>>> extended = new ArrayList<Map<IProperty<?>, Comparable<?>>>();
            for (Map<IProperty<?>, Comparable<?>> combination : combinations) {
                for (Comparable<?> value : property.getAllowedValues()) {
                    Map<IProperty<?>, Comparable<?>> values = new LinkedHashMap<IProperty<?>, Comparable<?>>(combination);
                    values.put(property, value);
                    extended.add(values);
                }
            }
            combinations = extended;
        }

        for (Map<IProperty<?>, Comparable<?>> values : combinations) {
            IBlockState state = new StateImplementation(block, Collections.unmodifiableMap(values));
            statesByValues.put(values, state);
            validStates.add(state);
        }
    }

    public IBlockState getBaseState() {
        return validStates.get(0);
    }

    public List<IBlockState> getValidStates() {
        return validStates;
    }

    private final class StateImplementation implements IBlockState {
        private final Block block;
        private final Map<IProperty<?>, Comparable<?>> values;

        private StateImplementation(Block block, Map<IProperty<?>, Comparable<?>> values) {
            this.block = block;
            this.values = values;
        }

        @Override
        public Collection<IProperty<?>> func_177227_a() {
            return values.keySet();
        }

        @Override
        public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
            if (!values.containsKey(property)) {
                throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
            }

            @SuppressWarnings("unchecked")
            T value = (T) values.get(property);
            return value;
        }

        @Override
        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            if (!values.containsKey(property) || !property.getAllowedValues().contains(value)) {
                throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this);
            }

            Map<IProperty<?>, Comparable<?>> changed = new LinkedHashMap<IProperty<?>, Comparable<?>>(values);
            changed.put(property, value);
            return statesByValues.get(changed);
        }

        @Override
        public Block func_177230_c() {
            return block;
        }

        @Override
        public float func_185887_b(World world, BlockPos pos) {
            return block.getBlockHardness(this, world, pos);
        }

        @Override
        public Material func_185904_a() {
            return block.getMaterial(this);
        }

        @Override
        public String toString() {
            // Prints values in map form, like name{age=7}, where Minecraft prints name[age=7].
            return block.getRegistryName() + (values.isEmpty() ? "" : values.toString());
        }
    }
}
