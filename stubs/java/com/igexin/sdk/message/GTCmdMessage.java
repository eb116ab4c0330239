// Stand-in for the Getui push SDK's GTCmdMessage: a command result; the app only prints it.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
