/*
 * Holds everything a skill-tree node needs for display: icon, name, title, description, optional
 * background, frame, visibility flags, skill id, the kido requirement and a grid position. The
 * constructors chain into the ten-argument one and fill in defaults: a null frame becomes TASK,
 * connect becomes true, the id becomes 0 and requireKido becomes false. Most setters return this
 * so calls can be chained after construction. serializeToNetwork and fromNetwork read and write
 * the same fields in the same order, so a change to one must be mirrored in the other. The main
 * constructor touches the client Minecraft class, so building an instance depends on client
 * classes being present.
 */
package talvetec.bleachreborn.bleach.skilltree;

import java.util.Random;

import javax.annotation.Nullable;

import talvetec.bleachreborn.bleach.types.BleachSkill;

import net.minecraft.advancements.FrameType;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.RegistryObject;

public class DisplayInfo {
    private String name;
    private Component title;
    private Component description;
    private ItemStack icon;
    @Nullable
    private final ResourceLocation background;
    /**
     * Never null after construction, because the main constructor replaces a null argument with
     * TASK; setFrame can still store null.
     */
    private FrameType frame;
    private boolean hidden;
    @Nullable
    private DisplayInfo.Position position;
    private boolean connect;
    /**
     * Changed only through setUnlocked and not sent over the network, so a node rebuilt by
     * fromNetwork always starts as false.
     */
    private boolean unlocked;
    private final int skillId;
    private final boolean requireKido;
    private Player player;

    public DisplayInfo(ItemStack pIcon, String name, Component pTitle, Component pDescription, @Nullable ResourceLocation pBackground, @Nullable FrameType pFrame, boolean pHidden, boolean connect, int id, boolean requireKido) {
        this.player = Minecraft.m_91087_().f_91074_;
        this.name = name;
        this.title = pTitle;
        this.description = pDescription;
        this.icon = pIcon;
        this.background = pBackground;

        // The shorter constructors pass null here, so each of them ends up with a TASK frame.
        if (pFrame == null) {
            this.frame = FrameType.TASK;
        } else {
            this.frame = pFrame;
        }

        this.hidden = pHidden;
        this.connect = connect;
        this.skillId = id;
        this.requireKido = requireKido;
    }

    public DisplayInfo(ItemStack pIcon, String name, Component pTitle, Component pDescription, @Nullable ResourceLocation pBackground, FrameType pFrame, boolean pHidden) {
        this(pIcon, name, pTitle, pDescription, pBackground, pFrame, pHidden, true, 0, false);
    }

    public DisplayInfo(ItemStack pIcon, String name, Component pTitle, Component pDescription, @Nullable ResourceLocation pBackground, int skillId) {
        // Nodes built through this path are visible, connected and do not require kido.
        this(pIcon, name, pTitle, pDescription, pBackground, null, false, true, skillId, false);
    }

    public DisplayInfo(RegistryObject<Item> pIcon, String name, Component pTitle, Component pDescription, @Nullable ResourceLocation pBackground, int skillId) {
        // The registry entry is resolved as soon as the node is constructed, so the item must
        // already be registered by then.
        this(pIcon.get().m_7968_(), name, pTitle, pDescription, pBackground, skillId);
    }

    public DisplayInfo(RegistryObject<Item> pIcon, String name, String pTitle, String pDescription, @Nullable ResourceLocation pBackground, int skillId) {
        this(pIcon.get().m_7968_(), name, Component.m_237113_(pTitle), Component.m_237113_(pDescription), pBackground, skillId);
    }

    public DisplayInfo(RegistryObject<Item> pIcon, String name, String pTitle, String pDescription, @Nullable ResourceLocation pBackground) {
        this(pIcon, name, Component.m_237113_(pTitle), Component.m_237113_(pDescription), pBackground, 0);
    }

    public DisplayInfo(ItemStack pIcon, String name, Component pTitle, Component pDescription, int skillId) {
        this(pIcon, name, pTitle, pDescription, null, skillId);
    }

    public DisplayInfo(ItemStack pIcon, String name, String pTitle, String pDescription, int skillId) {
        this(pIcon, name, Component.m_237113_(pTitle), Component.m_237113_(pDescription), skillId);
    }

    public DisplayInfo(ItemStack pIcon, String name, Component pTitle, Component pDescription) {
        this(pIcon, name, pTitle, pDescription, 0);
    }

    /**
     * A null argument always leaves the node at (0, 0). A non-null Position is stored by
     * reference, so later changes to that object also move this node.
     */
    public DisplayInfo setLocation(@Nullable DisplayInfo.Position position) {
        if (position == null) {
            Random random = new Random();
            int x = random.nextInt(7);
            int y = random.nextInt(7);

            while (x == 0 || y == 0) {
                x = random.nextInt(7);
                y = random.nextInt(7);

                if (x != 0 && y != 0) {
                    break;
                }
            }

            this.position = new DisplayInfo.Position(0, 0);
            return this;
        }

        this.position = position;
        return this;
    }

    /**
     * A missing Position is created first. setPosition then overwrites it with the unnarrowed
     * values, so an x of 200 is stored as 200 even though the byte cast in the constructor alone
     * would have given -56.
     */
    public DisplayInfo setLocation(int x, int y) {
        if (this.position == null) {
            this.position = new DisplayInfo.Position(x, y);
        }

        this.position.setPosition(x, y);
        return this;
    }

    public DisplayInfo setIcon(ItemStack icon) {
        this.icon = icon;
        return this;
    }

    public DisplayInfo setTitle(String title) {
        this.title = Component.m_237113_(title);
        return this;
    }

    public DisplayInfo setTitle(Component title) {
        this.title = title;
        return this;
    }

    public DisplayInfo setDescription(String description) {
        this.description = Component.m_237113_(description);
        return this;
    }

    public DisplayInfo setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
        return this;
    }

    public DisplayInfo setFrame(FrameType type) {
        this.frame = type;
        return this;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public Component getTitle() {
        return this.title;
    }

    public Component getDescription() {
        return this.description;
    }

    public ItemStack getIcon() {
        // A null icon is replaced by a default stack of Items.f_41905_ on every call, and the
        // field itself stays null.
        if (this.icon == null) {
            return Items.f_41905_.m_7968_();
        }

        return this.icon;
    }

    @Nullable
    public ResourceLocation getBackground() {
        return this.background;
    }

    public FrameType getFrame() {
        return this.frame;
    }

    @Nullable
    public DisplayInfo.Position getPosition() {
        return this.position;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public boolean isConnect() {
        return this.connect;
    }

    public int getSkillId() {
        return this.skillId;
    }

    public int getLevelMax() {
        // Takes the maximum level from the BleachSkill registered under skillId rather than from a
        // field of this node.
        BleachSkill skill = BleachSkill.getFromId(this.skillId);
        return skill.getLevelMax();
    }

    public boolean isRequireKido() {
        return this.requireKido;
    }

    public boolean isUnlocked() {
        return this.unlocked;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Writes what fromNetwork needs to build the same node on the client.
     */
    public void serializeToNetwork(FriendlyByteBuf buf) {
        // A null icon is written as ItemStack.f_41583_; fromNetwork maps a stack for which
        // m_41619_ holds back to null.
        buf.m_130055_(this.icon == null ? ItemStack.f_41583_ : this.icon);
        buf.m_130070_(this.name);
        buf.m_130083_(this.title);
        buf.m_130083_(this.description);
        // Each nullable value is preceded by a presence flag, and fromNetwork reads that flag
        // before deciding whether to read the value.
        buf.writeBoolean(this.background != null);
        if (this.background != null) {
            buf.m_130085_(this.background);
        }
        buf.m_130068_(this.frame);
        buf.writeBoolean(this.hidden);
        buf.writeBoolean(this.connect);
        buf.m_130130_(this.skillId);
        buf.writeBoolean(this.requireKido);
        // Position is written last and only when set, so a node without a location also arrives
        // without one.
        buf.writeBoolean(this.position != null);
        if (this.position != null) {
            buf.m_130130_(this.position.x);
            buf.m_130130_(this.position.y);
        }
    }

    public static DisplayInfo fromNetwork(FriendlyByteBuf buf) {
        ItemStack icon = buf.m_130267_();
        // Java evaluates arguments from left to right, so the reads happen in exactly the order
        // serializeToNetwork wrote them; reordering these arguments would read the fields out of
        // step.
        DisplayInfo display = new DisplayInfo(icon.m_41619_() ? null : icon, buf.m_130277_(), buf.m_130238_(), buf.m_130238_(),
                buf.readBoolean() ? buf.m_130281_() : null, buf.m_130066_(FrameType.class), buf.readBoolean(), buf.readBoolean(), buf.m_130242_(), buf.readBoolean());
        if (buf.readBoolean()) {
            // x is read before y because of argument order, and this overload keeps the full int
            // values.
            display.setLocation(buf.m_130242_(), buf.m_130242_());
        }
        return display;
    }

    /**
     * A mutable grid coordinate. The two-argument constructor narrows both values through byte, so
     * 130 becomes -126, while setPosition stores the values unchanged.
     */
    public static class Position {
        public int x;
        public int y;

        public Position() {
            this.x = 0;
            this.y = 0;
        }

        public Position(int x, int y) {
            this.x = (byte) x;
            this.y = (byte) y;
        }

        public void setPosition(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }
}
