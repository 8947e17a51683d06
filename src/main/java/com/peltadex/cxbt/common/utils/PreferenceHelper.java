/*
 * Stores and reads ints, booleans, strings and Java-serialized objects in one private
 * SharedPreferences file named by fileName, through static methods that each open that file with
 * the given Context. Every write goes through an Editor and ends with commit(), so the value is on
 * disk when the call returns. Objects take a longer path: saveObject serializes them to bytes,
 * bytesToHexString turns those bytes into a hex string stored like any other string, and
 * readObject reverses this with StringToBytes and an ObjectInputStream. A value saved with
 * saveObject must therefore be read back with readObject under the same key.
 */
package com.peltadex.cxbt.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class PreferenceHelper {
    /*
     * 配置文件名称
     */
    private static final String fileName = "cxnt_preference";

    /*
     * 写入int数据
     */
    public static void write(Context context, String key, int value) {
        SharedPreferences.Editor preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .edit();
        preferences.putInt(key, value);
        preferences.commit();
    }

    /*
     * 写入boolean数据
     */
    public static void write(Context context, String key, boolean value) {
        SharedPreferences.Editor preferences = context.getSharedPreferences(fileName
                , Context.MODE_PRIVATE).edit();
        preferences.putBoolean(key, value);
        preferences.commit();
    }

    /**
     * 写入String数据
     */
    public static void write(Context context, String key, String value) {
        SharedPreferences.Editor preferences = context.getSharedPreferences(fileName
                , Context.MODE_PRIVATE).edit();
        preferences.putString(key, value);
        preferences.commit();
    }


    /**
     * 读取int数据
     */
    public static int readInt(Context context, String key) {
        // A missing key reads as 0, which looks the same as a stored 0; the overload with defValue
        // tells them apart.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getInt(key, 0);
    }

    /**
     * 带默认值的读int数据
     */
    public static int readInt(Context context, String key, int defValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getInt(key, defValue);
    }


    /**
     * 读取boolean数据
     */
    public static boolean readBoolean(Context context, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /**
     * 带默认值的读取boolean数据
     */
    public static boolean readBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }


    /**
     * 读取String数据
     */
    public static String readString(Context context, String key) {
        // A missing key reads as null here, not as an empty string.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, null);
    }


    /**
     * 带默认值的读取String数据
     */
    public static String readString(Context context, String key, String defValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defValue);
    }


    /**
     * 删除某个key所对应的数据
     */
    public static void remove(Context context, String key) {
        SharedPreferences.Editor preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        preferences.remove(key);
        preferences.commit();
    }


    /**
     * 清空配置文件
     */
    public static void clean(Context context) {
        SharedPreferences.Editor preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        // clear() drops every key in this file, including objects stored by saveObject; other
        // preference files are untouched.
        preferences.clear();
        preferences.commit();
    }

    public static void saveObject(Context context, String key, Object obj) {
        try {
            // 保存对象
            SharedPreferences.Editor sharedata = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
            // 先将序列化结果写到byte缓存中，其实就分配一个内存空间
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // writeObject throws an IOException (NotSerializableException) when obj or anything it
            // references is not Serializable; the catch below then logs it and nothing is stored.
            ObjectOutputStream os = new ObjectOutputStream(bos);
            // 将对象序列化写入byte缓存
            os.writeObject(obj);
            // 将序列化的数据转为16进制保存
            String bytesToHexString = bytesToHexString(bos.toByteArray());
            // 保存该16进制数组
            sharedata.putString(key, bytesToHexString);
            sharedata.commit();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("", "保存obj失败");
        }
    }


    /**
     * 将字节数组转换为十六进制字符串
     */
    public static String bytesToHexString(byte[] bArray) {
        // A null array gives null and an empty array gives an empty string.
        if (bArray == null) {
            return null;
        }
        if (bArray.length == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer(bArray.length);
        String sTemp;
        for (int i = 0; i < bArray.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255: byte -1 becomes 255, hex "ff",
            // written as "FF".
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            // Values below 16 give a single hex digit, so a leading zero is added: byte 10 gives
            // "a", written as "0A". Every byte thus takes exactly two characters, which
            // StringToBytes depends on.
            if (sTemp.length() < 2) {
                sb.append(0);
            }
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }


    /**
     * 将16进制数据转换为obj对象
     */
    public static Object readObject(Context context, String key) {
        try {
            // 读取对象
            SharedPreferences sharedata = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            // A missing key, a stored empty string and any exception caught below all end in a
            // null result.
            if (sharedata.contains(key)) {
                String string = sharedata.getString(key, "");
                if (TextUtils.isEmpty(string)) {
                    return null;
                } else {
                    // 将16进制的数据转为数组，准备反序列化
                    byte[] stringToBytes = StringToBytes(string);
                    ByteArrayInputStream bis = new ByteArrayInputStream(stringToBytes);
                    // The ObjectInputStream constructor reads and checks the stream header, so
                    // bytes not written by ObjectOutputStream fail here with
                    // StreamCorruptedException.
                    ObjectInputStream is = new ObjectInputStream(bis);
                    // 返回反序列化得到的对象
                    return is.readObject();
                }
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将String转换为byte[]
     */
    public static byte[] StringToBytes(String str) {
        byte[] b = null;
        // Upper-casing lets lowercase hex through, and trim drops surrounding whitespace before
        // the length check.
        str = str.toUpperCase().trim();
        int mod = str.length() % 2;
        // An odd number of hex digits cannot form whole bytes, so the input is rejected with null.
        if (mod != 0) {
            return null;
        }
        b = new byte[str.length() / 2];
        for (int i = 0; i < str.length(); i = i + 2) {
            int n = 0;
            int n1 = 0;
            char c1 = str.charAt(i);
            // 48..57 are the ASCII codes of '0'..'9' and 65..70 those of 'A'..'F'; subtracting 55
            // maps 'A' to 10. The first character is the high nibble, hence the factor 16.
            if (c1 >= 48 && c1 <= 57) {
                n += (c1 - 48) * 16;
            } else if (c1 >= 65 && c1 <= 70) {
                n += (c1 - 55) * 16;
            } else {
                return null;
            }
            char c2 = str.charAt(i + 1);
            if (c2 >= 48 && c2 <= 57) {
                n1 += c2 - 48;
            } else if (c2 >= 65 && c2 <= 70) {
                n1 += c2 - 55;
            } else {
                return null;
            }
            int n2 = n + n1;
            // The sum lies in 0..255 and the cast wraps the upper half to negative bytes: "FF"
            // gives 15*16+15 = 255, stored as -1.
            b[i / 2] = (byte) n2;
        }
        return b;
    }

}
