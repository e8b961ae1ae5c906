/*
 * Shared abstract base for hollow entity models that adds only constructors over
 * HierarchicalModel. The no-argument form passes RenderType::m_110473_, and the other lets
 * subclasses supply their own texture-to-RenderType function.
 */
package talvetec.bleachreborn.models;

import java.util.function.Function;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Base model for all Bleach Hollow mobs.
 */
public abstract class BaseBleachHollowModel<T extends Entity> extends HierarchicalModel<T>
{
	public BaseBleachHollowModel()
	{
		this(RenderType::m_110473_);
	}

	public BaseBleachHollowModel(Function<ResourceLocation, RenderType> pRenderType)
	{
		super(pRenderType);
	}
}
