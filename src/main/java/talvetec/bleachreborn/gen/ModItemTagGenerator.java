/*
 * Generates item tag data under the bleachreborn namespace, adding each of three record items to
 * the same two tags taken from the vanilla ItemTags set. The constructor only forwards its
 * arguments to ItemTagsProvider, and the overridden hook does all the tagging.
 */
package talvetec.bleachreborn.gen;

import java.util.concurrent.CompletableFuture;

import talvetec.bleachreborn.init.ModItems;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModItemTagGenerator extends ItemTagsProvider {
    /**
     * The block tag future is passed up unchanged, and nothing in this class copies block tags
     * into item tags.
     */
    public ModItemTagGenerator(PackOutput pOutput, CompletableFuture<HolderLookup.Provider> pLookupProvider, CompletableFuture<TagsProvider.TagLookup<Block>> pBlockTags, @Nullable ExistingFileHelper existingFileHelper) {
        super(pOutput, pLookupProvider, pBlockTags, "bleachreborn", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider pProvider) {
        // Each record needs both calls, one per tag, so a new record means repeating the pair. The
        // provider argument is not read.
        this.m_206424_(ItemTags.f_13158_)
                .m_255245_(ModItems.RECORD_ASTERISK.get());
        this.m_206424_(ItemTags.f_13159_)
                .m_255245_(ModItems.RECORD_ASTERISK.get());
        this.m_206424_(ItemTags.f_13158_)
                .m_255245_(ModItems.RECORD_NUMBER_ONE.get());
        this.m_206424_(ItemTags.f_13159_)
                .m_255245_(ModItems.RECORD_NUMBER_ONE.get());
        this.m_206424_(ItemTags.f_13158_)
                .m_255245_(ModItems.RECORD_ESCALON.get());
        this.m_206424_(ItemTags.f_13159_)
                .m_255245_(ModItems.RECORD_ESCALON.get());
    }
}
