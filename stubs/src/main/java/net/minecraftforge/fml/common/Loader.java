// Stand-in for Forge's Loader: loads one mod as one game start does, on the client or the server.
package net.minecraftforge.fml.common;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.item.Item;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilder;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilderFactory;
import org.apache.logging.log4j.core.config.builder.impl.BuiltConfiguration;

public final class Loader {
    private static boolean loggingConfigured;

    private final IForgeRegistry<Item> itemRegistry = new ForgeRegistry<Item>();

    private Loader() {
    }

    public static Loader load(Class<?> modClass, Side side, File gameDirectory) throws Exception {
        configureLogging();
        Mod mod = modClass.getAnnotation(Mod.class);

        MinecraftForge.EVENT_BUS.unregisterAll();
        ModelLoader.clearModels();
        I18n.loadLanguage(mod.modid());

        for (Class<?> modClassFound : findClasses(modClass)) {
            Config config = modClassFound.getAnnotation(Config.class);
            if (config != null && config.modid().equals(mod.modid())) {
                String name = config.name().isEmpty() ? config.modid() : config.name();
                ConfigManager.sync(modClassFound, new File(gameDirectory, "config/" + name + ".cfg"));
            }

            Mod.EventBusSubscriber subscriber = modClassFound.getAnnotation(Mod.EventBusSubscriber.class);
            // The modid must match exactly; Forge treats an empty modid as the mod that owns the
            // class.
            if (subscriber != null && subscriber.modid().equals(mod.modid()) && Arrays.asList(subscriber.value()).contains(side)) {
                MinecraftForge.EVENT_BUS.register(modClassFound);
            }
        }

        Loader loader = new Loader();
        // Fields marked @Mod.Instance or @SidedProxy stay unset; Forge fills them in when it
        // builds the mod.
        Object modInstance = modClass.newInstance();
        FMLPreInitializationEvent preInitialization = new FMLPreInitializationEvent(LogManager.getLogger(mod.modid()));
        // Only pre-initialization handlers run; Forge also calls the init and postInit handlers
        // later.
        for (Method method : modClass.getDeclaredMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(preInitialization)) {
                method.invoke(modInstance, preInitialization);
            }
        }

        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<Item>(Item.class, loader.itemRegistry));
        if (side == Side.CLIENT) {
            MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
        }
        return loader;
    }

    public IForgeRegistry<Item> getItemRegistry() {
        return itemRegistry;
    }

    private static List<Class<?>> findClasses(Class<?> modClass) throws IOException, URISyntaxException, ClassNotFoundException {
        // Only classes in the mod class's package and its subpackages are found; Forge scans every
        // class of the mod's jar.
        String packagePath = modClass.getPackage().getName().replace('.', '/') + "/";
        File source = new File(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<String> entries = new ArrayList<String>();

        if (source.isDirectory()) {
            try (Stream<Path> files = Files.walk(source.toPath().resolve(packagePath))) {
                entries.addAll(files.map(file -> source.toPath().relativize(file).toString().replace(File.separatorChar, '/')).collect(Collectors.toList()));
            }
        } else {
            try (JarFile jar = new JarFile(source)) {
                for (Enumeration<JarEntry> jarEntries = jar.entries(); jarEntries.hasMoreElements(); ) {
                    entries.add(jarEntries.nextElement().getName());
                }
            }
        }

        List<Class<?>> classes = new ArrayList<Class<?>>();
        for (String entry : entries) {
            if (entry.startsWith(packagePath) && entry.endsWith(".class")) {
                String className = entry.substring(0, entry.length() - ".class".length()).replace('/', '.');
                classes.add(Class.forName(className, false, modClass.getClassLoader()));
            }
        }
        return classes;
    }

    private static synchronized void configureLogging() {
        if (loggingConfigured) {
            return;
        }

        ConfigurationBuilder<BuiltConfiguration> builder = ConfigurationBuilderFactory.newConfigurationBuilder();
        builder.add(builder.newAppender("Console", "Console").addAttribute("follow", true)
                .add(builder.newLayout("PatternLayout").addAttribute("pattern", "[%d{HH:mm:ss}] [%level] [%logger]: %msg%n")));
        builder.add(builder.newRootLogger(Level.INFO).add(builder.newAppenderRef("Console")));
        Configurator.initialize(builder.build());
        loggingConfigured = true;
    }
}
