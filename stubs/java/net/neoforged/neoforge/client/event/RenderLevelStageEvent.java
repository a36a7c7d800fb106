// Stand-in for NeoForge's RenderLevelStageEvent (not served here).
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.neoforged.bus.api.Event;

/**
 * Carries only the camera and pose stack, unlike NeoForge's event, which also exposes the level
 * renderer.
 */
public abstract class RenderLevelStageEvent extends Event {
    private final Camera camera;
    private final PoseStack poseStack;

    protected RenderLevelStageEvent(Camera camera, PoseStack poseStack) {
        this.camera = camera;
        this.poseStack = poseStack;
    }

    public Camera getCamera() {
        return camera;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public static class AfterEntities extends RenderLevelStageEvent {
        public AfterEntities(Camera camera, PoseStack poseStack) {
            super(camera, poseStack);
        }
    }
}
