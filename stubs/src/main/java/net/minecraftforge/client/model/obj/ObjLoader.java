// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.client.model.obj;

public class ObjLoader {
    public static final ObjLoader INSTANCE = new ObjLoader();

    /**
     * Reads no file, unlike Forge, which parses the OBJ here.
     */
    public ObjModel loadModel(ObjModel.ModelSettings settings) { return new ObjModel(settings); }
}
