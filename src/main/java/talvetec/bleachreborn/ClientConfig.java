/*
 * Declares the client-side settings in a Forge config spec under a "general" section, and mirrors
 * each value into a public static field so other code can read plain booleans and strings. The
 * static block builds SPEC once, when the class is first loaded. The two config event handlers
 * then copy the stored values into the mirrors. The setters write both the spec entry and its
 * mirror, so the two stay in step.
 */
package talvetec.bleachreborn;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "bleachreborn", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientConfig {
    private static final ForgeConfigSpec.Builder BUILDER_CLIENT = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;
    /**
     * These handles into the spec are assigned inside init during class initialization, so they
     * are set before either handler or any setter can run.
     */
    private static ForgeConfigSpec.BooleanValue CREATIVE_BAR,RENDER_3D,RENDER_HOLLOW,SMOOTH_HOLLOW_MODELS,DISPLAY_SKILL_POINT;
    private static ForgeConfigSpec.ConfigValue<String> GUIDEBOOK_LANGUAGE;
    /**
     * The mirrors hold these literals until a Loading event copies the file values over them; code
     * that reads them earlier sees these initial values, not the spec defaults.
     */
    public static boolean renderCreative=false,renderHollow=true,render3d=false,smoothHollowModels=false,displaySkillPoint=true;
    public static String guidebookLanguage="auto";
    public static Map<Long,Boolean> renderHollowMap = new HashMap<>();

    static{
        init(BUILDER_CLIENT);
        SPEC = BUILDER_CLIENT.build();
    }

    public static void init(ForgeConfigSpec.Builder BUILDER_CLIENT){
        BUILDER_CLIENT.push("general");
        CREATIVE_BAR = BUILDER_CLIENT.comment("Render soul bar in creative")
                .define("renderCreative", false);
        RENDER_3D = BUILDER_CLIENT.comment("Render 3d")
                .define("render3D", true);
        RENDER_HOLLOW = BUILDER_CLIENT.comment("Render hollow")
                .define("renderHollow", true);
        SMOOTH_HOLLOW_MODELS = BUILDER_CLIENT.comment("Use optional high-detail Hollow models. This increases GPU and memory usage.")
                .define("smoothHollowModels", false);
        DISPLAY_SKILL_POINT = BUILDER_CLIENT.comment("Notify skill point received")
                .define("displaySkillPoint", true);
        // The validator accepts only the three exact, case-sensitive strings, so a stored value
        // such as "English" is rejected as invalid instead of being passed through.
        GUIDEBOOK_LANGUAGE = BUILDER_CLIENT.comment("Guidebook language override: auto, english, or spanish")
                .define("guidebookLanguage", "auto", value -> value instanceof String language
                        && (language.equals("auto") || language.equals("english") || language.equals("spanish")));
        BUILDER_CLIENT.pop();
    }

    @SubscribeEvent
    static void onLoad(final ModConfigEvent.Loading configEvent) {
        // Both handlers ignore events for any other config file; the identity check on SPEC ties
        // them to this exact spec instance.
        if(!(configEvent.getConfig().getType() == ModConfig.Type.CLIENT && configEvent.getConfig().getSpec() == ClientConfig.SPEC)){
            return;
        }
        renderCreative = CREATIVE_BAR.get();
        render3d = RENDER_3D.get();
        renderHollow = RENDER_HOLLOW.get();
        smoothHollowModels = SMOOTH_HOLLOW_MODELS.get();
        displaySkillPoint = DISPLAY_SKILL_POINT.get();
        guidebookLanguage = GUIDEBOOK_LANGUAGE.get();
    }

    /**
     * This does the same copy as onLoad, but runs when the file is edited while the game is
     * running, so the mirrors pick up the changed values.
     */
    @SubscribeEvent
    static void onReLoad(final ModConfigEvent.Reloading configEvent) {
        if(!(configEvent.getConfig().getType() == ModConfig.Type.CLIENT && configEvent.getConfig().getSpec() == ClientConfig.SPEC)){
            return;
        }
        renderCreative = CREATIVE_BAR.get();
        render3d = RENDER_3D.get();
        renderHollow = RENDER_HOLLOW.get();
        smoothHollowModels = SMOOTH_HOLLOW_MODELS.get();
        displaySkillPoint = DISPLAY_SKILL_POINT.get();
        guidebookLanguage = GUIDEBOOK_LANGUAGE.get();
    }
    public static void save(){
        
    }
    /**
     * The setters update the spec entry and the mirror together; writing only the mirror would be
     * undone by the next reload, which copies from the spec.
     */
    public static void setRenderHollow(boolean b){
        RENDER_HOLLOW.set(b);
        renderHollow = b;
    }
    public static void setSmoothHollowModels(boolean enabled){
        SMOOTH_HOLLOW_MODELS.set(enabled);
        smoothHollowModels = enabled;
    }
    public static void setGuidebookLanguage(String language) {
        // Any value other than "english" or "spanish" falls back to "auto", so "french" stores
        // "auto" and the spec's validator never sees a rejected value. A null argument throws,
        // because a switch on a null String does.
        String selected = switch (language) {
            case "english", "spanish" -> language;
            default -> "auto";
        };
        GUIDEBOOK_LANGUAGE.set(selected);
        guidebookLanguage = selected;
    }
}
