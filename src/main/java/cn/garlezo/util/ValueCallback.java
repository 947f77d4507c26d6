/*
 * One-method callback that DialogHelper and PhotoPicker use to hand back a single value.
 */
package cn.garlezo.util;

public interface ValueCallback<T> {
    void accept(T value);
}
