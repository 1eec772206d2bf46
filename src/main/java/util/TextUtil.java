package util;

public final class TextUtil {
    public static String concatInt(String text, int value) {
        return text + value;
    }

    public static String appendIntAndString(StringBuilder builder, int value, String text) {
        return builder.append(value).append(text).toString();
    }
}
