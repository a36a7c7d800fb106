// Stand-in for NeoForge's RenderHighlightEvent (not served here): cancelled, the game draws no
// outline round the targeted block.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class RenderHighlightEvent extends Event {
    public static class Block extends RenderHighlightEvent implements ICancellableEvent {
    }
}
