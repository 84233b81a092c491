// Stand-in for NeoForge's client hooks: nothing cancels a scroll here.
package net.neoforged.neoforge.client;

import net.minecraft.client.MouseHandler;
import net.minecraft.client.gui.screens.Screen;

public final class ClientHooks {
    private ClientHooks() {}

    public static boolean onScreenMouseScrollPre(MouseHandler handler, Screen screen, double x, double y) { return false; }

    public static void onScreenMouseScrollPost(MouseHandler handler, Screen screen, double x, double y) {}
}
