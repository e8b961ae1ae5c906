// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** A render type names how something is drawn and with which texture; nothing is drawn here. */
public class RenderType {
    private final String name;
    private final ResourceLocation texture;

    /**
     * Each factory call makes a new object, never equal to another; the game caches and shares
     * them. The outline flag is ignored here.
     */
    private RenderType(String name, ResourceLocation texture) { this.name = name; this.texture = texture; }

    /** entitySolid */
    public static RenderType m_110446_(ResourceLocation t) { return new RenderType("entity_solid", t); }
    /** entityCutout */
    public static RenderType m_110452_(ResourceLocation t) { return new RenderType("entity_cutout", t); }
    /** entityCutoutNoCull */
    public static RenderType m_110458_(ResourceLocation t) { return new RenderType("entity_cutout_no_cull", t); }
    /** entityTranslucent */
    public static RenderType m_110473_(ResourceLocation t) { return new RenderType("entity_translucent", t); }
    /** entityTranslucentCull */
    public static RenderType m_110467_(ResourceLocation t) { return new RenderType("entity_translucent_cull", t); }
    /** solid */
    public static RenderType m_110451_() { return new RenderType("solid", null); }
    /** cutout */
    public static RenderType m_110463_() { return new RenderType("cutout", null); }

    /** entityTranslucentCull */
    public static RenderType m_110470_(ResourceLocation t) { return new RenderType("entity_translucent_cull", t); }
    /** entityTranslucent(texture, outline) */
    public static RenderType m_110454_(ResourceLocation t, boolean outline) { return new RenderType("entity_translucent", t); }
    /** entityTranslucentEmissive */
    public static RenderType m_234338_(ResourceLocation t) { return new RenderType("entity_translucent_emissive", t); }
    /** outline */
    public static RenderType m_110491_(ResourceLocation t) { return new RenderType("outline", t); }
    /** dragonRays */
    public static RenderType m_285907_() { return new RenderType("dragon_rays", null); }

    @Override
    public String toString() { return name + (texture == null ? "" : "[" + texture + "]"); }
}
