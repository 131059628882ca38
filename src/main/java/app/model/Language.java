/*
 * Script setting kept in ReadSettings, which defaults to simplified.
 */
package app.model;

// 正文的文字：简体或繁体
public enum Language {
    simplified,
    traditional
}
