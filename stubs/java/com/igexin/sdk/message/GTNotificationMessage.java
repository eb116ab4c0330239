// Stand-in for the Getui push SDK's GTNotificationMessage: a notification message; the app only prints it.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
