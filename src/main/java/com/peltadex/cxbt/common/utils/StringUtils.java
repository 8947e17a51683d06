/*
 * Stateless text helpers: null-safe emptiness checks, masking of phone and identity numbers, count
 * and time formatting, regex format checks, paint flags on TextViews and city lookups by pinyin.
 * Time helpers build a new SimpleDateFormat on each call, so no formatter is shared between
 * threads. The only shared data is the CITY_PINYIN table, which is filled once in the static block
 * and read by containsString.
 */
package com.peltadex.cxbt.common.utils;

import android.graphics.Paint;
import android.widget.TextView;

import com.peltadex.cxbt.ui.view.sortlistview.SortModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 字符串工具：判空、格式校验、脱敏、时间格式化
 */
public class StringUtils {

    /**
     * Matches SystemTool.getCurrentDateTime, so times it produces can be fed to friendlyTime and
     * getTimedifference.
     */
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    // 车票订单支付时限 15 分钟
    private static final long PAY_TIME_LIMIT = 15 * 60 * 1000L;

    // 多音字城市名的拼音（拼音解析器会读错的）
    private static final Map<String, String> CITY_PINYIN = new HashMap<>();

    static {
        // Entries map a city name to its comma-separated syllables. No key is a prefix of another,
        // so containsString finds at most one match whatever the HashMap order.
        CITY_PINYIN.put("重庆", "CHONG,QING");
        CITY_PINYIN.put("长沙", "CHANG,SHA");
        CITY_PINYIN.put("长春", "CHANG,CHUN");
        CITY_PINYIN.put("长治", "CHANG,ZHI");
        CITY_PINYIN.put("厦门", "XIA,MEN");
        CITY_PINYIN.put("蚌埠", "BENG,BU");
        CITY_PINYIN.put("六安", "LU,AN");
        CITY_PINYIN.put("乐山", "LE,SHAN");
        CITY_PINYIN.put("单县", "SHAN,XIAN");
        CITY_PINYIN.put("曾都", "ZENG,DU");
    }

    /**
     * null 或长度为 0
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmptyArray(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 为空时返回 def
     */
    public static String nil(String str, String def) {
        return isEmpty(str) ? def : str;
    }

    /**
     * 手机号中间四位隐藏：13812345678 -> 138****5678，其他原样返回
     */
    public static String parsePhoneNum(String phone) {
        // A null becomes "" rather than null; only the length is checked, not that the characters
        // are digits.
        if (phone == null || phone.length() != 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 身份证号隐藏中间部分，保留前 4 位和后 4 位
     */
    public static String blurIdentity(String identity) {
        if (isEmpty(identity)) {
            return "";
        }
        // Up to 8 characters there is nothing between the kept head and tail, so the value is
        // returned whole.
        if (identity.length() <= 8) {
            return identity;
        }
        StringBuilder sb = new StringBuilder(identity.substring(0, 4));
        // One star per hidden character keeps the length: an 18-character number shows 4
        // characters, then 10 stars, then 4.
        for (int i = 4; i < identity.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(identity.substring(identity.length() - 4)).toString();
    }

    /**
     * 数量显示，一万及以上显示为 x.x万；空或非数字为 "0"
     */
    public static String parseNumFormartWang(String num) {
        if (isEmpty(num)) {
            return "0";
        }
        try {
            // Trimming lets " 123 " parse; a decimal such as 1.5 throws and falls through to "0".
            long count = Long.parseLong(num.trim());
            if (count < 10000) {
                return String.valueOf(count);
            }
            // 12345 / 10000.0 = 1.2345, which prints to one decimal as 1.2万.
            return String.format(Locale.CHINA, "%.1f万", count / 10000.0);
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /**
     * 关键字标红（html，经 Html.fromHtml 转为可直接 setText 的文字）
     */
    public static CharSequence string2redHtml(String text, String keyword) {
        if (text == null) {
            return "";
        }
        if (isEmpty(keyword)) {
            return text;
        }
        // Every occurrence of the keyword is wrapped, and the match is case-sensitive.
        return android.text.Html.fromHtml(text.replace(keyword, "<font color='#ff0000'>" + keyword + "</font>"));
    }

    /**
     * 文字上色（html）
     */
    public static String colorString(String color, String text) {
        return "<font color='" + color + "'>" + text + "</font>";
    }

    /**
     * 友好时间：刚刚、x分钟前、x小时前、昨天、x天前，更早显示日期
     */
    public static String friendlyTime(String time) {
        if (isEmpty(time)) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        // A time in the future gives a negative difference and so shows 刚刚.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            // Division truncates: 150000 ms ago gives 2分钟前.
            return diff / (60 * 1000L) + "分钟前";
        }
        if (diff < 24 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        long days = diff / (24 * 60 * 60 * 1000L);
        // Days are counted in whole 24-hour periods, not calendar days, so 昨天 means 24 to 48 hours
        // ago, and 30 or more days switches to the date.
        if (days == 1) {
            return "昨天";
        }
        if (days < 30) {
            return days + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 当前时间按 format 格式化
     */
    public static String getDateTime(String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }

    /**
     * 订单剩余支付时间（毫秒），从下单时间起算 15 分钟
     */
    public static long timeRemains(String format, String createTime) throws ParseException {
        Date created = new SimpleDateFormat(format, Locale.CHINA).parse(createTime);
        // The result turns negative once the 15 minutes are over: an order created at 10:00:00 and
        // checked at 10:05:00 has 600000 ms left.
        return created.getTime() + PAY_TIME_LIMIT - System.currentTimeMillis();
    }

    /**
     * 毫秒 -> mm分ss秒
     */
    public static String time2String(long millis) {
        long seconds = millis / 1000;
        // 600000 ms is 600 s and prints as 10分00秒; minutes are not capped at 59, so two hours
        // prints 120分00秒.
        return String.format(Locale.CHINA, "%02d分%02d秒", seconds / 60, seconds % 60);
    }

    /**
     * 两个时间（yyyy-MM-dd HH:mm:ss）相差的秒数 end - start，无法解析时为 -1
     */
    public static long getTimedifference(String start, String end) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.CHINA);
            // Integer division drops the leftover milliseconds, and a null argument lands in the
            // NullPointerException branch.
            return (format.parse(end).getTime() - format.parse(start).getTime()) / 1000;
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    /**
     * 两个时刻（HH:mm）相差的分钟数 end - start
     */
    public static long getshikeDif(String start, String end) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
            // Only hours and minutes are parsed, so both times fall on the same day: 08:30 to
            // 10:15 gives 105, and a start after the end gives a negative count.
            return (format.parse(end).getTime() - format.parse(start).getTime()) / (60 * 1000);
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * 由生日（yyyy-M-d）算周岁，无法解析时为 0
     */
    public static int getAge(String birthday) {
        try {
            // The dashes end each numeric field, so one-digit months and days such as 1990-3-5
            // parse as well as 1990-03-05.
            Date bod = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthday);
            Calendar birth = Calendar.getInstance();
            birth.setTime(bod);
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            // Subtracts one year while this year's birthday, compared by day of year, is still
            // ahead.
            if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
                age--;
            }
            return age < 0 ? 0 : age;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 步数 -> 卡路里（千卡），每步约 0.04 千卡
     */
    public static String getCalorieByStepCount(Integer stepCount) {
        if (stepCount == null) {
            return "0";
        }
        // The Integer is unboxed and multiplied by 0.04, so 1000 steps gives 40.0.
        return String.format(Locale.CHINA, "%.1f", stepCount * 0.04);
    }

    /**
     * 提醒 id：线路 id + 上下行
     */
    public static String generateReminderId(String lineId, String isUpDown) {
        return lineId + "_" + isUpDown;
    }

    public static String urlEncode(String str) {
        if (str == null) {
            return "";
        }
        try {
            // URLEncoder writes spaces as + and percent-escapes the other reserved bytes of the
            // UTF-8 form.
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    //=================格式校验=================

    public static boolean isMobileNO(String mobile) {
        // Requires a 1, then a digit from 3 to 9, then nine more digits: 11 digits in all, with no
        // country code or spaces.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * 固定电话，如 0513-12345678
     */
    public static boolean isStaticPhone(String phone) {
        // Requires a leading 0, 2 or 3 more area digits, an optional dash, then 7 or 8 digits, so
        // 051312345678 passes as well.
        return phone != null && Pattern.matches("^0\\d{2,3}-?\\d{7,8}$", phone);
    }

    public static boolean isEmail(String email) {
        // \w also covers underscores, and the domain needs at least one dot, so name@host fails.
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /**
     * 全部是数字
     */
    public static boolean isNumber(String str) {
        return str != null && Pattern.matches("^[0-9]+$", str);
    }

    /**
     * 全部是中文
     */
    public static boolean isChinese(String str) {
        // Covers the basic CJK ideograph block only; an empty string fails because at least one
        // character is required.
        return str != null && Pattern.matches("^[\\u4e00-\\u9fa5]+$", str);
    }

    /**
     * 密码长度 6-16 位
     */
    public static boolean isRightPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 16;
    }

    /**
     * 身份证号：15 位数字，或 18 位（末位可为 X）且校验码正确
     */
    public static boolean isIdentityCardNum(String num) {
        if (num == null) {
            return false;
        }
        if (Pattern.matches("^\\d{15}$", num)) {
            return true;
        }
        if (!Pattern.matches("^\\d{17}[0-9Xx]$", num)) {
            return false;
        }
        // Each of the first 17 digits is multiplied by its weight, and the sum mod 11 picks the
        // expected last character. For example, a remainder of 2 requires X, which may be given in
        // lower case.
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] check = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (num.charAt(i) - '0') * weight[i];
        }
        return Character.toUpperCase(num.charAt(17)) == check[sum % 11];
    }

    //=================控件=================

    public static void addUnderLineFlag(TextView textView) {
        // OR-ing keeps any flags already set on the paint, and anti-aliasing smooths the drawn
        // line.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }

    public static void addMidLineFlag(TextView textView) {
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }

    //=================城市拼音=================

    /**
     * 多音字城市名的拼音（如 "CHONG,QING"），不在表中返回 ""
     */
    public static String containsString(String cityName) {
        if (cityName == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : CITY_PINYIN.entrySet()) {
            // startsWith lets names with a suffix match, so 重庆市 gives CHONG,QING.
            if (cityName.startsWith(entry.getKey())) {
                return entry.getValue();
            }
        }
        return "";
    }

    /**
     * 按名称或拼音首字母筛选城市
     */
    public static List<SortModel> detectPinyin(List<SortModel> list, String filter) {
        // An empty filter yields an empty list, not the whole input.
        List<SortModel> result = new ArrayList<>();
        if (list == null || isEmpty(filter)) {
            return result;
        }
        String upper = filter.toUpperCase();
        for (SortModel model : list) {
            String name = model.getName();
            String shortPinYin = model.getShortPinYin();
            // Names match by case-sensitive substring and initials by case-insensitive prefix, so
            // the filter cq keeps a city whose short pinyin is CQ.
            if ((name != null && name.contains(filter))
                    || (shortPinYin != null && shortPinYin.toUpperCase().startsWith(upper))) {
                result.add(model);
            }
        }
        return result;
    }
}
