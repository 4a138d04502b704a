/*
 * Settings screen with seven checkboxes for the default status parts, a hotkey toggle with a
 * rebind button, a language dropdown, and send, reset and close buttons. method_25426 builds every
 * widget from ConfigManager.get(). method_25393 copies checkbox states back into that shared
 * config, saves only when something differs, and enables send through canSend. renderContent draws
 * labels and hints with layout arithmetic repeated from method_25426, so the two must change
 * together. Language selection and reset save at once and reload ModLang before texts are
 * refreshed or widgets rebuilt.
 */
package com.solvaza.statustell.gui;

import com.solvaza.statustell.StatusTellClient;
import com.solvaza.statustell.compat.Compat;
import com.solvaza.statustell.compat.CompatScreen;
import com.solvaza.statustell.config.ConfigManager;
import com.solvaza.statustell.config.ModConfig;
import com.solvaza.statustell.util.ModLang;
import com.solvaza.statustell.util.SendUtil;

import net.minecraft.class_310;
import net.minecraft.class_327;

public class StatusTellScreen extends CompatScreen {
    /**
     * Indexes into checkboxes; checkboxKey maps each back to its lang key, so adding a checkbox
     * means growing the array, this list and that switch together.
     */
    private static final int CHECK_HEALTH = 0;
    private static final int CHECK_HUNGER = 1;
    private static final int CHECK_EFFECT = 2;
    private static final int CHECK_POS = 3;
    private static final int CHECK_ARMOR = 4;
    private static final int CHECK_MAINHAND = 5;
    private static final int CHECK_OFFHAND = 6;

    /**
     * Only concrete languages are offered; auto cannot be picked here and returns only through
     * reset or the config file.
     */
    private static final String[] LANG_OPTIONS = {
            ModConfig.LANG_ZH_CN,
            ModConfig.LANG_EN_US
    };

    /**
     * Widgets are held as Object and handled only through Compat.
     */
    private final Object[] checkboxes = new Object[7];
    private Object hotkeyCheckbox;
    private Object hotkeyChangeButton;
    private Object langButton;
    private final Object[] langOptionButtons = new Object[LANG_OPTIONS.length];
    private Object sendButton;
    private Object resetButton;
    private Object closeButton;
    /**
     * Whether langOptionButtons are shown; changed only through setDropdownOpen and reset on
     * onReset.
     */
    private boolean dropdownOpen = false;

    public StatusTellScreen() {
        super(Compat.literal(""));
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Four checkbox rows 20 apart from y 28 give hotkeyBtnY = 28+60+22 = 110, the language
        // label at 148, its button at 166 and the first option at 188; the bottom button row sits
        // 28 above the screen's lower edge.
        int rowHeight = 18;
        int checkY0 = 28;
        int checkStep = 20;
        int hotkeyBtnY = checkY0 + checkStep * 3 + 22;
        int sectionY = hotkeyBtnY + 38;
        int fieldY = sectionY + 18;
        int langOptionY0 = fieldY + 22;
        int buttonY = field_22790 - 28;
        int margin = 12;
        int gap = 10;
        // Column width is half the usable width clamped to 110..210. At width 480: (480-24-10)/2 =
        // 223, clamped to 210, block 430 wide, blockX 25, so the columns start at 25 and 245.
        int boxWidth = Math.max(110, Math.min(210, (field_22789 - margin * 2 - gap) / 2));
        int blockW = boxWidth * 2 + gap;
        int blockX = Math.max(margin, (field_22789 - blockW) / 2);
        int col1X = blockX;
        int col2X = blockX + boxWidth + gap;
        // Three bottom buttons, width clamped to 90..130 and centred with 10 between them; at
        // width 480, (480-24-20)/3 = 145 gives 130, and the row starts at (480-410)/2 = 35.
        int btnW = Math.max(90, Math.min(130, (field_22789 - 24 - gap * 2) / 3));
        int btnX0 = (field_22789 - (btnW * 3 + gap * 2)) / 2;

        // Initial checkbox states come from the shared config, which method_25393 later writes
        // back to.
        ModConfig cfg = ConfigManager.get();

        this.checkboxes[CHECK_HEALTH] = Compat.createCheckbox(
                col1X,
                checkY0,
                boxWidth,
                rowHeight,
                ModLang.get("statustell.gui.check.health"),
                cfg.isDefaultHealth()
        );
        this.checkboxes[CHECK_HUNGER] = Compat.createCheckbox(
                col1X,
                checkY0 + checkStep,
                boxWidth,
                rowHeight,
                ModLang.get("statustell.gui.check.hunger"),
                cfg.isDefaultHunger()
        );
        this.checkboxes[CHECK_EFFECT] = Compat.createCheckbox(
                col1X,
                checkY0 + checkStep * 2,
                boxWidth,
                rowHeight,
                ModLang.get("statustell.gui.check.effect"),
                cfg.isDefaultEffect()
        );
        this.checkboxes[CHECK_POS] = Compat.createCheckbox(
                col1X,
                checkY0 + checkStep * 3,
                boxWidth,
                rowHeight,
                ModLang.get("statustell.gui.check.pos"),
                cfg.isDefaultPos()
        );

        this.checkboxes[CHECK_ARMOR] = Compat.createCheckbox(
                col2X,
                checkY0,
                boxWidth,
                rowHeight,
                ModLang.get("statustell.gui.check.armor"),
                cfg.isDefaultArmor()
        );
        this.checkboxes[CHECK_MAINHAND] = Compat.createCheckbox(
                col2X,
                checkY0 + checkStep,
                boxWidth,
                rowHeight,
                ModLang.get("statustell.gui.check.mainhand"),
                cfg.isDefaultHandItem()
        );
        this.checkboxes[CHECK_OFFHAND] = Compat.createCheckbox(
                col2X,
                checkY0 + checkStep * 2,
                boxWidth,
                rowHeight,
                ModLang.get("statustell.gui.check.offhand"),
                cfg.isDefaultOffHandItem()
        );
        this.hotkeyCheckbox = Compat.createCheckbox(
                col2X,
                checkY0 + checkStep * 3,
                boxWidth,
                rowHeight,
                ModLang.get("statustell.gui.hotkey.enable"),
                cfg.getHotkey().isEnable()
        );
        // Labelled with the send key's current binding; Compat.openKeybindingsScreen receives this
        // screen, and the label changes only in refreshTexts or a re-run of this method.
        this.hotkeyChangeButton = Compat.createButton(
                col2X,
                hotkeyBtnY,
                Math.min(150, boxWidth),
                rowHeight,
                hotkeyChangeLabel(),
                () -> Compat.openKeybindingsScreen(this)
        );

        // Labelled from ModLang.resolveLanguage() through langOptionKey, so any value other than
        // zh_cn or en_us shows the auto label.
        this.langButton = Compat.createButton(
                col1X,
                fieldY,
                boxWidth,
                rowHeight,
                ModLang.get(langOptionKey(ModLang.resolveLanguage())),
                this::toggleDropdown
        );

        for (int i = 0; i < LANG_OPTIONS.length; i++) {
            // The loop index is copied into a final local so each lambda selects its own option.
            final int index = i;
            this.langOptionButtons[i] = Compat.createButton(
                    col1X,
                    langOptionY0 + i * rowHeight,
                    boxWidth,
                    rowHeight,
                    ModLang.get(langOptionKey(LANG_OPTIONS[index])),
                    () -> selectLang(index)
            );
            // Options start hidden, stacked one row height apart below langButton; setDropdownOpen
            // shows or hides them together.
            Compat.setVisible(this.langOptionButtons[i], false);
        }

        this.sendButton = Compat.createButton(
                btnX0,
                buttonY,
                btnW,
                rowHeight,
                ModLang.get("statustell.gui.btn.send"),
                this::onSend
        );
        this.resetButton = Compat.createButton(
                btnX0 + btnW + gap,
                buttonY,
                btnW,
                rowHeight,
                ModLang.get("statustell.gui.btn.reset"),
                this::onReset
        );
        this.closeButton = Compat.createButton(
                btnX0 + (btnW + gap) * 2,
                buttonY,
                btnW,
                rowHeight,
                ModLang.get("statustell.gui.btn.close"),
                this::onClose
        );

        for (Object checkbox : this.checkboxes) {
            Compat.addWidget(this, checkbox);
        }
        Compat.addWidget(this, hotkeyCheckbox);
        Compat.addWidget(this, hotkeyChangeButton);
        Compat.addWidget(this, langButton);
        for (Object option : this.langOptionButtons) {
            Compat.addWidget(this, option);
        }
        Compat.addWidget(this, sendButton);
        Compat.addWidget(this, resetButton);
        Compat.addWidget(this, closeButton);
    }

    @Override
    public void method_25393() {
        super.method_25393();

        // Compares each checkbox with the shared config on every call and writes only the
        // differences, so the file is saved once per batch of changes rather than on each call.
        ModConfig cfg = ConfigManager.get();
        boolean changed = false;

        boolean health = Compat.isChecked(checkboxes[CHECK_HEALTH]);
        if (health != cfg.isDefaultHealth()) {
            cfg.setDefaultHealth(health);
            changed = true;
        }

        boolean hunger = Compat.isChecked(checkboxes[CHECK_HUNGER]);
        if (hunger != cfg.isDefaultHunger()) {
            cfg.setDefaultHunger(hunger);
            changed = true;
        }

        boolean effect = Compat.isChecked(checkboxes[CHECK_EFFECT]);
        if (effect != cfg.isDefaultEffect()) {
            cfg.setDefaultEffect(effect);
            changed = true;
        }

        boolean pos = Compat.isChecked(checkboxes[CHECK_POS]);
        if (pos != cfg.isDefaultPos()) {
            cfg.setDefaultPos(pos);
            changed = true;
        }

        boolean armor = Compat.isChecked(checkboxes[CHECK_ARMOR]);
        if (armor != cfg.isDefaultArmor()) {
            cfg.setDefaultArmor(armor);
            changed = true;
        }

        boolean mainHand = Compat.isChecked(checkboxes[CHECK_MAINHAND]);
        if (mainHand != cfg.isDefaultHandItem()) {
            cfg.setDefaultHandItem(mainHand);
            changed = true;
        }

        boolean offHand = Compat.isChecked(checkboxes[CHECK_OFFHAND]);
        if (offHand != cfg.isDefaultOffHandItem()) {
            cfg.setDefaultOffHandItem(offHand);
            changed = true;
        }

        boolean hotkey = Compat.isChecked(hotkeyCheckbox);
        if (hotkey != cfg.getHotkey().isEnable()) {
            cfg.getHotkey().setEnable(hotkey);
            changed = true;
        }

        if (changed) {
            // The same shared instance goes back in, so sanitize runs on it again but it stays the
            // object get() returns.
            ConfigManager.save(cfg);
        }

        // Re-evaluated on each call so the button follows the enable flag and the player's state.
        Compat.setActive(sendButton, canSend());
    }

    private void onSend() {
        // canSend is checked again here, not only through the button's active state set in
        // method_25393.
        if (canSend()) {
            SendUtil.trySend();
        }
    }

    private void onReset() {
        // Defaults are saved before ModLang.reload so the language falls back to auto first;
        // method_37067 and a re-run of method_25426 then recreate every widget from the reset
        // config, and dropdownOpen is cleared to match the new option buttons, which start hidden.
        ConfigManager.save(ModConfig.defaults());
        ModLang.reload();
        this.dropdownOpen = false;
        this.method_37067();
        this.method_25426();
    }

    private void onClose() {
        this.method_25419();
    }

    private void toggleDropdown() {
        setDropdownOpen(!dropdownOpen);
    }

    /**
     * Keeps the flag and the buttons' visibility in step; change dropdownOpen only through here.
     */
    private void setDropdownOpen(boolean open) {
        dropdownOpen = open;
        for (Object option : this.langOptionButtons) {
            Compat.setVisible(option, open);
        }
    }

    private void selectLang(int index) {
        // Mutates the shared config and saves it, and reloads ModLang before refreshTexts so the
        // new labels come from the chosen language.
        ConfigManager.get().setLang(LANG_OPTIONS[index]);
        ConfigManager.save(ConfigManager.get());
        ModLang.reload();
        refreshTexts();
        setDropdownOpen(false);
    }

    /**
     * Relabels every widget in place without rebuilding, so checkbox states and positions are
     * kept.
     */
    private void refreshTexts() {
        Compat.setMessage(langButton, ModLang.get(langOptionKey(ModLang.resolveLanguage())));
        for (int i = 0; i < LANG_OPTIONS.length; i++) {
            Compat.setMessage(langOptionButtons[i], ModLang.get(langOptionKey(LANG_OPTIONS[i])));
        }
        Compat.setMessage(hotkeyChangeButton, hotkeyChangeLabel());
        Compat.setMessage(sendButton, ModLang.get("statustell.gui.btn.send"));
        Compat.setMessage(resetButton, ModLang.get("statustell.gui.btn.reset"));
        Compat.setMessage(closeButton, ModLang.get("statustell.gui.btn.close"));
        Compat.setMessage(hotkeyCheckbox, ModLang.get("statustell.gui.hotkey.enable"));

        for (int i = 0; i < checkboxes.length; i++) {
            Compat.setMessage(checkboxes[i], ModLang.get(checkboxKey(i)));
        }
    }

    private boolean canSend() {
        // Sending needs the enable flag on, a client from class_310.method_1551() with a non-null
        // field_1724, method_5805() true on it and method_7325() false; any missing piece returns
        // false instead of failing.
        if (!ConfigManager.get().isEnable()) {
            return false;
        }

        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null) {
            return false;
        }

        return client.field_1724.method_5805() && !client.field_1724.method_7325();
    }

    private static String checkboxKey(int index) {
        switch (index) {
            case CHECK_HEALTH:
                return "statustell.gui.check.health";
            case CHECK_HUNGER:
                return "statustell.gui.check.hunger";
            case CHECK_EFFECT:
                return "statustell.gui.check.effect";
            case CHECK_POS:
                return "statustell.gui.check.pos";
            case CHECK_ARMOR:
                return "statustell.gui.check.armor";
            case CHECK_MAINHAND:
                return "statustell.gui.check.mainhand";
            case CHECK_OFFHAND:
                return "statustell.gui.check.offhand";
            // Indexes outside 0..6 fall back to the health key.
            default:
                return "statustell.gui.check.health";
        }
    }

    private static String langOptionKey(String lang) {
        // A null lang throws NullPointerException in a String switch; any other unknown value,
        // including auto, maps to the auto label.
        switch (lang) {
            case ModConfig.LANG_ZH_CN:
                return "statustell.gui.lang.zh_cn";
            case ModConfig.LANG_EN_US:
                return "statustell.gui.lang.en_us";
            case ModConfig.LANG_AUTO:
            default:
                return "statustell.gui.lang.auto";
        }
    }

    private String hotkeyChangeLabel() {
        // The send key's current display text is passed as an argument to the lang entry, so the
        // label follows a rebinding once it is rebuilt.
        return ModLang.get(
                "statustell.gui.hotkey.change",
                StatusTellClient.getSendKey().method_16007().getString()
        );
    }

    @Override
    protected void renderContent(Object context, int mouseX, int mouseY, float delta) {
        // Repeats the layout math from method_25426 so labels line up with the widgets; changing
        // one without the other misaligns them.
        int cx = field_22789 / 2;
        int checkY0 = 28;
        int checkStep = 20;
        int hotkeyBtnY = checkY0 + checkStep * 3 + 22;
        int sectionY = hotkeyBtnY + 38;
        int fieldY = sectionY + 18;
        int margin = 12;
        int gap = 10;
        int boxWidth = Math.max(110, Math.min(210, (field_22789 - margin * 2 - gap) / 2));
        int blockW = boxWidth * 2 + gap;
        int blockX = Math.max(margin, (field_22789 - blockW) / 2);
        int col1X = blockX;
        int col2X = blockX + boxWidth + gap;

        Compat.drawText(
                context,
                ModLang.get("statustell.gui.title"),
                8,
                12,
                0xFFFFFF
        );

        Compat.drawText(
                context,
                ModLang.get("statustell.gui.language"),
                col1X,
                sectionY,
                0xA0A0A0
        );

        String hint = ModLang.get("statustell.gui.hint.custom_command");
        // The custom-command hint sits right of the language button in the second column and is
        // cut to end 8 before the screen's right edge.
        String drawHint = fitText(
                hint,
                field_22789 - col2X - 8
        );
        Compat.drawText(
                context,
                drawHint,
                col2X,
                fieldY,
                0x808080
        );

        String hotkeyHint = fitText(
                ModLang.get("statustell.gui.hint.hotkey"),
                field_22789 - 16
        );
        // Centred from half its measured width but never starting left of 8; fitText has already
        // limited it to the screen width minus 16.
        int hotkeyHintX = Math.max(
                8,
                cx - class_310.method_1551().field_1772.method_1727(hotkeyHint) / 2
        );
        Compat.drawText(
                context,
                hotkeyHint,
                hotkeyHintX,
                hotkeyBtnY + 24,
                0x808080
        );

        Compat.renderWatermark(
                context,
                this,
                ModLang.get("statustell.gui.watermark.line1"),
                ModLang.get("statustell.gui.watermark.line2")
        );
    }

    private String fitText(String text, int maxWidth) {
        class_327 renderer = class_310.method_1551().field_1772;
        // method_1727 gives the measure compared against maxWidth; text already within it is
        // returned untouched, with no ellipsis.
        if (renderer.method_1727(text) <= maxWidth) {
            return text;
        }

        // Drop trailing characters until the text plus the ellipsis fits
        String ellipsis = ModLang.get("statustell.text.ellipsis");
        String trimmed = text;
        while (!trimmed.isEmpty() && renderer.method_1727(trimmed + ellipsis) > maxWidth) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        // If even the ellipsis alone is too wide, the loop empties the text and only the ellipsis
        // is returned.
        return trimmed + ellipsis;
    }
}
