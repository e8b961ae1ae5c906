// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Where the view is: at the eyes of the entity it follows, turned as that entity looks. */
public class Camera {
    private Vec3 position = Vec3.f_82478_;
    private final Quaternionf rotation = new Quaternionf();
    private final Vector3f forwards = new Vector3f(0.0F, 0.0F, 1.0F);
    private final Vector3f up = new Vector3f(0.0F, 1.0F, 0.0F);
    private final Vector3f left = new Vector3f(1.0F, 0.0F, 0.0F);
    private Entity entity;
    private BlockGetter level;
    private boolean detached;
    private float xRot;
    private float yRot;

    /** setup */
    public void m_90575_(BlockGetter level, Entity entity, boolean detached, boolean mirrored, float partialTick) {
        this.level = level;
        this.entity = entity;
        this.detached = detached;
        m_90572_(entity.m_146908_() + (mirrored ? 180.0F : 0.0F), mirrored ? -entity.m_146909_() : entity.m_146909_());
        m_90584_(entity.m_20185_(), entity.m_20186_() + entity.m_20192_(), entity.m_20189_());
        if (detached) m_90568_(-4.0, 0.0, 0.0);
    }

    /** setRotation */
    protected void m_90572_(float yRot, float xRot) {
        this.xRot = xRot;
        this.yRot = yRot;
        rotation.rotationYXZ(-yRot * ((float) Math.PI / 180F), xRot * ((float) Math.PI / 180F), 0.0F);
        forwards.set(0.0F, 0.0F, 1.0F).rotate(rotation);
        up.set(0.0F, 1.0F, 0.0F).rotate(rotation);
        left.set(1.0F, 0.0F, 0.0F).rotate(rotation);
    }

    /** move: along its own forwards, up and left axes */
    protected void m_90568_(double forward, double upward, double leftward) {
        double dx = forwards.x() * forward + up.x() * upward + left.x() * leftward;
        double dy = forwards.y() * forward + up.y() * upward + left.y() * leftward;
        double dz = forwards.z() * forward + up.z() * upward + left.z() * leftward;
        m_90584_(position.f_82479_ + dx, position.f_82480_ + dy, position.f_82481_ + dz);
    }

    /** setPosition */
    protected void m_90584_(double x, double y, double z) { position = new Vec3(x, y, z); }

    /** getPosition */
    public Vec3 m_90583_() { return position; }

    /** rotation */
    public Quaternionf m_253121_() { return rotation; }

    /** getLookVector */
    public Vector3f m_253058_() { return forwards; }

    /** getEntity */
    public Entity m_90592_() { return entity; }

    /** isDetached */
    public boolean m_90594_() { return detached; }

    /** getXRot */
    public float m_90589_() { return xRot; }

    /** getYRot */
    public float m_90590_() { return yRot; }
}
