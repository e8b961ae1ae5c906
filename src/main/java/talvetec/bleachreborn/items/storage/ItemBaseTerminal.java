package talvetec.bleachreborn.items.storage;

import java.util.function.Consumer;

import talvetec.bleachreborn.renderer.item.BaseTerminalItemRenderer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Item of the Base Terminal. It places the block like any block item and is drawn with the
 * terminal's 3D model.
 */
public class ItemBaseTerminal extends BlockItem {

    /**
     * Placing the block is left wholly to BlockItem.
     */
    public ItemBaseTerminal(Block block, Item.Properties properties) {
        super(block, properties);
    }

    /**
     * Every stack is drawn by the single shared BaseTerminalItemRenderer instance returned below.
     */
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return BaseTerminalItemRenderer.INSTANCE;
            }
        });
    }
}
