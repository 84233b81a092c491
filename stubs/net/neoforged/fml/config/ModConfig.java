// Stand-in for NeoForge's config kinds.
package net.neoforged.fml.config;

public final class ModConfig {
    public enum Type { CLIENT }
}
