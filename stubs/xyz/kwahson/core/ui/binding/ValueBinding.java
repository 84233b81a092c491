// Stand-in for the maker's library, from its callers: a labelled value.
package xyz.kwahson.core.ui.binding;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public record ValueBinding<T>(Component label, Supplier<T> getter, Consumer<T> setter) {
    public T get() { return getter.get(); }

    public void set(T value) { setter.accept(value); }
}
