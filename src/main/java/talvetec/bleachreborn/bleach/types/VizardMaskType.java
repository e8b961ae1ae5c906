package talvetec.bleachreborn.bleach.types;

import java.util.function.IntFunction;

import javax.annotation.Nullable;

import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.Contract;

/**
 * The Vizard mask styles. Each one needs the model item/<name>_mask_model, which the client
 * registers for every constant.
 */
public enum VizardMaskType implements StringRepresentable {
    HOLLOW(0, "hollow"),
    /**
     * The ids must stay continuous from 0, since the id map rejects gaps and stored masks are read
     * back by id.
     */
    WOLF(1, "wolf");

    public static final StringRepresentable.EnumCodec<VizardMaskType> CODEC = StringRepresentable.m_216439_(VizardMaskType::values);
    /**
     * A stored id out of range reads back as HOLLOW, the plain mask.
     */
    private static final IntFunction<VizardMaskType> BY_ID = ByIdMap.m_262839_(VizardMaskType::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
    private final int id;
    private final String name;

    private VizardMaskType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String m_7912_() {
        return this.name;
    }

    /**
     * Any int gives a mask, so reading a stored id never yields null.
     */
    public static VizardMaskType byId(int i) {
        return BY_ID.apply(i);
    }

    @Nullable
    @Contract("_,!null->!null;_,null->_")
    public static VizardMaskType byName(String targetName, @Nullable VizardMaskType fallback) {
        // Only "hollow" and "wolf" resolve; anything else returns the fallback as given.
        VizardMaskType result = CODEC.m_216455_(targetName);
        return result != null ? result : fallback;
    }
}
