// Replacement of Kleiders Custom Renderer API (not its code), written from the mod's calls: marks the
// renderers whose render events the mod's procedures skip, so their own renders do not start them again.
package com.kleiders.kleidersplayerrenderer;

public interface KleidersIgnoreCancel {
}
