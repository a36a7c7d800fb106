/*
 * Shows a settings screen for QuickmateConfig that edits local copies of each setting and writes
 * them back only when the screen closes. The constructor reads the current values and the strategy
 * list. init builds buttons whose click handlers flip or cycle those copies and redraw their own
 * labels. onClose copies everything into the config, saves it, and returns to the parent screen.
 * The Done button goes through a confirmation screen: yes closes and saves, and no reopens this
 * screen, where init rebuilds the widgets from the copies so pending edits stay. Escape, or any
 * other close path that calls onClose, saves as well.
 */
package com.dorvimex.client.gui;

import com.dorvimex.config.QuickmateConfig;
import com.dorvimex.entity.MiningMode;
import com.dorvimex.scan.ScanStrategyFactory;
import com.dorvimex.scan.strategy.VeinScanStrategy;

import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class QuickmateConfigScreen extends Screen {

    private final Screen parent;
    private final QuickmateConfig config;
    /**
     * Strategy list from the factory; currentStrategyIndex points into it, and the strategy button
     * cycles through it in list order.
     */
    private final List<VeinScanStrategy> strategies;
    private int currentStrategyIndex;
    private int currentMatchModeIndex;
    /**
     * Display names are indexed in MiningMode.values() order, so an index here and the enum
     * ordinal are the same number; the constructor and saveConfigUpdated rely on that.
     */
    private final String[] matchModes;
    private boolean veinMiningEnabled;
    private int maxBlocks;
    private boolean showNotification;
    private boolean showSelectionBox;
    private boolean dropItemsInCreative;
    private VeinScanStrategy strategy;

    public QuickmateConfigScreen(Screen parent) {
        super(Component.translatable("key.quickmate.config.title"));
        this.parent = parent;

        config = QuickmateConfig.getInstance();
        strategies = ScanStrategyFactory.getStrategies();
        // 加载匹配模式名称
        matchModes = new String[MiningMode.values().length];
        for (int i = 0; i < matchModes.length; i++) {
            matchModes[i] = MiningMode.values()[i].getDisplayName().getString();
        }

        // Picks the strategy whose name equals the configured name; with no match the index stays
        // at its default 0.
        updateStrategyIndex();

        veinMiningEnabled = config.isVeinMiningEnabled();
        maxBlocks = config.getMaxBlocks();
        showNotification = config.isShowNotification();
        showSelectionBox = config.isShowSelectionBox();
        dropItemsInCreative = config.isDropItemsInCreative();
        strategy = config.getScanStrategyInstance();
        // An unknown name in the file gets the default strategy, which is in the list, so the
        // first strategy click moves on from it.
        currentStrategyIndex = strategies.indexOf(strategy);
        currentMatchModeIndex = config.getMiningMode().ordinal();
    }

    private void updateStrategyIndex() {
        String current = config.getScanStrategy();
        for (int i = 0; i < strategies.size(); i++) {
            if (strategies.get(i).getName().equals(current)) {
                currentStrategyIndex = i;
                return;
            }
        }
    }

    @Override
    protected void init() {
        // Two columns around the center: with width 400, centerX is 200, the left column spans 45
        // to 190 and the right column spans 215 to 360.
        int centerX = this.width / 2;
        int leftX = centerX - 155;
        int rightX = centerX + 15;
        int topY = 55;

        addRenderableWidget(Button.builder(getVeinMiningComponent(), button -> {
                    veinMiningEnabled = !veinMiningEnabled;
                    button.setMessage(getVeinMiningComponent());
                })
                .bounds(leftX, topY + 5, 145, 20)
                .build());

        EditBox maxBlockEditBox = addRenderableWidget(new EditBox(font, leftX + 50, topY + 35, 93, 20, Component.empty()));
        maxBlockEditBox.setValue(String.valueOf(maxBlocks));
        // Only digits are accepted, and the empty string is allowed so the box can be cleared
        // while typing.
        maxBlockEditBox.setFilter(value -> value.matches("\\d*"));
        maxBlockEditBox.setResponder(value -> {
            // An empty box leaves maxBlocks at its last value, which is what gets saved.
            if (value.isEmpty()) return;
            try {
                // Input too long for an int throws, is caught, and the previous value is kept.
                // Otherwise "0" becomes 1 and "5000" becomes 2048.
                // 将值限制在合法范围内
                maxBlocks = Math.clamp(Integer.parseInt(value), 1, 2048);
            } catch (Exception ignored) {}
        });

        addRenderableWidget(Button.builder(getMatchModeComponent(), button -> {
                    // Wraps to the first mode after the last one, e.g. with three modes the index
                    // runs 0, 1, 2, 0.
                    currentMatchModeIndex++;
                    if (currentMatchModeIndex >= matchModes.length) currentMatchModeIndex = 0;
                    button.setMessage(getMatchModeComponent());
                })
                .bounds(leftX, topY + 70, 145, 20)
                .build());

        addRenderableWidget(Button.builder(getNotificationComponent(), button -> {
                    showNotification = !showNotification;
                    button.setMessage(getNotificationComponent());
                })
                .bounds(leftX, topY + 100, 145, 20)
                .build());

        addRenderableWidget(Button.builder(getStrategyComponent(), button -> {
                    currentStrategyIndex++;
                    if (currentStrategyIndex >= strategies.size()) currentStrategyIndex = 0;
                    // The chosen strategy object is kept directly; only its name is written back
                    // on save.
                    strategy = strategies.get(currentStrategyIndex);
                    button.setMessage(getStrategyComponent());
                })
                .bounds(rightX, topY + 5, 145, 20)
                .build());

        addRenderableWidget(Button.builder(getSelectionBoxComponent(), button -> {
                    showSelectionBox = !showSelectionBox;
                    button.setMessage(getSelectionBoxComponent());
                })
                .bounds(rightX, topY + 40, 145, 20)
                .build());

        addRenderableWidget(Button.builder(getDropItemsInCreativeComponent(), button -> {
                    dropItemsInCreative = !dropItemsInCreative;
                    button.setMessage(getDropItemsInCreativeComponent());
                })
                .bounds(rightX, topY + 75, 145, 20)
                .build());

        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> {
                    if (this.minecraft != null) {
                        // The confirmation screen replaces this one, so the answer handler must
                        // set the next screen itself in both cases.
                        this.minecraft.setScreen(new ConfirmScreen(
                                confirmed -> {
                                    if (confirmed) {
                                        this.onClose();
                                    } else {
                                        // Reopening this screen runs init again, which rebuilds
                                        // all widgets from the current field values.
                                        this.minecraft.setScreen(this);
                                    }
                                },
                                Component.translatable("key.quickmate.save_setting"),
                                Component.translatable("key.quickmate.is_save_setting"),
                                CommonComponents.GUI_YES,
                                CommonComponents.GUI_NO
                        ));
                    }
                })
                .bounds(centerX - 100, this.height - 35, 200, 20)
                .build());
        maxBlockEditBox.setFocused(false);

        StringWidget titleWidget = new StringWidget(Component.translatable("key.quickmate.config.title"), font);
        titleWidget.alignCenter();
        titleWidget.setPosition(centerX - 25, 18);
        titleWidget.setColor(0xFFFFFF);
        addRenderableWidget(titleWidget);

        StringWidget leftTitleWidget = new StringWidget(Component.translatable("key.quickmate.config.mining.title"), font);
        leftTitleWidget.setPosition(leftX, topY - 10);
        leftTitleWidget.setColor(0xFFE082);
        addRenderableWidget(leftTitleWidget);

        StringWidget rightTitleWidget = new StringWidget(Component.translatable("key.quickmate.config.scan.title"), font);
        rightTitleWidget.setPosition(rightX, topY - 10);
        rightTitleWidget.setColor(0xFFE082);
        addRenderableWidget(rightTitleWidget);

        StringWidget labelWidget = new StringWidget(Component.translatable("key.quickmate.config.max_blocks.label").append(": "), font);
        labelWidget.setPosition(leftX, topY + 42);
        labelWidget.setColor(0xFFFFFF);
        addRenderableWidget(labelWidget);
    }
    private Component getVeinMiningComponent() {
        // Each label starts from an empty literal and appends the translated name, ": " and the
        // on/off option text; the handlers call these methods again after each change to refresh
        // the text.
        return Component.literal("").append(Component.translatable("key.quickmate.veinmine")).append(": ").append(veinMiningEnabled ? CommonComponents.OPTION_ON : CommonComponents.OPTION_OFF);
    }

    private Component getMatchModeComponent() {
        // Uses the names captured in the constructor, indexed by currentMatchModeIndex.
        return Component.literal("").append(Component.translatable("key.quickmate.match_mode")).append(": ").append(matchModes[currentMatchModeIndex]);
    }

    private Component getNotificationComponent() {
        return Component.literal("").append(Component.translatable("key.quickmate.notification")).append(": ").append(showNotification ? CommonComponents.OPTION_ON : CommonComponents.OPTION_OFF);
    }

    private Component getStrategyComponent() {
        // Reads the display name from the strategy object currently held, not from the index.
        return Component.literal("").append(Component.translatable("key.quickmate.match_strategy")).append(": ").append(strategy.getDisplayName());
    }

    private Component getSelectionBoxComponent() {
        return Component.literal("").append(Component.translatable("key.quickmate.selection_box")).append(": ").append(showSelectionBox ? CommonComponents.OPTION_ON : CommonComponents.OPTION_OFF);
    }

    private Component getDropItemsInCreativeComponent() {
        return Component.literal("").append(Component.translatable("key.quickmate.drop_items_creative")).append(": ").append(dropItemsInCreative ? CommonComponents.OPTION_ON : CommonComponents.OPTION_OFF);
    }

    private void saveConfigUpdated() {
        config.setVeinMiningEnabled(veinMiningEnabled);
        config.setMaxBlocks(maxBlocks);
        // The index maps back to the enum through values(), matching how matchModes was built.
        config.setMiningMode(MiningMode.values()[currentMatchModeIndex]);
        config.setShowNotification(showNotification);
        config.setShowSelectionBox(showSelectionBox);
        config.setDropItemsInCreative(dropItemsInCreative);
        config.setScanStrategy(strategy.getName());
        // All setters run before save, so the file receives every edited value at once.
        config.save();
    }

    @Override
    public void onClose() {
        // Saving happens here rather than in the Done handler, so every close path that reaches
        // onClose writes the settings.
        saveConfigUpdated();
        if (minecraft != null) minecraft.setScreen(parent);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running behind this screen in single player.
        return false;
    }
}
