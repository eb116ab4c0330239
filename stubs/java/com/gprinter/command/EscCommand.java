// Stand-in for the Gprinter SDK's EscCommand: builds the ESC/POS bytes of a receipt.
package com.gprinter.command;

import java.nio.charset.Charset;
import java.util.Vector;

public class EscCommand {
    private static final Charset PRINTER_CHARSET = Charset.forName("GB18030");
    private final Vector<Byte> command = new Vector<>();

    public enum JUSTIFICATION { LEFT, CENTER, RIGHT }

    public enum FONT { FONTA }

    public enum ENABLE { OFF, ON }

    public enum WIDTH_ZOOM { MUL_1, MUL_2, MUL_3 }

    public enum HEIGHT_ZOOM { MUL_1, MUL_2, MUL_3 }

    /** ESC @ */
    public void addInitializePrinter() {
        add(0x1b, 0x40);
    }

    /** ESC d n */
    public void addPrintAndFeedLines(byte n) {
        add(0x1b, 0x64, n);
    }

    /** LF */
    public void addPrintAndLineFeed() {
        add(0x0a);
    }

    /** ESC a n: 0 left, 1 centre, 2 right. */
    public void addSelectJustification(JUSTIFICATION just) {
        add(0x1b, 0x61, just.ordinal());
    }

    /** GS ! n: width factor - 1 in the high nibble, height factor - 1 in the low one. */
    public void addSetCharcterSize(WIDTH_ZOOM width, HEIGHT_ZOOM height) {
        add(0x1d, 0x21, width.ordinal() << 4 | height.ordinal());
    }

    /** ESC ! n: bit 0 font B, bit 3 emphasized, bit 4 double height, bit 5 double width, bit 7 underline. */
    public void addSelectPrintModes(FONT font, ENABLE emphasized, ENABLE doubleHeight, ENABLE doubleWidth, ENABLE underline) {
        add(0x1b, 0x21, font.ordinal() | emphasized.ordinal() << 3 | doubleHeight.ordinal() << 4
                | doubleWidth.ordinal() << 5 | underline.ordinal() << 7);
    }

    /** ESC p m t1 t2: a pulse on the cash-drawer pin, on for t1 x 2 ms, off for t2 x 2 ms. */
    public void addGeneratePlus(LabelCommand.FOOT foot, byte t1, byte t2) {
        add(0x1b, 0x70, foot.pin, t1, t2);
    }

    public void addText(String text) {
        addUserCommand(text.getBytes(PRINTER_CHARSET));
    }

    public void addUserCommand(byte[] bytes) {
        for (byte b : bytes) {
            command.add(b);
        }
    }

    public Vector<Byte> getCommand() {
        return command;
    }

    private void add(int... bytes) {
        for (int b : bytes) {
            command.add((byte) b);
        }
    }
}
