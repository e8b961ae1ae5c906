// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    /** A buffer source whose buffers take vertices and draw nothing. */
    class BufferSource implements MultiBufferSource {
        /**
         * A fresh consumer each call; the game's reuses one builder per type.
         */
        @Override
        public VertexConsumer m_6299_(RenderType type) { return new NullConsumer(); }

        /** endBatch: draws what the buffers hold, which is nothing here. */
        public void m_109911_() { }
    }

    class NullConsumer implements VertexConsumer {
        public VertexConsumer m_5483_(double x, double y, double z) { return this; }
        public VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
        public VertexConsumer m_7421_(float u, float v) { return this; }
        public VertexConsumer m_7122_(int u, int v) { return this; }
        public VertexConsumer m_7120_(int u, int v) { return this; }
        public VertexConsumer m_5601_(float x, float y, float z) { return this; }
        public void m_5752_() { }
        public void m_7404_(int r, int g, int b, int a) { }
        public void m_141991_() { }
    }
}
