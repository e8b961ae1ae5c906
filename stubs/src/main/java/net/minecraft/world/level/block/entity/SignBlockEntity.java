// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.world.level.block.state.BlockState;

/** The text on both sides of a sign. */
public class SignBlockEntity extends BlockEntity {
    private SignText frontText = new SignText();
    private SignText backText = new SignText();
    private boolean isWaxed;

    public SignBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.f_58924_, pos, state); }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Through this stub's SignText codec each line is saved as plain text, where Minecraft
        // saves it as a JSON text component that keeps its style.
        SignText.f_276558_.encodeStart(NbtOps.f_128958_, frontText).result().ifPresent(t -> tag.m_128365_("front_text", t));
        SignText.f_276558_.encodeStart(NbtOps.f_128958_, backText).result().ifPresent(t -> tag.m_128365_("back_text", t));
        tag.m_128379_("is_waxed", isWaxed);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128441_("front_text")) SignText.f_276558_.parse(NbtOps.f_128958_, tag.m_128423_("front_text")).result().ifPresent(t -> frontText = t);
        if (tag.m_128441_("back_text")) SignText.f_276558_.parse(NbtOps.f_128958_, tag.m_128423_("back_text")).result().ifPresent(t -> backText = t);
        isWaxed = tag.m_128471_("is_waxed");
    }
}
