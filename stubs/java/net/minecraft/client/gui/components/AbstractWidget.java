// Stand-in for Minecraft's AbstractWidget (the game is not served here): a widget's text; nothing is
// drawn, so its place is not kept.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private Component message;

    protected AbstractWidget(Component message) {
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public void setPosition(int x, int y) {
    }

    public void setFocused(boolean focused) {
    }
}
