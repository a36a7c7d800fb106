/*
 * Drives the config screen as a player would: each test opens a parent screen, holds CONFIG_KEY
 * for one client tick to open the settings over it, then presses buttons, types into the
 * max-blocks box and checks the labels and the saved quickmate.json. Widgets are found by their
 * label text, so a changed label breaks the helpers. The tests share one game directory and one
 * config, which is why the defaults test runs first and the others toggle options back or compare
 * against values they read beforehand.
 */
package com.dorvimex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.dorvimex.client.gui.QuickmateConfigScreen;
import com.dorvimex.config.QuickmateConfig;
import com.dorvimex.example.QuickmateExample;
import com.dorvimex.manager.KeyBindingManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** The config screen, opened with V on a client tick. The first test sees the defaults. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ConfigScreenTest {

    @TempDir
    static Path gameDir;

    private final Minecraft minecraft = Minecraft.getInstance();
    /**
     * An anonymous Screen, so tests can check with assertSame that closing returns to this exact
     * object.
     */
    private final Screen parent = new Screen(Component.literal("Game Menu")) {
    };

    @BeforeAll
    static void start() {
        QuickmateExample.start(gameDir);
        QuickmateExample.joinWorld();
    }

    @BeforeEach
    void openWithV() {
        // A parent is opened first, so each test can check that the config screen returns to it.
        minecraft.setScreen(parent);
        KeyBindingManager.CONFIG_KEY.setDown(true);
        QuickmateExample.tick(1);
        // Fails at once if the tick did not open the screen, so every test begins on it.
        assertInstanceOf(QuickmateConfigScreen.class, minecraft.screen);
    }

    /**
     * Matches a toggle by its "Label:" prefix or a plain button by its exact text; the first match
     * wins, and none found throws.
     */
    private Button button(String label) {
        return (Button) minecraft.screen.children().stream()
                .filter(widget -> widget.getMessage().getString().startsWith(label + ":") || widget.getMessage().getString().equals(label))
                .findFirst().orElseThrow();
    }

    private EditBox maxBlocksBox() {
        // Takes the first EditBox among the children, which these tests treat as the max-blocks
        // box.
        return (EditBox) minecraft.screen.children().stream().filter(EditBox.class::isInstance).findFirst().orElseThrow();
    }

    private List<String> labels() {
        // Labels come in child order, so comparing them checks the widgets' order too.
        return minecraft.screen.children().stream().map(AbstractWidget::getMessage).map(Component::getString).toList();
    }

    private JsonObject saved() throws Exception {
        // Reads the file from disk, so a check against it passes only once the screen has saved.
        return JsonParser.parseString(Files.readString(gameDir.resolve("config/quickmate/quickmate.json"))).getAsJsonObject();
    }

    @Test
    @Order(1)
    void vOpensTheScreenOverTheOpenOneAndEscapeSavesAndReturns() throws Exception {
        // The default labels in child order; this must run before any other test changes the
        // shared config, hence Order(1).
        assertEquals(List.of("Vein Mining: ON", "", "Match Mode: Precise", "Notification: ON", "Shape: Ruleless",
                "Selection Box: ON", "Drops in Creative: OFF", "Done", "QuickMate Settings", "Mining", "Scanning",
                "Max Blocks: "), labels());
        // Notification starts ON, so one press turns it off, and Escape then writes false.
        button("Notification").onPress();
        minecraft.screen.keyPressed(256, 0, 0);
        assertSame(parent, minecraft.screen);
        assertEquals(false, saved().get("showNotification").getAsBoolean());
    }

    @Test
    void anUnregisteredShapeNameOpensOnTheDefaultAndEscapeSavesIt() throws Exception {
        // The name quickmate.json held at start, from a shape whose mod is no longer installed.
        QuickmateConfig.getInstance().setScanStrategy("removed_mod_shape");
        // Reopens so the screen reads the changed name; the one opened by @BeforeEach was built
        // before the change.
        openWithV();
        assertEquals("Shape: Ruleless", button("Shape").getMessage().getString());
        minecraft.screen.keyPressed(256, 0, 0);
        // Escape writes the fallback name back in place of the unregistered one.
        assertEquals("ruleless", saved().get("scanStrategy").getAsString());
    }

    /** Presses an on/off button and checks that its label flipped; returns the new state. */
    private boolean toggle(String label) {
        // Reads the state from the label's suffix, so the check works whichever way a shared
        // option was left.
        boolean wasOn = button(label).getMessage().getString().endsWith(": ON");
        button(label).onPress();
        assertEquals(label + (wasOn ? ": OFF" : ": ON"), button(label).getMessage().getString());
        return !wasOn;
    }

    @Test
    void buttonsChangeTheirOptionAndLabel() {
        // Toggling each option twice leaves the shared config as it was for the tests that follow.
        for (String label : List.of("Vein Mining", "Notification", "Selection Box", "Drops in Creative")) {
            toggle(label);
            toggle(label);
        }
        button("Match Mode").onPress();
        assertEquals("Match Mode: Fuzzy", button("Match Mode").getMessage().getString());
        button("Match Mode").onPress();
        assertEquals("Match Mode: Precise", button("Match Mode").getMessage().getString());

        // The shape button goes through every strategy by its display name and wraps round.
        Button shape = button("Shape");
        List<String> shown = new ArrayList<>();
        // With seven shapes, seven presses starting from Ruleless show each one once and end back
        // on Ruleless.
        for (int i = 0; i < 7; i++) {
            shape.onPress();
            shown.add(shape.getMessage().getString());
        }
        assertEquals(Set.of("Shape: Ruleless", "Shape: Horizontal Line", "Shape: Vertical Line", "Shape: Stair Down",
                "Shape: Stair Up", "Shape: Standing 3x3", "Shape: Tunnel 3x3"), Set.copyOf(shown));
        assertEquals("Shape: Ruleless", shown.get(6));
    }

    @Test
    void maxBlocksBoxTakesDigitsOnlyAndKeepsTheLastValue() throws Exception {
        EditBox box = maxBlocksBox();
        String before = box.getValue();
        // A non-digit is refused, so the value stays unchanged.
        box.insertText("x");
        assertEquals(before, box.getValue());
        box.setValue("");
        // An emptied box is not saved: Escape keeps the last value.
        minecraft.screen.keyPressed(256, 0, 0);
        assertEquals(Integer.parseInt(before), saved().get("maxBlocks").getAsInt());

        openWithV();
        maxBlocksBox().setValue("");
        maxBlocksBox().insertText("5000");
        minecraft.screen.keyPressed(256, 0, 0);
        // 5000 is saved as 256, the upper bound.
        assertEquals(256, saved().get("maxBlocks").getAsInt());

        openWithV();
        maxBlocksBox().setValue("0");
        minecraft.screen.keyPressed(256, 0, 0);
        // 0 is saved as 1, the lower bound; ConfigTest shows the same bounds in the setter.
        assertEquals(1, saved().get("maxBlocks").getAsInt());
    }

    @Test
    void doneAsksFirstNoKeepsTheEditsYesSavesEverything() throws Exception {
        Screen configScreen = minecraft.screen;
        // Three edits stay pending; the saved file is checked against them after each answer.
        boolean drops = toggle("Drops in Creative");
        button("Shape").onPress();
        String shape = button("Shape").getMessage().getString();
        maxBlocksBox().setValue("99");

        // Done with unsaved changes asks for confirmation instead of closing.
        button("Done").onPress();
        ConfirmScreen confirm = assertInstanceOf(ConfirmScreen.class, minecraft.screen);
        assertEquals("Save Settings", confirm.getTitle().getString());
        assertEquals("Save the changed settings?", confirm.getMessage().getString());
        // No returns to the same screen with the edits still shown but writes nothing: the file
        // still holds the opposite drops value.
        button("No").onPress();
        assertSame(configScreen, minecraft.screen);
        assertEquals("Drops in Creative: " + (drops ? "ON" : "OFF"), button("Drops in Creative").getMessage().getString());
        assertEquals(shape, button("Shape").getMessage().getString());
        assertEquals(!drops, saved().get("dropItemsInCreative").getAsBoolean());

        button("Done").onPress();
        // Yes saves every edit and returns to the parent.
        button("Yes").onPress();
        assertSame(parent, minecraft.screen);
        JsonObject saved = saved();
        assertEquals(drops, saved.get("dropItemsInCreative").getAsBoolean());
        assertEquals(99, saved.get("maxBlocks").getAsInt());
        // The saved shape id maps back to the label through the translation key
        // scan.quickmate.strategy.<id>.
        assertEquals(shape, "Shape: " + Component.translatable("scan.quickmate.strategy." + saved.get("scanStrategy").getAsString()).getString());
    }
}
