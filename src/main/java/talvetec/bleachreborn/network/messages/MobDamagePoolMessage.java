package talvetec.bleachreborn.network.messages;

import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client update of a mob's shared spirit XP pool for one contributor: the mob's health,
 * this player's share of the damage, the pool, and on death what this player was awarded. The
 * client shows it above the hotbar.
 */
public final class MobDamagePoolMessage {
    private final int entityId;
    private final Component name;
    private final float remainingHealth;
    private final float maxHealth;
    private final float playerDamage;
    private final float totalDamage;
    private final float rewardPool;
    private final float awarded;
    private final boolean defeated;

    public MobDamagePoolMessage(int entityId, Component name, float remainingHealth, float maxHealth, float playerDamage,
                                float totalDamage, float rewardPool, float awarded, boolean defeated) {
        this.entityId = entityId;
        this.name = name;
        this.remainingHealth = remainingHealth;
        this.maxHealth = maxHealth;
        this.playerDamage = playerDamage;
        this.totalDamage = totalDamage;
        this.rewardPool = rewardPool;
        this.awarded = awarded;
        this.defeated = defeated;
    }

    /**
     * Reads the fields in exactly the order toBytes writes them; a field added to one must go in
     * the other at the same place.
     */
    public MobDamagePoolMessage(FriendlyByteBuf buf) {
        this(buf.m_130242_(), buf.m_130238_(), buf.readFloat(), buf.readFloat(), buf.readFloat(),
                buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readBoolean());
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130130_(entityId);
        buf.m_130083_(name);
        buf.writeFloat(remainingHealth);
        buf.writeFloat(maxHealth);
        buf.writeFloat(playerDamage);
        buf.writeFloat(totalDamage);
        buf.writeFloat(rewardPool);
        buf.writeFloat(awarded);
        buf.writeBoolean(defeated);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();

        context.enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            // Dropped when there is no local player to show it to.
            if (mc.f_91074_ == null) {
                return;
            }
            // Each update overwrites the last one above the hotbar instead of adding lines to
            // chat.
            mc.f_91074_.m_5661_(text(), true);
        });

        context.setPacketHandled(true);
        return true;
    }

    /**
     * For example "Hollow Bat: 12/40 HP | Your damage 28.0 (100%) | Pool 16 SXP" while it lives,
     * and "Hollow Bat defeated | +16.0 Spirit XP (100%)" once it dies.
     */
    private Component text() {
        // Share of all damage dealt, rounded to a whole percent: 28 of 40 gives 70. With no damage
        // dealt yet it is 0, so nothing is divided by zero.
        int share = totalDamage > 0.0F ? Math.round(playerDamage / totalDamage * 100.0F) : 0;
        if (defeated) {
            // Locale.ROOT keeps the decimal point a dot whatever the player's language.
            return Component.m_237113_("").m_7220_(name).m_130946_(String.format(Locale.ROOT,
                    " defeated | +%.1f Spirit XP (%d%%)", awarded, share));
        }
        return Component.m_237113_("").m_7220_(name).m_130946_(String.format(Locale.ROOT,
                ": %.0f/%.0f HP | Your damage %.1f (%d%%) | Pool %.0f SXP",
                remainingHealth, maxHealth, playerDamage, share, rewardPool));
    }
}
