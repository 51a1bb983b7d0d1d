// Stand-in of NeoForge (not its code): marks a member that exists on one side only.
package net.neoforged.api.distmarker;

public @interface OnlyIn {
	Dist value();
}
