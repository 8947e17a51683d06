/*
 * Stand-in for JPush's TagAliasCallback (cn.jpush.android.api): hears the outcome of setting the
 * alias and tags (code 0 on success).
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
