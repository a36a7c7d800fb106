// Stand-in for Minecraft's StringWidget (the game is not served here): a label.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class StringWidget extends AbstractWidget {
    public StringWidget(Component message, Font font) {
        super(message);
    }

    public StringWidget alignCenter() {
        return this;
    }

    public StringWidget setColor(int color) {
        return this;
    }
}
