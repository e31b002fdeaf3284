// Stand-in for JPush's CustomMessage (a custom message; the app only logs it).
package cn.jpush.android.api;

public class CustomMessage {
}
