/*
 * Gson type token for NotchInfo, used when NotchInfo.toString serializes itself to JSON.
 */
package notch;

import com.google.gson.reflect.TypeToken;

class NotchInfoTypeToken extends TypeToken<NotchProvider.NotchInfo> {
  public NotchInfoTypeToken() {}
}
