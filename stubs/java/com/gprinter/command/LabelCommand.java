// Stand-in for the Gprinter SDK's LabelCommand: only its cash-drawer pin choice is used.
package com.gprinter.command;

public class LabelCommand {

    public enum FOOT {
        F5(1);

        final int pin;

        FOOT(int pin) {
            this.pin = pin;
        }
    }
}
