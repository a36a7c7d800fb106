// Stand-in for Minecraft's MultiBufferSource (the game is not served here): each render type's
// buffer records vertices until endBatch draws them; what was drawn is kept so it can be read.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, List<Vertex>> building = new HashMap<>();
        public final List<Vertex> drawn = new ArrayList<>();

        @Override
        public VertexConsumer getBuffer(RenderType type) {
            List<Vertex> vertices = building.computeIfAbsent(type, t -> new ArrayList<>());
            return (x, y, z, color, u, v, overlay, light, normalX, normalY, normalZ) -> vertices.add(new Vertex(x, y, z, color, normalX, normalY, normalZ));
        }

        public void endBatch(RenderType type) {
            List<Vertex> vertices = building.remove(type);
            if (vertices != null) drawn.addAll(vertices);
        }
    }

    record Vertex(float x, float y, float z, int color, float normalX, float normalY, float normalZ) {
    }
}
