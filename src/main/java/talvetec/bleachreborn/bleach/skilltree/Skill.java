/*
 * Models a skill tree in which each Skill has an id, an optional parent, a DisplayInfo and an
 * entity type that defaults to PLAYER. Constructing a Skill with a parent registers it in that
 * parent's child set, so the links are built by construction order alone. Skill.Builder collects a
 * parent, given as an id or as an object, together with a display, and build() turns them into a
 * Skill. Only the parent id and the display go over the network, so a received builder needs its
 * parent resolved again, either through parent(Skill) or through canBuild with a lookup, before
 * build succeeds.
 */
package talvetec.bleachreborn.bleach.skilltree;

import com.google.common.collect.ImmutableSet;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Function;

import javax.annotation.Nullable;

import talvetec.bleachreborn.bleach.types.BleachSkill;

import net.minecraft.advancements.FrameType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.extensions.IForgeAdvancementBuilder;

public class Skill {

    private Skill parent;
    private ResourceLocation id;
    private DisplayInfo display;
    private SkillEntityType entityType;


    /**
     * Keeps insertion order and ignores duplicates; since Skill does not override equals, a
     * duplicate means the same instance added twice.
     */
    private final Set<Skill> children = new LinkedHashSet<>();

    public Skill(ResourceLocation id, Skill parent , DisplayInfo display) {
        this.entityType = SkillEntityType.PLAYER; //default
        this.id = id;
        this.display = display;
        this.parent = parent;

        // Registration happens inside the constructor, so a child is visible to its parent as soon
        // as it exists.
        if (this.parent != null) {
            this.parent.addChild(this);
        }
    }

    public void addChild(Skill skill) {
        this.children.add(skill);
    }

    @Nullable
    public Skill getParent() {
        return this.parent;
    }

    public Set<Skill> getChildren() {
        // Returns an immutable snapshot, so children added later do not appear in a set that was
        // obtained earlier.
        return ImmutableSet.copyOf(this.children);
    }

    public ResourceLocation getId() {
        return this.id;
    }

    public DisplayInfo getDisplay() {
        return this.display;
    }

    public SkillEntityType getEntityType() { return this.entityType; }

    /**
     * Keeps only the parent's id and shares the same DisplayInfo instance, so changing the
     * builder's display also changes this Skill's display.
     */
    public Builder deconstruct() {
        return new Builder(this.parent == null ? null : this.parent.getId(), this.display);

    }

    public static class Builder implements IForgeAdvancementBuilder {
        private ResourceLocation parentId;
        private Skill parent;
        private DisplayInfo display;



        /**
         * Used by deconstruct and fromNetwork; the parent object stays null until parent(Skill) or
         * canBuild fills it in.
         */
        Builder(ResourceLocation skillParentId, DisplayInfo display) {
            this.parentId = skillParentId;
            this.display = display;
        }

        private Builder() {

        }

        public static Builder skill() {
            return new Builder();
        }

        public Builder parent(Skill parent) {
            this.parent = parent;
            return this;
        }

        public Builder parent(ResourceLocation parentId) {
            this.parentId = parentId;
            return this;
        }

        public Builder display(ItemStack icon, String name, Component title, Component description, ResourceLocation background, FrameType frame, boolean hidden) {
            return this.display(new DisplayInfo(icon, name, title, description, background, frame, hidden));
        }

        public Builder display(ItemLike icon, String name, Component title, Component description, ResourceLocation background, FrameType frame, boolean hidden) {
            return this.display(new DisplayInfo(new ItemStack(icon.m_5456_()), name, title, description, background, frame, hidden));
        }

        public Builder display(@Nullable DisplayInfo display) {
            this.display = display;
            return this;
        }

        public Builder setDisplayFrame(FrameType type) {
            // setDisplayFrame, setHidden, setDisplayName and setDisplayDescription all need a
            // display already set, or they throw NullPointerException.
            this.display.setFrame(type);
            return this;
        }

        public Builder setHidden(boolean hidden) {
            this.display.setHidden(hidden);
            return this;
        }




        public Builder define(BleachSkill skillEnum, DisplayInfo.Position pos) {
            ItemStack icon = skillEnum.getIcon();
            // The background is null and the frame falls back to TASK; hidden is the negation of
            // isConnect, so unconnected skills are hidden. A null pos places the node at (0, 0).
            this.display(new DisplayInfo(icon, skillEnum.getName(), skillEnum.getDisplayName(), skillEnum.getDescription(), null, null, !skillEnum.isConnect(), skillEnum.isConnect(), skillEnum.getId(), skillEnum.getSkillInfo().requireKido()).setLocation(pos));

            return this;
        }

        /**
         * With no parent id the builder is always buildable; otherwise the lookup result is cached
         * in parent, so a later build can succeed without a lookup.
         */
        public boolean canBuild(Function<ResourceLocation, Skill> skillTreeLookup) {
            if (this.parentId == null) {
                return true;
            } else {
                if (this.parent == null) {
                    this.parent = skillTreeLookup.apply(this.parentId);
                }

                return this.parent != null;
            }
        }

        public Skill build(ResourceLocation id) {
            // The lookup always returns null, so build succeeds only if parentId is null or the
            // parent was already set through parent(Skill) or an earlier canBuild call; otherwise
            // it throws.
            if (!this.canBuild((key) -> {
                return null;
            })) {
                throw new IllegalStateException("Tried to build incomplete skill!");
            } else {
                if (display == null) {
                    // A missing display is replaced by a fixed placeholder named "default" at
                    // position (0, 0).
                    display = new DisplayInfo(Blocks.f_50069_.m_5456_().m_7968_(), "default", Component.m_237113_("Default"), Component.m_237113_("Default"), null, FrameType.TASK, false).setLocation(null);
                }

                return new Skill(id, this.parent, this.display);
            }
        }

        public Skill build() {
            // The id comes from the bleachreborn namespace plus the display name, so a missing
            // display throws here before the placeholder in build(id) can be used.
            return this.build(new ResourceLocation("bleachreborn", display.getName()));
        }

        public Builder setDisplayName(String name) {
            this.display.setTitle(name);
            return this;
        }

        public Builder setDisplayDescription(String description) {
            this.display.setDescription(description);
            return this;
        }

        public void serializeToNetwork(FriendlyByteBuf buf) {
            // A parent given only as an object through parent(Skill) is not written, so the
            // receiving side sees no parent at all.
            buf.writeBoolean(this.parentId != null);
            if (this.parentId != null) {
                buf.m_130085_(this.parentId);
            }
            buf.writeBoolean(this.display != null);
            if (this.display != null) {
                this.display.serializeToNetwork(buf);
            }
        }

        public static Builder fromNetwork(FriendlyByteBuf buf) {
            ResourceLocation parentId = buf.readBoolean() ? buf.m_130281_() : null;
            // The parent id is read before the display, matching the order in serializeToNetwork.
            return new Builder(parentId, buf.readBoolean() ? DisplayInfo.fromNetwork(buf) : null);
        }
    }
}
