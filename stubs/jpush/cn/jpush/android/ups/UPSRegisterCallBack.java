// Stand-in for JPush's UPSRegisterCallBack: told the result of a registration.
package cn.jpush.android.ups;

public interface UPSRegisterCallBack {
    void onResult(TokenResult result);
}
