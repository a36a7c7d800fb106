// Stand-in for Minecraft's EditBox (the game is not served here): a text box whose filter decides
// what it takes and whose responder hears each change.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private Predicate<String> filter = value -> true;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(message);
    }

    public String getValue() {
        return value;
    }

    /** Refused, leaving the box as it was, when the filter rejects the text. */
    public void setValue(String text) {
        if (!filter.test(text)) return;
        value = text;
        if (responder != null) responder.accept(text);
    }

    /** Typing: the text goes in at the cursor, which stays at the end. */
    public void insertText(String text) {
        setValue(value + text);
    }

    public void setFilter(Predicate<String> filter) {
        this.filter = filter;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }
}
