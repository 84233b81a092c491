// Stand-in for the maker's library, from its callers: a tabbed screen, shown as text.
package xyz.kwahson.core.ui.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import xyz.kwahson.core.ui.layout.FormLayout;

public final class TabbedScreen extends Screen {
    private final List<Object> tabs = new ArrayList<>();

    private TabbedScreen(String title) { super(Component.literal(title)); }

    /** Closing is the host's part here. */
    public static TabbedScreen builder(String title, Screen parent) { return new TabbedScreen(title); }

    public TabbedScreen tab(String name, Consumer<FormLayout> content) {
        FormLayout form = new FormLayout();
        content.accept(form);
        tabs.addAll(List.of("\n[" + name + "]\n", form));
        return this;
    }

    public TabbedScreen build() { return this; }

    public Object field(String label) {
        return tabs.stream().map(tab -> tab instanceof FormLayout form ? form.field(label) : null)
            .filter(Objects::nonNull).findFirst().orElse(null);
    }

    public String toString() { return title.getString() + String.join("", tabs.stream().map(String::valueOf).toList()); }
}
