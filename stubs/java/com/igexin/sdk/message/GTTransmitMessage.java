// Stand-in for the Getui push SDK's GTTransmitMessage: a pass-through message; the app only prints it.
package com.igexin.sdk.message;

public class GTTransmitMessage {
}
