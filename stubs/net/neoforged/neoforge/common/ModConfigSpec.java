// Stand-in for NeoForge's config spec, over a NightConfig TOML file.
package net.neoforged.neoforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public final class ModConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private CommentedFileConfig config;

    public boolean isLoaded() { return config != null; }

    public void save() { config.save(); }

    /** The host's load adds missing keys at their defaults; it corrects nothing. */
    public void load(Path file) {
        // sync: NightConfig otherwise writes in the background, and a short run may end first.
        config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
        config.load();
        values.forEach(value -> config.add(value.getPath(), value.getDefault()));
        save();
    }

    public static final class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private String section = "";

        /**
         * Only one level: push replaces the section, where NeoForge nests pushes and pop drops one
         * level.
         */
        public void push(String name) { section = name + "."; }

        public void pop() { section = ""; }

        /**
         * Comments are dropped; NeoForge writes them into the TOML file.
         */
        public Builder comment(String... lines) { return this; }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(spec, section + name, defaultValue));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(spec, section + name, defaultValue, min, max));
        }

        public ModConfigSpec build() { return spec; }

        private <V extends ConfigValue<?>> V add(V value) {
            spec.values.add(value);
            return value;
        }
    }

    /** get() fails when the spec is not loaded or the stored type is wrong. */
    public interface ConfigValue<T> {
        ModConfigSpec spec();

        T get();

        default void set(T value) { spec().config.set(getPath(), value); }

        T getDefault();

        String getPath();

        boolean isValid();
    }

    public record BooleanValue(ModConfigSpec spec, String getPath, Boolean getDefault) implements ConfigValue<Boolean> {
        /**
         * Reads the file on each call; NeoForge caches the value until reload.
         */
        public Boolean get() { return spec.config.get(getPath); }

        public boolean isValid() { return spec.config.get(getPath) instanceof Boolean; }
    }

    public record DoubleValue(ModConfigSpec spec, String getPath, Double getDefault, double min, double max)
            implements ConfigValue<Double> {
        public Double get() { return spec.config.<Number>get(getPath).doubleValue(); }

        public boolean isValid() { return spec.config.get(getPath) instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max; }
    }
}
