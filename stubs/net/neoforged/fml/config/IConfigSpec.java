// Stand-in for the NeoForge loader (not the loader): a config's shape.
package net.neoforged.fml.config;

public interface IConfigSpec {}
