// Stand-in for the NeoForge loader (not the loader): the two physical sides.
package net.neoforged.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
