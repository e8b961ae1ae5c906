// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.ai.attributes;

/** A kind of attribute: its translation key and default value. */
public class Attribute {
    private final String descriptionId;
    private final double defaultValue;
    private boolean syncable;

    protected Attribute(String descriptionId, double defaultValue) { this.descriptionId = descriptionId; this.defaultValue = defaultValue; }

    /** getDefaultValue */
    public double m_22082_() { return defaultValue; }

    /** sanitizeValue */
    public double m_6740_(double value) { return value; }

    /** setSyncable */
    public Attribute m_22084_(boolean sync) { syncable = sync; return this; }

    @Override
    public String toString() { return descriptionId; }
}
