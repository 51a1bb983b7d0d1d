// Stand-in of NeoForge (not its code): the side a class runs on.
package net.neoforged.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER
}
