/*
 * Empty final class with no constants or members declared.
 */
package cn.garlezo;

public final class Constants {
}
