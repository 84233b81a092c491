// Stand-in for Minecraft's screen: it prints the scroll it gets.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component title;

    public Screen(Component title) { this.title = title; }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        System.out.println(title.getString() + " received scroll " + scrollX + " " + scrollY);
        return false;
    }
}
