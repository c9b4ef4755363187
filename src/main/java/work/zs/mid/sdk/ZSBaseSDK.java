/*
 * Single entry contract for the account, payment, exit, achievement and capture actions an SDK
 * exposes; login and logout each have two overloads.
 */
package work.zs.mid.sdk;

import android.graphics.Bitmap;
import android.os.Bundle;

import work.zs.mid.sdk.model.ZSSDKACHV;

/**
 * sdk公共接口 执行编译考虑 封装到统一入口
 */
public interface ZSBaseSDK {

  void register(Bundle memberInfo);
  void login();
  void login(Bundle extraInfo);
  void pay(Bundle payInfo);
  void exitApp();
  void logout();
  void logout(boolean changeAccount);
  void submitACHV(ZSSDKACHV detail);
  void startCpaturer(Bitmap pushHeadImg);
}
