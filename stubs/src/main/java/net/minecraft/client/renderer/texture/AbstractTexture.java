// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.renderer.texture;

/** A texture the texture manager holds; closing releases it. */
public abstract class AbstractTexture implements AutoCloseable {
    private boolean closed;

    @Override
    public void close() { closed = true; }
}
