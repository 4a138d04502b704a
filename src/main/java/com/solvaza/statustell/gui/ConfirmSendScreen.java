/*
 * Confirmation dialog for a given text: it draws a title and a truncated preview and offers
 * confirm and cancel buttons. Confirm copies the full text to the clipboard, shows a success
 * message in the action bar, sends the text as a chat message and closes. Cancel only shows a
 * cancel message and closes.
 */
package com.solvaza.statustell.gui;

import com.solvaza.statustell.compat.Compat;
import com.solvaza.statustell.compat.CompatScreen;
import com.solvaza.statustell.util.ClipboardUtil;
import com.solvaza.statustell.util.ModLang;

public class ConfirmSendScreen extends CompatScreen {
    /**
     * Longest preview drawn; the full text is still what gets copied and sent.
     */
    private static final int PREVIEW_LIMIT = 120;

    private final String fullText;
    private Object confirmButton;
    private Object cancelButton;

    public ConfirmSendScreen(String fullText) {
        super(Compat.literal(""));
        this.fullText = fullText;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // The two 150-wide buttons sit 20 apart around the centre: confirm spans centerX-160 to
        // centerX-10, cancel centerX+10 to centerX+160, both 50 below the vertical middle.
        int centerX = field_22789 / 2;
        int centerY = field_22790 / 2;

        this.confirmButton = Compat.createButton(
                centerX - 160,
                centerY + 50,
                150,
                20,
                ModLang.get("statustell.dialog.btn.confirm"),
                this::onConfirm
        );

        this.cancelButton = Compat.createButton(
                centerX + 10,
                centerY + 50,
                150,
                20,
                ModLang.get("statustell.dialog.btn.cancel"),
                this::onCancel
        );

        Compat.addWidget(this, confirmButton);
        Compat.addWidget(this, cancelButton);
    }

    private void onConfirm() {
        ClipboardUtil.copy(fullText);
        Compat.showActionBar(ModLang.get("statustell.hud.copy_success"));
        // Clipboard copy and the action-bar message come before the chat send, and the screen
        // closes last.
        Compat.sendChatMessage(fullText);
        method_25419();
    }

    private void onCancel() {
        Compat.showActionBar(ModLang.get("statustell.hud.canceled"));
        method_25419();
    }

    @Override
    protected void renderContent(Object context, int mouseX, int mouseY, float delta) {
        Compat.drawCenteredText(
                context,
                ModLang.get("statustell.dialog.too_long.title"),
                field_22789 / 2,
                40,
                0xFFFF55
        );

        String preview;
        if (fullText.length() <= PREVIEW_LIMIT) {
            preview = fullText;
        } else {
            // Keeps 117 characters so that with the three dots the preview is exactly 120; e.g. a
            // 200-character text shows indexes 0 to 116 followed by "...".
            preview = fullText.substring(0, PREVIEW_LIMIT - 3) + "...";
        }

        Compat.drawCenteredText(
                context,
                preview,
                field_22789 / 2,
                field_22790 / 2 - 20,
                0xAAAAAA
        );
    }
}
