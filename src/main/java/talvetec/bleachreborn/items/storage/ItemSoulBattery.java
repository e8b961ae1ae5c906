/*
 * Soul energy container that stores its charge as an integer in the stack tag under
 * SoulBatteryEnergy, capped at CAPACITY. The static get, add and extract helpers clamp every read
 * and write to the range 0 to CAPACITY and return the amount actually moved. The durability-style
 * bar and the tooltip read the same clamped value.
 */
package talvetec.bleachreborn.items.storage;

import java.util.List;
import java.util.function.Consumer;

import talvetec.bleachreborn.renderer.item.SoulBatteryRenderer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

public class ItemSoulBattery extends Item {
    public static final int CAPACITY = 4_320_000;
    private static final String ENERGY_TAG = "SoulBatteryEnergy";

    public ItemSoulBattery() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return SoulBatteryRenderer.INSTANCE;
            }
        });
    }

    public static int getEnergy(ItemStack stack) {
        // Clamps whatever the tag holds: a negative value reads as 0, and one above CAPACITY reads
        // as CAPACITY.
        return Math.max(0, Math.min(CAPACITY, stack.m_41784_().m_128451_(ENERGY_TAG)));
    }

    public static int addEnergy(ItemStack stack, int amount) {
        int stored = getEnergy(stack);
        // A negative offer accepts nothing. Otherwise the amount is limited to the free space, so
        // 4,319,500 stored with 1,000 offered accepts 500.
        int accepted = Math.min(Math.max(0, amount), CAPACITY - stored);
        stack.m_41784_().m_128405_(ENERGY_TAG, stored + accepted);
        return accepted;
    }

    public static int extractEnergy(ItemStack stack, int amount) {
        int stored = getEnergy(stack);
        // Extraction is limited to what is stored, so 300 stored with 1,000 requested returns 300
        // and leaves 0.
        int extracted = Math.min(Math.max(0, amount), stored);
        stack.m_41784_().m_128405_(ENERGY_TAG, stored - extracted);
        return extracted;
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        // The bar shows only until the battery is full.
        return getEnergy(stack) < CAPACITY;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        // Bar width on a 0 to 13 scale, rounded. Half charge (2,160,000) gives 6.5, which rounds
        // to 7.
        return Math.round(13f * getEnergy(stack) / (float) CAPACITY);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        return 0x35D9EE;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_(getEnergy(stack) + " / " + CAPACITY + " Soul Energy").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237113_("Hold while meditating to charge from Spirit").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Charging consumes 1 Spirit per 1,000 Soul Energy").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Insert into a Reishi Power Core; swap to preserve remaining charge").m_130940_(ChatFormatting.GRAY));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
