// Stand-in for the maker's library, from its callers: config values bound to fields.
package xyz.kwahson.core.config;

import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.common.ModConfigSpec;

import xyz.kwahson.core.ui.binding.ValueBinding;

public final class ConfigBinding {
    private ConfigBinding() {}

    public static ValueBinding<Boolean> bool(Component label, ModConfigSpec.BooleanValue value, boolean fallback) {
        return new ValueBinding<>(label, () -> SafeConfig.getBool(value, fallback), value::set);
    }

    public static ValueBinding<Double> doubleValue(Component label, ModConfigSpec.DoubleValue value, double fallback) {
        return new ValueBinding<>(label, () -> SafeConfig.getDouble(value, fallback), value::set);
    }

    public static <T> ValueBinding<T> saving(ValueBinding<T> binding, ModConfigSpec spec) {
        return new ValueBinding<>(binding.label(), binding.getter(), binding.setter().andThen(value -> spec.save()));
    }
}
