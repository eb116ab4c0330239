package com.calrelin.merchants.printer;

/**
 * 打印机指令集
 */
public enum PrinterCommand {
    ESC
}
