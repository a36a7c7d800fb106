// Stand-in for NeoForge's KeyConflictContext (not served here).
package net.neoforged.neoforge.client.settings;

public enum KeyConflictContext {
    IN_GAME
}
