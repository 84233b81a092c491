// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final MouseHandler mouseHandler = new MouseHandler();
    public Screen screen;

    public static Minecraft getInstance() { return INSTANCE; }

    /**
     * Only assigns, unlike Minecraft, which also initialises screens.
     */
    public void setScreen(Screen screen) { this.screen = screen; }
}
