// Stand-in for the NeoForge loader (not the loader): something a mod hands to the loader or the game.
package net.neoforged.fml;

public interface IExtensionPoint {}
