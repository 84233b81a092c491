// Stand-in for the maker's library, from its callers: config reads and checks.
package xyz.kwahson.core.config;

import java.util.function.Supplier;

import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.ModConfigSpec.ConfigValue;

public final class SafeConfig {
    private SafeConfig() {}

    public static boolean getBool(ModConfigSpec.BooleanValue value, boolean fallback) { return read(value::get, fallback); }

    /** A number out of range comes back as stored. */
    public static double getDouble(ModConfigSpec.DoubleValue value, double fallback) { return read(value::get, fallback); }

    @SuppressWarnings("unchecked")
    public static void validateOrReset(String modId, ModConfigSpec spec, ConfigValue<?>... values) {
        boolean reset = false;
        for (ConfigValue<?> value : values) {
            if (!value.isValid()) {
                ((ConfigValue<Object>) value).set(value.getDefault());
                reset = true;
                System.err.println("[" + modId + "] WARN " + value.getPath() + " reset to its default");
            }
        }
        if (reset) {
            spec.save();
        }
    }

    private static <T> T read(Supplier<T> value, T fallback) {
        try {
            return value.get();
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
