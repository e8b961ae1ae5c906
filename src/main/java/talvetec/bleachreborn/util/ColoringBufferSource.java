/*
 * Tints geometry by wrapping another MultiBufferSource: every consumer it hands out forwards
 * vertex data unchanged to the inner one, except the two colour setters, whose four channels are
 * multiplied by fixed factors first. ModelHandler builds one of these for each tinted render call.
 */
package talvetec.bleachreborn.util;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class ColoringBufferSource implements MultiBufferSource
{
    /**
     * Per-channel multipliers applied to every colour written through this source; 1 keeps a
     * channel as given and 0 zeroes it.
     */
    public final float _r;
    public final float _g;
    public final float _b;
    public final float _a;

    private final MultiBufferSource inner;

    public ColoringBufferSource(float r, float g, float b, float a, MultiBufferSource inner)
    {
        this._r = r;
        this._g = g;
        this._b = b;
        this._a = a;
        this.inner = inner;
    }

    @Override
    public VertexConsumer m_6299_(RenderType rt)
    {
        // Wraps each consumer the inner source returns for rt, so the tint holds for whatever
        // render type the caller asks for.
        return new ConsumerWrapper(inner.m_6299_(rt));
    }

    /**
     * Holds one inner consumer and delegates every call to it; only the two colour methods change
     * the values passed on.
     */
    private class ConsumerWrapper implements VertexConsumer
    {
        private final VertexConsumer buffer;

        public ConsumerWrapper(VertexConsumer buffer)
        {
            this.buffer = buffer;
        }

        @Override
        public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z)
        {
            return buffer.m_252986_(matrix, x, y, z);
        }

        @Override
        public VertexConsumer m_5483_(double x, double y, double z)
        {
            return buffer.m_5483_(x, y, z);
        }

        @Override
        public VertexConsumer m_6122_(int r, int g, int b, int a)
        {
            // Integer channels are scaled and then truncated toward zero by the cast, so with _r =
            // 0.5 a red of 255 becomes 127, not 128.
            return buffer.m_6122_(
                    (int)(r * _r),
                    (int)(g * _g),
                    (int)(b * _b),
                    (int)(a * _a)
            );
        }

        @Override
        public VertexConsumer m_85950_(float r, float g, float b, float a)
        {
            // Float channels are scaled with no rounding, so an alpha of 0.8 with _a = 0.5 is sent
            // as 0.4.
            return buffer.m_85950_(
                    r * _r,
                    g * _g,
                    b * _b,
                    a * _a
            );
        }

        @Override
        public VertexConsumer m_7421_(float u, float v){
            return buffer.m_7421_(u, v);
        }

        @Override
        public VertexConsumer m_7122_(int u, int v) {
            return buffer.m_7122_(u, v);
        }

        @Override
        public VertexConsumer m_7120_(int u, int v) {
            return buffer.m_7120_(u, v);
        }

        @Override
        public VertexConsumer m_5601_(float x, float y, float z) {
            return buffer.m_5601_(x, y, z);
        }

        @Override
        public VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z) {
            return buffer.m_252939_(matrix, x, y, z);
        }

        @Override
        public void m_5752_() { buffer.m_5752_(); }

        @Override
        public void m_7404_(int r, int g, int b, int a) { buffer.m_7404_(r, g, b, a); }

        @Override
        public void m_141991_() { buffer.m_141991_(); }
    }
}
