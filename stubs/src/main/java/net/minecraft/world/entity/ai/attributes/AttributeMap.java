// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.ai.attributes;

import javax.annotation.Nullable;
import java.util.LinkedHashMap;
import java.util.Map;

/** The attribute instances of one entity, made from its type's supplier. */
public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
        supplier.values().forEach((attribute, value) -> {
            // Changes go untracked here; Minecraft's map collects changed syncable attributes for
            // syncing.
            AttributeInstance instance = new AttributeInstance(attribute, i -> {});
            instance.m_22100_(value);
            instances.put(attribute, instance);
        });
    }

    /** getInstance: null where the entity's type has no such attribute */
    @Nullable
    public AttributeInstance m_22146_(Attribute attribute) { return instances.get(attribute); }

    /** getValue */
    public double m_22181_(Attribute attribute) {
        AttributeInstance i = instances.get(attribute);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return i.m_22135_();
    }
}
