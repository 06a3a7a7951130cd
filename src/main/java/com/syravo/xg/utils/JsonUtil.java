/*
 * Re-indents JSON text by walking it one character at a time and tracking whether the walk is
 * inside a string literal. Outside strings, each opening or closing bracket and each comma starts
 * a new line indented four spaces per nesting level; whitespace there is copied as it is.
 */
package com.syravo.xg.utils;

/**
 * Indents a JSON text for the request log.
 */
public class JsonUtil {

    public static String formatJson(String json) {
        if (json == null) return "";
        StringBuilder sb = new StringBuilder();
        int indent = 0;
        boolean inString = false;
        boolean escaped = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '"' && !escaped) inString = !inString;
            // A backslash inside a string escapes only the next character, so a run of two
            // backslashes leaves the following quote free to close the string.
            escaped = inString && c == '\\' && !escaped;
            if (inString) {
                sb.append(c);
                continue;
            }
            // For example, {"a":[1,2]} becomes {, then "a":[ indented once, 1, and 2 indented
            // twice, ] indented once, and } at the margin, each on its own line.
            switch (c) {
                case '{':
                case '[':
                    sb.append(c).append('\n');
                    indent(sb, ++indent);
                    break;
                case '}':
                case ']':
                    sb.append('\n');
                    indent(sb, --indent);
                    sb.append(c);
                    break;
                case ',':
                    sb.append(c).append('\n');
                    indent(sb, indent);
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    private static void indent(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) sb.append("    ");
    }
}
