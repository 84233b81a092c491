// Stand-in for NeoForge's launcher and the game's client loop, weaving with the real Mixin library.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import dev.bravovik.BravoVikMod;
import dev.bravovik.client.BravoVikClientEvents;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinService;
import org.spongepowered.asm.service.MixinServiceAbstract;

import xyz.kwahson.core.ui.screen.TabbedScreen;
import xyz.kwahson.core.ui.widget.SliderField;
import xyz.kwahson.core.ui.widget.ToggleField;

public final class FmlLauncher {
    private static final ClassLoader HOST = FmlLauncher.class.getClassLoader();

    private FmlLauncher() {}

    /**
     * Unlike NeoForge, only the first mods entry is constructed, though every mixins entry is
     * registered.
     */
    public static void main(String[] args) throws Exception {
        Config mods = new TomlParser().parse(HOST.getResourceAsStream("META-INF/neoforge.mods.toml"));
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        mods.<List<Config>>get("mixins").forEach(mixins -> Mixins.addConfiguration(mixins.get("config")));
        // Mixin applies nothing before the DEFAULT phase; mod loaders reach it by reflection.
        var gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        var transformer = ((Service) MixinService.getService()).transformer();
        // Stands in for the game's transforming loader. Classes on the host path, other than JDK,
        // Mixin and Service classes, are woven by Mixin on first load, and Mixin's synthetic
        // classes are generated.
        var game = new ClassLoader(HOST) {
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                var url = HOST.getResource(name.replace('.', '/') + ".class");
                byte[] bytes;
                if (findLoadedClass(name) != null) {
                    return findLoadedClass(name);
                } else if (name.startsWith("org.spongepowered.asm.synthetic.")) {
                    bytes = transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name);
                } else if (url == null || url.getProtocol().equals("jrt") || name.startsWith("org.spongepowered.")
                        || name.startsWith(Service.class.getName())) {
                    return super.loadClass(name, resolve);
                } else {
                    try {
                        bytes = transformer.transformClassBytes(name, name, url.openStream().readAllBytes());
                    } catch (IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                }
                return defineClass(name, bytes, 0, bytes.length);
            }
        };
        game.loadClass(FmlLauncher.class.getName()).getMethod("run", String.class, String.class).invoke(null,
            mods.<List<Config>>get("mods").get(0).get("modId"), args.length > 0 ? args[0] : ".");
    }

    /** The host's part, in the game's class loader. */
    public static void run(String modId, String gameDir) throws IOException {
        var container = new ModContainer(modId);
        new BravoVikMod(container);
        container.loadConfigs(Path.of(gameDir));
        var bus = BusBuilder.builder().build();
        bus.register(BravoVikClientEvents.class);
        var mc = Minecraft.getInstance();
        mc.setScreen(new Screen(Component.literal("Mods")));
        // The game ticks twenty times a second; here one ClientTickEvent.Post follows each input
        // line, including a rejected one, and end of input ends the run.
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); bus.post(new ClientTickEvent.Post())) {
            String line = in.nextLine();
            String[] words = line.split(" ");
            String label = line.substring(words[0].length()).strip();
            try {
                switch (words[0]) {
                    case "quit" -> System.exit(0);
                    case "scroll" -> mc.mouseHandler.onScroll(0L, Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                    case "config" -> mc.setScreen(container.getExtensionPoint(IConfigScreenFactory.class).createScreen(mc, mc.screen));
                    case "click" -> ((ToggleField) ((TabbedScreen) mc.screen).field(label)).press();
                    case "slide" -> ((SliderField) ((TabbedScreen) mc.screen).field(label.replaceAll(" ?\\S*$", "")))
                        .slide(Double.parseDouble(words[words.length - 1]));
                    case "close" -> mc.setScreen(null);
                    default -> throw new IllegalArgumentException(line);
                }
                if (line.matches("(config|click|slide).*")) {
                    System.out.println(mc.screen);
                }
            } catch (RuntimeException e) {
                System.out.println("Unknown command, field or number: " + line);
            }
        }
    }

    public static final class Service extends MixinServiceAbstract implements IGlobalPropertyService, IClassBytecodeProvider {
        private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();

        private record Key(String name) implements IPropertyKey {}

        IMixinTransformer transformer() { return getInternal(IMixinTransformerFactory.class).createTransformer(); }

        public String getName() { return "FmlLauncher"; }

        public boolean isValid() { return true; }

        public IClassProvider getClassProvider() { return null; }

        public IClassBytecodeProvider getBytecodeProvider() { return this; }

        public ITransformerProvider getTransformerProvider() { return null; }

        public IClassTracker getClassTracker() { return null; }

        public IMixinAuditTrail getAuditTrail() { return null; }

        public List<String> getPlatformAgents() { return List.of(); }

        public ContainerHandleVirtual getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }

        public InputStream getResourceAsStream(String name) { return HOST.getResourceAsStream(name); }

        public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }

        public ClassNode getClassNode(String name, boolean runTransformers) throws IOException { return getClassNode(name, runTransformers, 0); }

        public ClassNode getClassNode(String name, boolean runTransformers, int flags) throws IOException {
            ClassNode node = new ClassNode();
            new ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")).accept(node, flags);
            return node;
        }

        public IPropertyKey resolveKey(String name) { return new Key(name); }

        public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }

        public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }

        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }

        public String getPropertyString(IPropertyKey key, String defaultValue) { return String.valueOf(getProperty(key, defaultValue)); }
    }
}
