// Stand-in for NeoForge's mod container.
package net.neoforged.fml;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class ModContainer {
    private final String modId;
    private final Map<ModConfig.Type, ModConfigSpec> configs = new HashMap<>();
    private final Map<Class<?>, Object> extensions = new HashMap<>();

    public ModContainer(String modId) { this.modId = modId; }

    /**
     * Only stores the spec; in NeoForge it becomes a ModConfig that the loader itself opens.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.put(type, spec); }

    public <T> void registerExtensionPoint(Class<T> point, T extension) { extensions.put(point, extension); }

    public <T> T getExtensionPoint(Class<T> point) { return point.cast(extensions.get(point)); }

    public void loadConfigs(Path gameDir) throws IOException {
        Path dir = Files.createDirectories(gameDir.resolve("config"));
        configs.forEach((type, spec) -> spec.load(dir.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml")));
    }
}
