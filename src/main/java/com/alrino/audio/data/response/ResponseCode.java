/*
 * Maps numeric server error codes to localized messages. Constants name each code, strIdMap links
 * codes to string resources, and getCodeString resolves a code through the map with a Context,
 * falling back to generic text for codes without an entry.
 */
package com.alrino.audio.data.response;

import android.content.Context;

import com.doqaus.audio.R;

import java.util.HashMap;
import java.util.Map;

public class ResponseCode {
  public static final int CODE_ERROR = 2009;
  
  public static final int CODE_EXPIRED = 2008;
  
  public static final int CODE_TYPE_ERROR = 2004;
  
  public static final int OLD_PASSWORD_ERROR = 2038;
  
  public static final int PASSWORD_ERROR = 2025;
  
  public static final int SUCCESS = 0;
  
  public static final int TOKEN_INVALID = 1003;
  
  public static final int USERNAME_HAS_EXISTED = 2002;
  
  public static final int USER_ERROR = 2003;
  
  public static final int USER_ID_FORMAT_ERROR = 2005;
  
  public static final int USER_ID_HAS_EXISTED = 2034;
  
  /**
   * Double-brace setup makes an anonymous HashMap subclass filled once at class load. Several
   * codes share text: 2009, 2008 and 2004 all give vcode_error, and 2002 and 2034 give
   * user_already_register. SUCCESS (0) and TOKEN_INVALID (1003) have no entry. The field is public
   * and static, so any change affects every later lookup.
   */
  public static Map<Integer, Integer> strIdMap = new HashMap<Integer, Integer>() {
    {
      put(Integer.valueOf(2003), Integer.valueOf(R.string.user_not_exist));
      put(Integer.valueOf(2025), Integer.valueOf(R.string.password_error));
      put(Integer.valueOf(2009), Integer.valueOf(R.string.vcode_error));
      put(Integer.valueOf(2008), Integer.valueOf(R.string.vcode_error));
      put(Integer.valueOf(2004), Integer.valueOf(R.string.vcode_error));
      put(Integer.valueOf(2002), Integer.valueOf(R.string.user_already_register));
      put(Integer.valueOf(2038), Integer.valueOf(R.string.old_password_error));
      put(Integer.valueOf(2034), Integer.valueOf(R.string.user_already_register));
      put(Integer.valueOf(2005), Integer.valueOf(R.string.mobile_number_or_email_format_error));
    }
  };
  
  /**
   * Example: 2025 finds password_error and returns that resource in the context's locale; 1003 has
   * no key and returns "Error(1003)". The null check covers a key mapped to null.
   */
  public static String getCodeString(Context context, int code) {
    if (!strIdMap.containsKey(Integer.valueOf(code)))
      return "Error(" + code + ")"; 
    Integer stringId = strIdMap.get(Integer.valueOf(code));
    if (stringId == null)
      return "Error(" + code + ")"; 
    return context.getString(stringId.intValue());
  }

  /** The text for a reply's error code; a reply without a body reads as a network error. */
  public static String getCodeString(Context context, CommonResponse response) {
    return response == null ? context.getString(R.string.network_error) : getCodeString(context, response.getErrorCode());
  }
}
